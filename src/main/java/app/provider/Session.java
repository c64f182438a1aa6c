package app.provider;

import android.content.Context;

import app.config.Settings;

/**
 * What ContextProvider.g() builds: the context and the settings its suppliers gave at that call.
 */
public final class Session {
    public final Context context;

    public final Settings settings;

    public Session(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
    }
}
