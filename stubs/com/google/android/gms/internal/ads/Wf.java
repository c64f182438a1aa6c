// Stand-in for the ads SDK's internal supplier of the current Context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Wf implements tG {

    public Context context;

    public Wf(Context context) {
        this.context = context;
    }

    @Override
    public Object g() {
        return context;
    }
}
