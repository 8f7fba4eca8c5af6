/*
 * Re-shows the current screen of the owner's edited field, but only when that screen is the one
 * the Dispatcher currently displays.
 */
package unnamed;

final class RefreshTask implements Runnable {
    private final TextBoxCommandListener owner;
    RefreshTask(TextBoxCommandListener owner) {
        this.owner=owner;
    }
    public final void run() {
        if (InputHandler.getEditedField(TextBoxCommandListener.getOwner(owner)).getCurrentScreen() == Dispatcher.getInstance().getCurrent()) {
            InputHandler.getEditedField(TextBoxCommandListener.getOwner(owner)).getCurrentScreen().show();
        }
    }
}
