package unnamed;

import java.util.Vector;

/**
 * A screen of the toolkit: a title bar, the content and a bar of soft buttons that show the
 * form's commands. Up and down move the focus among the focusable components, select presses the
 * focused one, and the soft keys -6 and -7 choose the first and second command.
 */
public class FormScreen {
	private final Style style = new Style();
	private final Label titleBar = new Label("");
	private final Label[] softButtons = new Label[] { new Label(""), new Label("") };
	private final Panel contentPane = new Panel(new LinearLayout(2));
	private final Vector commands = new Vector();
	private Drawable overlaySkin;
	private Component focused;

	public FormScreen() {
		contentPane.setForm(this);
		titleBar.setParent(contentPane);
		for (int n = 0; n < softButtons.length; n++) {
			softButtons[n].setParent(contentPane);
		}
	}

	/**
	 * Makes this form the one on the phone's screen, then calls onShow.
	 */
	public void show() {
		Dispatcher.getInstance().setCurrent(this);
		onShow();
		repaint();
	}

	public void finish() {
		show();
	}

	protected void onShow() {
		refresh();
	}

	protected void onCommand(NamedItem command) {
	}

	public final Style getStyle() {
		return style;
	}

	public final int getWidth() {
		return Dispatcher.getInstance().getController().getWidth();
	}

	public final int getHeight() {
		return Dispatcher.getInstance().getController().getHeight();
	}

	public final Component getTitleBar() {
		return titleBar;
	}

	public final int getSoftButtonCount() {
		return softButtons.length;
	}

	public final Component getSoftButton(int index) {
		return softButtons[index];
	}

	public void addChild(Component c) {
		contentPane.addComponent(c);
	}

	public final void setLayout(Layout layout) {
		contentPane.setLayout(layout);
	}

	public final void setMargins(Margins margins) {
		contentPane.setMargins(margins);
	}

	public final void setBackgroundImage(PixelImage image) {
		style.setBgImage(image);
	}

	/**
	 * Painted over the background image, under the components.
	 */
	public final void setOverlaySkin(BackgroundSkin skin) {
		overlaySkin = skin;
	}

	public final void addCommand(NamedItem command) {
		commands.addElement(command);
		softButtons[commands.size() - 1].setText(command.getName());
	}

	public final void resetCommands() {
		commands.removeAllElements();
		for (int n = 0; n < softButtons.length; n++) {
			softButtons[n].setText("");
		}
	}

	final Component getFocused() {
		return focused;
	}

	/**
	 * Lays the form out again and settles the focus: on a component that asked for it, else on
	 * the focused one while it is still on the form, else on the first focusable one.
	 */
	public final void refresh() {
		int width = getWidth();
		int height = getHeight();
		int titleHeight = titleBar.getPreferredHeight();
		int softHeight = 0;
		for (int n = 0; n < softButtons.length; n++) {
			softHeight = Math.max(softHeight, softButtons[n].getPreferredHeight());
		}
		titleBar.setBounds(0, 0, width, titleHeight);
		contentPane.setBounds(0, titleHeight, width, height - titleHeight - softHeight);
		for (int n = 0; n < softButtons.length; n++) {
			softButtons[n].setBounds(n * width / softButtons.length, height - softHeight, width / softButtons.length, softHeight);
		}
		contentPane.refreshPanel();
		Vector focusable = new Vector();
		contentPane.collectFocusable(focusable);
		if (!focusable.contains(focused)) {
			focused = focusable.isEmpty() ? null : (Component) focusable.elementAt(0);
		}
		for (int i = 0; i < focusable.size(); i++) {
			if (((Component) focusable.elementAt(i)).takeFocusRequest()) {
				focused = (Component) focusable.elementAt(i);
			}
		}
		repaint();
	}

	final void repaint() {
		Dispatcher dispatcher = Dispatcher.getInstance();
		if (dispatcher != null && dispatcher.getCurrent() == this) {
			dispatcher.getController().repaint();
		}
	}

	final void keyPressed(int keyCode) {
		if (keyCode == -1 || keyCode == -2) {
			Vector focusable = new Vector();
			contentPane.collectFocusable(focusable);
			int index = focusable.indexOf(focused) + (keyCode == -1 ? -1 : 1);
			if (index >= 0 && index < focusable.size()) {
				focused = (Component) focusable.elementAt(index);
				repaint();
			}
		} else if (keyCode == -5) {
			if (focused != null) {
				focused.onSelect();
			}
		} else if (keyCode == -6 || keyCode == -7) {
			int index = keyCode == -6 ? 0 : 1;
			if (index < commands.size()) {
				onCommand((NamedItem) commands.elementAt(index));
			}
		}
	}

	/**
	 * Draws the style's background colour and image, the overlay skin, then the bars and the
	 * content.
	 */
	public void paint(GraphicsContext g) {
		int width = getWidth();
		int height = getHeight();
		g.setColor(style.getBgColor());
		g.fillRect(0, 0, width, height);
		PixelImage image = style.getBgImage();
		if (image != null) {
			int stepX = style.isBgTiled() ? image.getWidth() : width;
			int stepY = style.isBgTiled() ? image.getHeight() : height;
			for (int y = 0; y < height; y += stepY) {
				for (int x = 0; x < width; x += stepX) {
					g.drawImage(image, x, y);
				}
			}
		}
		if (overlaySkin != null) {
			overlaySkin.draw(g, new Rect(0, 0, width, height));
		}
		titleBar.paint(g);
		contentPane.paint(g);
		for (int n = 0; n < softButtons.length; n++) {
			softButtons[n].paint(g);
		}
	}
}
