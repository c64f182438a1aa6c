package app.layout;

/**
 * Maps a design y to the screen. Parameter order, as every caller passes it:
 * toScreenY(base, y, scale, spacing) = spacing - (base - y) * scale, where base is the design
 * baseline (GameView.sceneIndex, Widget.nBase), scale the design-to-screen scale
 * (GameView.touchSlop, Widget.normScale) and spacing the screen y of the baseline
 * (GameView.panelActive, Widget.nSpacing). Other names for it: toY, scaleY, offset, positionY,
 * layoutY, screenY, ScreenMetrics.toScreenY, Metrics.Layout, Layout.Metrics.
 */
public final class Layout {
    public static float toScreenY(float base, float y, float scale, float spacing) {
        return spacing - (base - y) * scale;
    }
}
