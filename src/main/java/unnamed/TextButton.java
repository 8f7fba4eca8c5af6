package unnamed;

import java.util.Vector;

/**
 * A focusable label that tells its action handlers when select is pressed on it. The background
 * skin paints behind the text; the skin paints over it while the button has the focus.
 */
public final class TextButton extends Label {
	private final Vector handlers = new Vector();
	private Drawable skin;
	private Drawable backgroundSkin;

	public TextButton(String text) {
		super(text);
		setFocusable(true);
	}

	public final void addActionHandler(ActionHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.addElement(handler);
		}
	}

	public final void setSkin(ButtonSkin skin) {
		this.skin = skin;
	}

	public final void setBackgroundSkin(BackgroundSkin backgroundSkin) {
		this.backgroundSkin = backgroundSkin;
	}

	final void onSelect() {
		ActionEvent event = new ActionEvent(this);
		for (int i = 0; i < handlers.size() && !event.isConsumed(); i++) {
			((ActionHandler) handlers.elementAt(i)).onEvent(event);
		}
	}

	final void paint(GraphicsContext g) {
		if (backgroundSkin != null) {
			backgroundSkin.draw(g, getBounds());
		}
		super.paint(g);
		if (skin != null && hasFocus()) {
			g.setColor(getSelectedStyle().getFgColor());
			skin.draw(g, getBounds());
		}
	}
}
