// Stand-in for the ads SDK's ad request (AdRequest, built from its builder's configuration).
package ads;

import config.AdConfig;

public final class AdRequest {

    public final AdConfig config;

    public AdRequest(AdConfig config) {
        this.config = config;
    }
}
