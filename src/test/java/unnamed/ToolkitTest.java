/*
 * Checks the UI toolkit the screens are built on, each test with its own objects on the one shared
 * phone. It covers style events and binding, font measuring and drawing, rectangle bounds, and
 * NamedItem equality. It also covers screen focus and soft buttons, the object factory, the native
 * text box behind text fields, and grid layout. Keys go through Phone, whose sync waits for the
 * emulator's queued events, so focus can be read right after a press.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** Styles, fonts, rectangles, named items, the loading screen and the object factory, and the rules the screens rest on. */
public class ToolkitTest {

	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	@Test
	public void styleNotifiesCopiesAndBinds() {
		final Vector told = new Vector();
		Style normal = new Style();
		Style focused = new Style();
		focused.setFgColor(0x112233);
		// After binding, values set on normal flow to focused unless focused set them itself, as
		// the foreground color shows.
		Style.bindStyles(normal, focused);
		normal.addListener(new StyleListener() {
			public void styleChanged(String property, Style source) {
				told.addElement(property);
			}
		});
		// The listener receives the changed property's name, bgColor first.
		normal.setBgColor(0xabcdef);
		normal.setFgColor(0x00ff00);
		assertEquals("bgColor", told.elementAt(0));
		assertEquals(0xabcdef, focused.getBgColor());
		assertEquals("an explicit setting survives", 0x112233, focused.getFgColor());

		Style copy = new Style();
		copy.setPadding(9, 9, 9, 9);
		// copyFrom takes normal's colors, yet copy's padding of 9 is still there afterwards.
		copy.copyFrom(normal);
		assertEquals(0x00ff00, copy.getFgColor());
		assertEquals(9, copy.getPadding(0));

		Object[] shortGradient = { new Integer(1), new Integer(2) };
		// After copyFrom the radius is 1, and the two-element array passed to setGradient is left
		// unchanged.
		copy.setGradient(shortGradient);
		copy.copyFrom(normal);
		assertEquals(1f, copy.getGradientRadius(), 0f);
		assertEquals(new Integer(1), shortGradient[0]);
	}

	@Test
	public void fontMeasuresAndDraws() {
		Font2 font = Font2.createFont(Font.SIZE_MEDIUM, Font.STYLE_PLAIN, Font.FACE_SYSTEM);
		assertNotSame(font.charWidth('i'), font.charWidth('W'));
		assertEquals(font.charWidth('i') + font.charWidth('W') + font.charWidth('m'), font.measureString("iWm"));
		// measureSubstring takes a start and a length, so 1 and 2 measure "Wm"; measureChars with
		// 2 and 1 measures "m".
		assertEquals(font.charWidth('W') + font.charWidth('m'), font.measureSubstring("iWm", 1, 2));
		assertEquals(font.charWidth('m'), font.measureChars("iWm".toCharArray(), 2, 1));
		assertEquals(0, font.measureString(null));
		assertSame(SystemFont.DEFAULT, Font2.getDefault());
		// The default font is SystemFont.DEFAULT, and looking up the name "system" finds nothing.
		assertNull(Font2.findFont("system"));

		Image image = Image.createImage(60, 20);
		Graphics graphics = image.getGraphics();
		graphics.setColor(0xffffff);
		graphics.fillRect(0, 0, 60, 20);
		graphics.setColor(0);
		// Draws two chars from offset 1, "WW", at x 4, y 0. The scan below finds the leftmost and
		// rightmost non-white columns, which must lie within 4 to 4 plus the width and reach past
		// its middle.
		font.drawChars(new GraphicsContext(graphics), "xWW".toCharArray(), 1, 2, 4, 0);
		int drawnWidth = font.measureString("WW");
		int[] rgb = new int[60 * 20];
		image.getRGB(rgb, 0, 60, 0, 0, 60, 20);
		int left = 60, right = -1;
		for (int i = 0; i < rgb.length; i++) {
			if ((rgb[i] & 0xffffff) != 0xffffff) {
				left = Math.min(left, i % 60);
				right = Math.max(right, i % 60);
			}
		}
		assertTrue(left >= 4 && right < 4 + drawnWidth && right > 4 + drawnWidth / 2);
	}

	@Test
	public void rectEdges() {
		// Rect takes x, y, width and height, and its edges count as inside. A box at 5 with width
		// 6 ends at 11, past 10, so it is not contained, and a box that only touches the right
		// edge does not intersect.
		Rect r = new Rect(0, 0, 10, 10);
		assertTrue(r.contains(new Rect(5, 0, 5, 10)));
		assertFalse(r.contains(5, 0, 6, 10));
		assertTrue(r.containsPoint(10, 10));
		assertFalse(r.containsPoint(11, 0));
		assertTrue(r.intersects(9, 9, 5, 5));
		assertFalse("touching edges", r.intersects(10, 0, 5, 5));
		assertFalse("zero width", r.intersects(2, 2, 0, 5));
	}

	@Test
	public void namedItemEquality() {
		PixelImage target = PixelImage.createImage(new int[1], 1, 1);
		// Items are equal when both the name and the second argument match; the hash ignores the
		// name, since a and b with 3 hash alike.
		assertEquals(new NamedItem("a", 2), new NamedItem("a", 2));
		assertFalse(new NamedItem("a", 2).equals(new NamedItem("b", 2)));
		assertFalse(new NamedItem("a", target).equals(new NamedItem("a")));
		assertEquals(new NamedItem(null), new NamedItem(null));
		assertFalse(new NamedItem(null).equals(new NamedItem("a")));
		assertEquals(new NamedItem("a", 3).hashCode(), new NamedItem("b", 3).hashCode());
		assertEquals("a", new NamedItem("a").getName());
		NamedItem item = new NamedItem("a");
		// Turning the item off and on again leaves it active.
		item.setActive(false);
		item.setActive(true);
		assertTrue(item.isActive());
	}

