package unnamed;

/**
 * Space around a component, indexed as Style indexes it: 0 top, 1 bottom, 2 left, 3 right. A
 * new Margins is zero on every side.
 */
public final class Margins {
	private final int[] sides = new int[4];

	final int get(int side) {
		return sides[side];
	}
}
