package midlet;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.Dispatcher;
import unnamed.GameCanvas2;
import unnamed.MainMenu;
import unnamed.PixelImage;

/**
 * The game's MIDlet: it opens the main menu and starts games from it.
 */
public final class JassMidlet extends MIDlet {
	private static JassMidlet instance;
	private MainMenu menu;

	public JassMidlet() {
		instance = this;
	}

	public static JassMidlet getInstance() {
		return instance;
	}

	/**
	 * The first start makes the toolkit's display and the menu; every start shows the menu.
	 */
	protected final void startApp() {
		if (menu == null) {
			Dispatcher.init(Display.getDisplay(this));
			menu = new MainMenu();
		}
		menu.show();
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	/**
	 * The menu a game returns to.
	 */
	public final MainMenu getMenu() {
		return menu;
	}

	/**
	 * Shows a new game with the default keys; leaving it returns to the menu it was started
	 * from.
	 */
	public final void startGame(MainMenu from) {
		menu = from;
		Display.getDisplay(this).setCurrent(new GameCanvas2(null));
	}

	/**
	 * bg.png tiled over two screen heights, so the game can scroll it; magenta is transparent.
	 * Null when the image cannot be read.
	 */
	public final Image getBackground() {
		int w = menu.getWidth();
		int h = menu.getHeight();
		try {
			PixelImage tile = PixelImage.load("/extra/res/bg.png");
			int[] src = tile.getPixels();
			int[] pix = new int[w * h * 2];
			for (int y = 0; y < h * 2; ++y) {
				for (int x = 0; x < w; ++x) {
					int clr = src[(y % h % tile.getHeight()) * tile.getWidth() + x % tile.getWidth()];
					pix[y * w + x] = clr == 0xFFFF00FF ? 0 : clr;
				}
			}
			return Image.createRGBImage(pix, w, h * 2, true);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
