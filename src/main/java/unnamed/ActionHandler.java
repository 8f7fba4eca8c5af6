package unnamed;

/**
 * Receives the action of a pressed TextButton.
 */
public interface ActionHandler {
	void onEvent(ActionEvent e);
}
