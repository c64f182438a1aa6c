// Stand-in for the ads SDK's request builder configuration (AdRequest.Builder) taking an int.
package config;

public final class AdConfig {

    public final int value;

    public AdConfig(int value) {
        this.value = value;
    }
}
