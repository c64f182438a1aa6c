// Stand-in for the ads SDK's internal provider interface (a javax.inject-style Provider): g() gives the value.
package com.google.android.gms.internal.ads;

public interface tG {
    Object g();
}
