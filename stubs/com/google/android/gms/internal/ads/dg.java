// Stand-in for the ads SDK's internal supplier of the current settings (app.config.Settings).
package com.google.android.gms.internal.ads;

import app.config.Settings;

public class dg implements tG {

    public Settings settings;

    public dg(Settings settings) {
        this.settings = settings;
    }

    @Override
    public Object g() {
        return settings;
    }
}
