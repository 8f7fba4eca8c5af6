/*
 * Builds one row of shaded pixels and draws it once for each line of the rectangle, reusing the
 * same array.
 */
package unnamed;

/**
 * Darkens what lies under it with half-transparent black.
 */
public final class BackgroundSkin implements Drawable {
	private static final int SHADE = 0x80000000;

	public final void draw(GraphicsContext g, Rect r) {
		int width = r.getSize().getWidth();
		int[] row = new int[width];
		for (int x = 0; x < width; x++) {
			row[x] = SHADE;
		}
		for (int y = 0; y < r.getSize().getHeight(); y++) {
			g.drawRGB(row, 0, width, r.getX(), r.getY() + y, width, 1);
		}
	}
}
