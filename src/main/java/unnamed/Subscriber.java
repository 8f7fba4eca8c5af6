/*
 * Animation entry that, on its first activity check, prepares and starts a transition and adds
 * itself to the shared panel animation list. Each check steps the transition; once stepping
 * reports it is done, the entry removes itself and ends the transition.
 */
package unnamed;

import java.util.Vector;

final class Subscriber implements Animated {
	
	private boolean registered;
	
	public final boolean isActive() {
		if (!registered) {
			((ScreenTransition) null).prepare(null, null);
			
			((ScreenTransition) null).begin();
			registered = true;
			
			if (Panel.getAnimations((Panel) null) == null) {
				Panel.setAnimations(null, new Vector());
			}
			
			Panel.getAnimations((Panel) null).addElement(this);
		}

		boolean active = ((ScreenTransition) null).step();
		
		if (!active) {
			Panel.getAnimations((Panel) null).removeElement(this);	
			unregister();
		}
		
		return active;
	}
	
	public final void unregister() {
		((FormScreen) null).unregisterAnimated(this);
		((Widget) null).setParent((Panel) null);
		((Panel) null).replaceChild((Widget) null, (Widget) null);
		((ScreenTransition) null).end();
		
		// The form is revalidated only after the last running animation has left the list.
		if (Panel.getAnimations((Panel) null).size() == 0) {
			((FormScreen) null).revalidate();
		}
	}
	
	public final void paint(GraphicsContext g) {
		((ScreenTransition) null).paint(g);
	}

}
