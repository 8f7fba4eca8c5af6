package unnamed;

/**
 * A rectangle of a form. Its bounds include the style's margins; the padding lies inside them.
 * The focused style follows the normal one (Style.bindStyles), and any style change repaints.
 */
public class Component implements StyleListener {
	private final Style style = new Style();
	private final Style selectedStyle = new Style();
	private Panel parent;
	private final Rect bounds = new Rect();
	private int preferredWidth = -1;
	private int preferredHeight = -1;
	private boolean focusable;
	private boolean focusRequested;

	public Component() {
		Style.bindStyles(style, selectedStyle);
		selectedStyle.setBgColor(0xCCE6FF);
		style.addListener(this);
		selectedStyle.addListener(this);
	}

	public final Style getStyle() {
		return style;
	}

	public final Style getSelectedStyle() {
		return selectedStyle;
	}

	public final void styleChanged(String property, Style source) {
		repaint();
	}

	/**
	 * The width and height the content needs, without padding and margins.
	 */
	Size getContentSize() {
		return new Size();
	}

	public final int getPreferredWidth() {
		if (preferredWidth >= 0) {
			return preferredWidth;
		}
		return getContentSize().getWidth() + style.getPadding(2) + style.getPadding(3) + style.getMargin(2) + style.getMargin(3);
	}

	public final int getPreferredHeight() {
		if (preferredHeight >= 0) {
			return preferredHeight;
		}
		return getContentSize().getHeight() + style.getPadding(0) + style.getPadding(1) + style.getMargin(0) + style.getMargin(1);
	}

	public final void setPreferredWidth(int width) {
		preferredWidth = width;
	}

	public final void setPreferredSize(Size size) {
		preferredWidth = size.getWidth();
		preferredHeight = size.getHeight();
	}

	public final void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	final boolean isFocusable() {
		return focusable;
	}

	/**
	 * Asks the form to focus this component the next time it is laid out, even when the
	 * component is not on a form yet.
	 */
	public final void requestFocus() {
		focusRequested = true;
		FormScreen form = getForm();
		if (form != null) {
			form.refresh();
		}
	}

	final boolean takeFocusRequest() {
		boolean requested = focusRequested;
		focusRequested = false;
		return requested;
	}

	public final boolean hasFocus() {
		FormScreen form = getForm();
		return form != null && form.getFocused() == this;
	}

	/**
	 * Sets the border of both styles.
	 */
	public final void setBorder(Border border) {
		style.setBorder(border);
		selectedStyle.setBorder(border);
	}

	public final void setMargins(Margins margins) {
		style.setMargin(margins.get(0), margins.get(2), margins.get(1), margins.get(3));
		selectedStyle.setMargin(margins.get(0), margins.get(2), margins.get(1), margins.get(3));
	}

	final void setParent(Panel parent) {
		this.parent = parent;
	}

	FormScreen getForm() {
		return parent == null ? null : parent.getForm();
	}

	final Rect getBounds() {
		return bounds;
	}

	final void setBounds(int x, int y, int width, int height) {
		bounds.setX(x);
		bounds.setY(y);
		bounds.getSize().setWidth(width);
		bounds.getSize().setHeight(height);
	}

	final void repaint() {
		FormScreen form = getForm();
		if (form != null) {
			form.repaint();
		}
	}

	/**
	 * Called when select is pressed while this component has the focus.
	 */
	void onSelect() {
	}

	/**
	 * Paints the background colour and border of the current style inside the margins, then the
	 * content inside the padding.
	 */
	void paint(GraphicsContext g) {
		Style current = hasFocus() ? selectedStyle : style;
		Rect box = new Rect(bounds.getX() + current.getMargin(2), bounds.getY() + current.getMargin(0),
				bounds.getSize().getWidth() - current.getMargin(2) - current.getMargin(3),
				bounds.getSize().getHeight() - current.getMargin(0) - current.getMargin(1));
		if ((current.getTransparency() & 0xff) != 0) {
			g.setColor(current.getBgColor());
			g.fillRect(box.getX(), box.getY(), box.getSize().getWidth(), box.getSize().getHeight());
		}
		paintContent(g, current, box.getX() + current.getPadding(2), box.getY() + current.getPadding(0));
		if (current.getBorder() != null) {
			g.setColor(current.getFgColor());
			current.getBorder().paint(g, box);
		}
	}

	/**
	 * Paints the content with its top left corner at x, y.
	 */
	void paintContent(GraphicsContext g, Style current, int x, int y) {
	}
}
