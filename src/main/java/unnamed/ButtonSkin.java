package unnamed;

/**
 * A rounded frame, in the colour last set on the graphics, just inside the bounds.
 */
public final class ButtonSkin implements Drawable {

	public final void draw(GraphicsContext g, Rect r) {
		g.drawRoundRect(r.getX() + 1, r.getY() + 1, r.getSize().getWidth() - 3, r.getSize().getHeight() - 3, 8, 8);
	}
}
