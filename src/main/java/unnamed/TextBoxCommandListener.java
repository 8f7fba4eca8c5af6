package unnamed;

final class TextBoxCommandListener implements javax.microedition.lcdui.CommandListener {
    private final InputHandler owner;
    TextBoxCommandListener(InputHandler owner) {
       this.owner=owner;
    }
    public final void commandAction(javax.microedition.lcdui.Command command, javax.microedition.lcdui.Displayable displayable) {
        // Commands from any screen other than the owner's current text box are ignored.
        if (displayable == unnamed.InputHandler.getTextBox(owner)) {
            // Only OK saves the text. Every other command still closes the box below.
            if (command == unnamed.InputHandler.getOkCommand()) {
                String string = unnamed.InputHandler.getTextBox(owner).getString();
                unnamed.Dispatcher.saveName(unnamed.InputHandler.getEditedField(owner), string);
            }
            unnamed.InputHandler.setTextBox(owner, (javax.microedition.lcdui.TextBox) null);
            unnamed.InputHandler.getEditLoop(owner).setFinished(true);
            // The refresh is queued on the dispatcher rather than run inside this callback.
            unnamed.Dispatcher.getInstance().invokeLater(new unnamed.RefreshTask(this));
        }
    }

    static InputHandler getOwner(TextBoxCommandListener listener) {
        return listener.owner;
    }
}
