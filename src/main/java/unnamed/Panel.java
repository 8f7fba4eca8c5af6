package unnamed;

import java.util.Vector;

/**
 * Holds components and places them with its layout. A new panel has no background of its own.
 */
public final class Panel extends Component {
	private final Vector components = new Vector();
	private Layout layout;
	private FormScreen form;

	public Panel(Layout layout) {
		this.layout = layout;
		getStyle().setTransparency(0, true);
	}

	public final void addComponent(Component c) {
		components.addElement(c);
		c.setParent(this);
		refreshPanel();
	}

	/**
	 * The layouts place components in the order they were added, so the constraints are not
	 * used.
	 */
	public final void addComponent(Object constraints, Component c) {
		addComponent(c);
	}

	public final Component getComponent(int index) {
		return (Component) components.elementAt(index);
	}

	final int getComponentCount() {
		return components.size();
	}

	public final boolean contains(Component c) {
		return components.contains(c);
	}

	final void setLayout(Layout layout) {
		this.layout = layout;
	}

	/**
	 * Places the components again inside the current bounds and repaints.
	 */
	public final void refreshPanel() {
		layout.layout(this);
		for (int i = 0; i < components.size(); i++) {
			if (components.elementAt(i) instanceof Panel) {
				((Panel) components.elementAt(i)).refreshPanel();
			}
		}
		repaint();
	}

	/**
	 * Each component takes the theme's style for what it has not set itself.
	 */
	public final void setTheme(Theme theme) {
		for (int i = 0; i < components.size(); i++) {
			getComponent(i).getStyle().copyFrom(theme.getStyle());
		}
	}

	final void setForm(FormScreen form) {
		this.form = form;
	}

	final FormScreen getForm() {
		return form != null ? form : super.getForm();
	}

	final Size getContentSize() {
		return layout.getPreferredSize(this);
	}

	final void paintContent(GraphicsContext g, Style current, int x, int y) {
		for (int i = 0; i < components.size(); i++) {
			getComponent(i).paint(g);
		}
	}

	/**
	 * Adds to out, in order, the focusable components of this panel and of the panels in it.
	 */
	final void collectFocusable(Vector out) {
		for (int i = 0; i < components.size(); i++) {
			Component c = getComponent(i);
			if (c instanceof Panel) {
				((Panel) c).collectFocusable(out);
			} else if (c.isFocusable()) {
				out.addElement(c);
			}
		}
	}
}
