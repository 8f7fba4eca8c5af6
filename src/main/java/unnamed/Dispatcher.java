package unnamed;

import javax.microedition.lcdui.Display;

/**
 * The toolkit's display: the form being shown, on the phone's Display through the Controller.
 */
public final class Dispatcher {
	private static Dispatcher instance;
	private final Display display;
	private final Controller controller;
	private FormScreen current;

	private Dispatcher(Display display, Controller controller) {
		this.display = display;
		this.controller = controller;
	}

	/**
	 * Made once, when the MIDlet starts; the Controller comes from ObjectFactory.
	 */
	public static void init(Display display) {
		instance = new Dispatcher(display, ObjectFactory.createDefault());
	}

	public static Dispatcher getInstance() {
		return instance;
	}

	public final FormScreen getCurrent() {
		return current;
	}

	final void setCurrent(FormScreen form) {
		current = form;
		controller.setScreen(form);
	}

	final Controller getController() {
		return controller;
	}

	final Display getDisplay() {
		return display;
	}

	/**
	 * Runs task on the phone's event thread, after the events waiting there.
	 */
	public final void invokeLater(Runnable task) {
		display.callSerially(task);
	}

	/**
	 * Puts the text typed in the phone's text box into the field that was edited.
	 */
	static void saveName(TextField field, String text) {
		field.setText(text);
	}
}
