/*
 * Acts as the Controller behind the toolkit. setScreen stores the form and makes this canvas
 * current. paint wraps each lcdui Graphics in a new GraphicsContext for the form, and keyPressed
 * passes raw key codes to it, which FormScreen reads as focus moves, select and soft keys. Before
 * a form is set, both do nothing. edit remembers the field, opens a TextBox of at most 32
 * characters with the OK and cancel commands, attaches a TextBoxCommandListener, and starts a
 * NotifyLoop thread before showing the box. The static accessors give those helpers the shared
 * lock, the OK command and this handler's box, field and loop.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

/**
 * The full-screen Canvas that paints the current form and hands it the keys. A text field is
 * edited in the phone's TextBox; a NotifyLoop runs while the box is open.
 */
final class InputHandler extends Canvas implements Controller {
    private static final Object lock = new Object();
    private static final Command okCommand = new Command("OK", Command.OK, 1);
    private static final Command cancelCommand = new Command("Cancelar", Command.CANCEL, 1);
    private FormScreen screen;
    private TextBox textBox;
    private TextField editedField;
    private NotifyLoop editLoop;

    InputHandler() {
        // Full screen, so the form's own title bar and soft-button bar get the whole display.
        setFullScreenMode(true);
    }

    protected final void paint(Graphics g) {
        if (screen != null) {
            screen.paint(new GraphicsContext(g));
        }
    }

    protected final void keyPressed(int keyCode) {
        if (screen != null) {
            screen.keyPressed(keyCode);
        }
    }

    public final void setScreen(FormScreen form) {
        screen = form;
        Dispatcher.getInstance().getDisplay().setCurrent(this);
        repaint();
    }

    public final void edit(TextField field) {
        editedField = field;
        textBox = new TextBox("", field.getText(), 32, javax.microedition.lcdui.TextField.ANY);
        textBox.addCommand(okCommand);
        textBox.addCommand(cancelCommand);
        textBox.setCommandListener(new TextBoxCommandListener(this));
        editLoop = new NotifyLoop(this);
        new Thread(editLoop).start();
        Dispatcher.getInstance().getDisplay().setCurrent(textBox);
    }

    static Object getLock() {
        return lock;
    }

    static Command getOkCommand() {
        return okCommand;
    }

    static TextBox getTextBox(InputHandler handler) {
        return handler.textBox;
    }

    static void setTextBox(InputHandler handler, TextBox textBox) {
        handler.textBox = textBox;
    }

    /**
     * The field being edited.
     */
    static TextField getEditedField(InputHandler handler) {
        return handler.editedField;
    }

    static NotifyLoop getEditLoop(InputHandler handler) {
        return handler.editLoop;
    }
}