	@Test
	public void loadingScreenHoldsChildrenOnceAndGoesBack() {
		LoadingScreen screen = new LoadingScreen();
		LoadingScreen next = new LoadingScreen();
		TextButton first = new TextButton("1");
		TextButton second = new TextButton("2");
		screen.addChild(first);
		// Adding the same child twice keeps it once, so one press down reaches the second child.
		screen.addChild(first);
		screen.addChild(second);
		screen.setNextScreen(next).show();
		Phone.sync();
		assertSame(first, screen.getFocused());
		Phone.press(-2);
		assertSame(second, screen.getFocused());
		assertEquals("Voltar", ((Label) screen.getSoftButton(0)).getText());
		Phone.press(-6);
		assertSame(next, Dispatcher.getInstance().getCurrent());
	}

	@Test
	public void objectFactoryMakesANewCanvasEachTime() {
		// Each call makes a new object that is both an InputHandler and a Canvas.
		Controller one = ObjectFactory.createDefault();
		assertTrue(one instanceof InputHandler);
		assertTrue(one instanceof Canvas);
		assertNotSame(one, ObjectFactory.createDefault());
	}

	@Test
	public void keysMoveFocusPressAndChooseCommands() {
		final Vector chosen = new Vector();
		// onCommand receives whichever NamedItem is picked with a soft key.
		FormScreen form = new FormScreen() {
			protected void onCommand(NamedItem command) {
				chosen.addElement(command);
			}
		};
		TextButton top = new TextButton("top");
		Label plain = new Label("plain");
		TextButton bottom = new TextButton("bottom");
		bottom.addActionHandler(new ActionHandler() {
			public void onEvent(ActionEvent e) {
				chosen.addElement(e.getSource());
			}
		});
		form.addChild(top);
		form.addChild(plain);
		form.addChild(bottom);
		NamedItem ok = new NamedItem("ok");
		NamedItem no = new NamedItem("no");
		form.addCommand(new NamedItem("dropped"));
		// resetCommands drops the earlier command, so only ok and no remain.
		form.resetCommands();
		form.addCommand(ok);
		form.addCommand(no);
		form.show();
		Phone.press(-1);
		assertSame(top, form.getFocused());
		Phone.press(-2);
		assertSame("a label that is not focusable is passed over", bottom, form.getFocused());
		// Moving down from the last focusable child leaves focus where it is.
		Phone.press(-2);
		assertSame(bottom, form.getFocused());
		// -5 fires bottom's action handler, -7 picks the second command and -6 the first, giving
		// the order bottom, no, ok.
		Phone.press(-5);
		Phone.press(-7);
		Phone.press(-6);
		assertEquals(3, chosen.size());
		assertSame(bottom, chosen.elementAt(0));
		assertSame(no, chosen.elementAt(1));
		assertSame(ok, chosen.elementAt(2));
	}

	@Test
	public void textBoxOkSavesTheNameAndCancelKeepsIt() {
		FormScreen form = new FormScreen();
		TextField field = new TextField();
		field.setText("old");
		form.addChild(field);
		form.show();
		// Round 0 cancels and keeps "old"; round 1 chooses OK and stores "Ana"; both rounds return
		// to the form on the canvas.
		for (int round = 0; round < 2; round++) {
			Phone.press(-5);
			TextBox box = (TextBox) Phone.current();
			assertEquals("old", box.getString());
			box.setString("Ana");
			Command chosen = round == 0 ? new Command("Cancelar", Command.CANCEL, 1) : InputHandler.getOkCommand();
			Phone.display().commandAction(chosen, box);
			Phone.sync();
			assertTrue(Phone.current() instanceof InputHandler);
			assertSame(form, Dispatcher.getInstance().getCurrent());
			assertEquals(round == 0 ? "old" : "Ana", field.getText());
		}
		// saveName puts the text into the field directly, with no text box involved.
		Dispatcher.saveName(field, "Bia");
		assertEquals("Bia", field.getText());
	}

	@Test
	public void gridLayoutPutsThreePanelsSideBySide() {
		// As the assertions show, the outer panel built with 1 places its three columns in one
		// row, and each column built with 2 stacks its two labels.
		Panel main = new Panel(new GridLayout(1));
		Panel[] columns = new Panel[3];
		for (int i = 0; i < 3; i++) {
			columns[i] = new Panel(new GridLayout(2));
			columns[i].addComponent(new Label("row " + i));
			columns[i].addComponent(new Label("row"));
			main.addComponent(columns[i]);
		}
		// Gives the outer panel a 170 by 100 area before refreshPanel lays the children out in it.
		main.setBounds(0, 0, 170, 100);
		main.refreshPanel();
		for (int i = 0; i < 3; i++) {
			Rect r = columns[i].getBounds();
			assertEquals(columns[0].getBounds().getY(), r.getY());
			if (i > 0) {
				Rect left = columns[i - 1].getBounds();
				assertEquals(left.getX() + left.getSize().getWidth(), r.getX());
			}
			Rect firstRow = columns[i].getComponent(0).getBounds();
			assertTrue("rows are stacked", columns[i].getComponent(1).getBounds().getY() >= firstRow.getY() + firstRow.getSize().getHeight());
		}
		Rect last = columns[2].getBounds();
		// The last column ends past 160 of the 170 pixels, so the columns fill the width.
		assertTrue("the columns share the width", last.getX() + last.getSize().getWidth() > 160);
	}
}
