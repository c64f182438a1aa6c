/*
 * Builds a new Session from a Context and a Settings object, which it takes from two suppliers
 * given to the constructor.
 */
package app.provider;

import android.content.Context;

import app.config.Settings;
import com.google.android.gms.internal.ads.Wf;
import com.google.android.gms.internal.ads.dg;
import com.google.android.gms.internal.ads.oG;
import com.google.android.gms.internal.ads.tG;

public final class ContextProvider implements oG {
    public final tG contextSupplier;

    public final tG settingsSupplier;

    public ContextProvider(Wf contextSupplier, dg settingsSupplier) {
        this.contextSupplier = contextSupplier;
        this.settingsSupplier = settingsSupplier;
    }

    @Override
    public final Object g() {
        // Nothing is cached, so each call makes a separate Session, and a supplier result of
        // another type throws ClassCastException.
        return new Session((Context) contextSupplier.g(), (Settings) settingsSupplier.g());
    }
}
