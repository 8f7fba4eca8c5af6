/*
 * Carries the object that raised an action plus a consumed flag, which a handler sets so later
 * handlers can tell it was already handled.
 */
package unnamed;

public final class ActionEvent {

	private boolean consumed;
	private Object source;	

	public ActionEvent(Object source) {
		this.source = source;
	}
	
	public ActionEvent(Object source, int id) {
		this.source = source;
	}

	public final Object getSource() {
		return source;
	}	
	
	public final void consume() {
		consumed = true;
	}
	
	public final boolean isConsumed() {
		return consumed;
	}
}
