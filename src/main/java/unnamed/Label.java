/*
 * Takes its size from the normal style's font: the text's measured width and the font height. It
 * draws with the current style at the corner Component.paint passes in, and repaints when its text
 * changes.
 */
package unnamed;

/**
 * One line of text in the style's font and foreground colour.
 */
public class Label extends Component {
	private String text;

	public Label(String text) {
		this.text = text;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
		repaint();
	}

	final Size getContentSize() {
		Font2 font = getStyle().getFont();
		return new Size(font.measureString(text), font.getHeight());
	}

	void paintContent(GraphicsContext g, Style current, int x, int y) {
		g.setFont(current.getFont());
		g.setColor(current.getFgColor());
		g.drawString(text, x, y);
	}
}
