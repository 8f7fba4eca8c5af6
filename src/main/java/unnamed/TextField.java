package unnamed;

/**
 * A focusable line of text; select opens the phone's text box to edit it.
 */
public final class TextField extends Label {

	public TextField() {
		super("");
		setFocusable(true);
		setBorder(Outline.create(0x808080, 0, 0));
	}

	/**
	 * The form this field is on.
	 */
	public final FormScreen getCurrentScreen() {
		return getForm();
	}

	final void onSelect() {
		Dispatcher.getInstance().getController().edit(this);
	}
}
