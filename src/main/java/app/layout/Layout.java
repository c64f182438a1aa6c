package app.layout;

/**
 * Maps a design y to the screen. Parameter order, as every caller passes it:
 * toScreenY(baseline, y, scale, baselineY) = baselineY - (baseline - y) * scale, where baseline is
 * the design baseline (GameView.designBaseline, Widget.designBaseline), scale the design-to-screen
 * scale (GameView.designScale, Widget.designScale) and baselineY the screen y of the baseline
 * (GameView.baselineY, Widget.baselineY).
 */
public final class Layout {
    public static float toScreenY(float baseline, float y, float scale, float baselineY) {
        return baselineY - (baseline - y) * scale;
    }
}
