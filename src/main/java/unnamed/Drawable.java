/*
 * Implemented by anything that paints itself into a given rectangle of a graphics context.
 */
package unnamed;

public interface Drawable {
	
	void draw(GraphicsContext g, Rect r);

}
