package app.bitmap;

public final class FadeTimer {
	public int alpha, logoX, logoY, mode, titleX, titleY;
	public long lastTime;
	
	/**
	 * Mode 1 raises alpha and mode 2 lowers it, by GameView.alphaStep, clamped to 0..255. Returns the
	 * mode only when already at the limit.
	 */
	public final int adjustAlpha(int adjusting) {
		switch (adjusting) {
		case 1:
			if (alpha >= 255) return 1;
			alpha += GameView.alphaStep;
			if (alpha >= 255) alpha = 255;
			break;
			
		case 2:
			if (alpha <= 0) return 2;
			alpha -= GameView.alphaStep;
			if (alpha <= 0) alpha = 0;
			break;
		}
		return -1;
	}

	public final boolean hasElapsed(final int timeInMillis) {
		if (lastTime == 0L) {
			lastTime = System.currentTimeMillis();
		}
			long time = System.currentTimeMillis();
			if (time - lastTime > timeInMillis) {
				lastTime = time;
				return true;
			}
			return false;

	}
}
