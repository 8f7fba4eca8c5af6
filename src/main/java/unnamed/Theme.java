package unnamed;

/**
 * A style handed to the components of a panel; what they set explicitly is kept.
 */
public final class Theme {
	private final Style style;

	public Theme(Style style) {
		this.style = style;
	}

	final Style getStyle() {
		return style;
	}
}
