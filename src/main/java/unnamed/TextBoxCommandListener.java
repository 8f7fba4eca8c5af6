/*
 * Handles commands from the InputHandler's text box. On OK it passes the edited field and the
 * entered text to Dispatcher.saveName. For any command on that box it then clears the box, ends
 * the edit loop and queues a screen refresh.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class TextBoxCommandListener implements CommandListener {
    private final InputHandler owner;
    TextBoxCommandListener(InputHandler owner) {
       this.owner=owner;
    }
    public final void commandAction(Command command, Displayable displayable) {
        // Commands from other displayables are ignored.
        if (displayable == InputHandler.getTextBox(owner)) {
            if (command == InputHandler.getOkCommand()) {
                String string = InputHandler.getTextBox(owner).getString();
                Dispatcher.saveName(InputHandler.getEditedField(owner), string);
            }
            InputHandler.setTextBox(owner, null);
            InputHandler.getEditLoop(owner).setFinished(true);
            Dispatcher.getInstance().invokeLater(new RefreshTask(this));
        }
    }

    static InputHandler getOwner(TextBoxCommandListener listener) {
        return listener.owner;
    }
}
