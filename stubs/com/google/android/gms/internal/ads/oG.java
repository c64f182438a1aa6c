// Stand-in for the ads SDK's internal factory interface, a provider (tG) that builds its value.
package com.google.android.gms.internal.ads;

public interface oG extends tG {
}
