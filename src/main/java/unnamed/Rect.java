/*
 * Rectangle made of an x, y position and a Size, with tests for containing another rectangle or a
 * point and for overlapping one. Containment counts touching edges as inside, while overlap needs
 * a shared area of positive size.
 */
package unnamed;

public final class Rect {

	private Size size;
	
	private int x, y;
	
	public Rect() {
		size = new Size();
	}
	
	/**
	 * Shares the given Size object rather than copying it.
	 */
	public Rect(int x, int y, Size size) {
		this.x = x;
		this.y = y;
		this.size = size;
	}	
	
	public Rect(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.size = new Size(w, h);
	}	
	
	/**
	 * Copies the width and height into a new Size, so the copy does not share the source's Size.
	 */
	public Rect(Rect r) {
		this(r.x, r.y, r.size.getWidth(), r.size.getHeight());
	}	
	
	public final Size getSize() {
		return size;
	}
	
	public final int getX() {
		return x;
	}
	
	public final int getY() {
		return y;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public final String toString()
	{
		return new StringBuffer()
			.append("x = ").append(x)
			.append(" y = ").append(y)
			.append(" size = ").append(size).toString();
	}

	/**
	 * Sets the x.
	 * @param x The x to set
	 */
	public final void setX(int x)
	{
		this.x = x;
	}

	/**
	 * Sets the y.
	 * @param y The y to set
	 */
	public final void setY(int y)
	{
		this.y = y;
	}


	public final boolean contains(Rect rect) {
		return contains(rect.x, rect.y, rect.size.getWidth(), rect.size.getHeight());
	}
	
	public final boolean contains(int rx, int ry, int rwidth, int rheight) {
        if ((x <= rx) && (y <= ry) && ((x + size.getWidth()) >= (rx + rwidth))
                && ((y + size.getHeight()) >= (ry + rheight))) {
            return true;
        }
        return false;
    }
	
	public final boolean containsPoint(int rx, int ry) {

        // All four edges are inclusive: a rectangle at x 0 with width 10 contains x 10.
        if ((x <= rx) && (y <= ry) && ((x + size.getWidth()) >= (rx))
                && ((y + size.getHeight()) >= (ry))) {
            return true;
        }
        return false;
    }
	
	public final boolean intersects(int r2x, int r2y, int r2width, int r2height) {
        int r1w = size.getWidth();
        int r1h = size.getHeight();

        return intersects(this.x, this.y, r1w, r1h, r2x, r2y, r2width,
                r2height);
    }

    public static boolean intersects(int r1x, int r1y, int r1w, int r1h, int r2x, int r2y,
            int r2w, int r2h) {

        int x2 = r2x + r2w;
        int y2 = r2y + r2h;
        int x1 = r1x + r1w;
        int y1 = r1y + r1h;

        // Rectangles with zero or negative width or height never intersect.
        if ((r2w <= 0) || (r2h <= 0) || (r1w <= 0) || (r1h <= 0)) {
            return false;
        }
        // Rejects when one rectangle ends at or before the other begins on either axis, so edges
        // that only touch do not count: r1 at x 0 width 10 and r2 at x 10 give x1 of 10, which is
        // at most r2x, so the result is false.
        if ((x2 >= r2x) && (x2 <= r1x) || (y2 >= r2y) && (y2 <= r1y)
                || (x1 >= r1x) && (x1 <= r2x) || (y1 >= r1y) && (y1 <= r2y)) {
            return false;
        }
        return true;
    }
	
}
