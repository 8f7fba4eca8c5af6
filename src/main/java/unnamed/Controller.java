package unnamed;

/**
 * The phone screen the toolkit draws on: it shows a form, repaints it, and edits a text field.
 */
public interface Controller {
    void setScreen(FormScreen form);

    void repaint();

    void edit(TextField field);

    int getWidth();

    int getHeight();
}
