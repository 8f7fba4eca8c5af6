/*
 * Runs a vertically scrolling shooter on a full-screen MIDP canvas. The constructor loads and
 * processes the sprite images, places the player and then starts a GameLoopThread on this canvas.
 * paint draws the two scrolling backgrounds, steers each enemy toward the player, and draws the
 * bullets, pickups, status line and bottom bar. The key handlers only set or clear movement and
 * fire flags. The static updateEntity reads those flags to move a sprite, fire, clamp the player
 * and resolve hits, pickups and scoring. The other static accessors hand the private state to
 * other classes in the package.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import midlet.JassMidlet;

/**
 * Shared state lives in instance fields, and other classes reach it only through the static
 * methods that take the canvas as an argument.
 */
public final class ShooterCanvas extends Canvas {

	/**
	 * updateEntity picks out the player by reference equality, so this must stay the same object
	 * that the loop passes in.
	 */
	private MovingSprite player;
	
	private Image enemyImage;
	private Image background;
	private Image background2 = null;
	/**
	 * Replaced by makeShotImage(1), (2) or (3) when fire power reaches exactly 30, 40 or 50; only
	 * bullets fired after that use the new image.
	 */
	private Image bulletImage;
	private Image healthPlusImage;
	private Image firePlusImage;
	private Image scorePlusImage;
	
	/**
	 * Read after full-screen mode is set, so they hold the full-screen size; all bounds and clamps
	 * below use these values.
	 */
	private int screenWidth, screenHeight;

	/**
	 * Rises 1 px per paint and wraps to -screenHeight when it hits 0. The background image is two
	 * screen heights tall, so any y from -screenHeight to 0 covers the screen. With a height of
	 * 320, y runs -5 … -1 and then resets to -320.
	 */
	private int backgroundY = -5;
	/**
	 * Rises 2 px per paint from -4, so it lands on -2 and then 0, where paint moves it back by a
	 * screen height.
	 */
	private int background2Y = -4;
	/**
	 * Raised by kills and by score pickups; paint pads it to 8 digits.
	 */
	private int score = 0;
	/**
	 * stage and phase are only stored and returned here, through getStage/setStage and
	 * getPhase/setPhase.
	 */
	private int stage = 0;
	private int phase = 0;
	
	private Vector enemies = new Vector(); // contains the enemy sprites
	private Vector bullets = new Vector(); // contains the bullet sprites
	private Vector pickups = new Vector(); // contains the pickup sprites
	
	/**
	 * Set by keyPressed, cleared by keyReleased and read by updateEntity on each player update.
	 */
	private boolean movingRight = false;
	private boolean movingLeft = false;
	private boolean movingUp = false;
	private boolean movingDown = false;
	
	/**
	 * True while KEY_NUM9 is held; each player update during that time adds one bullet.
	 */
	private boolean firing = false;
	/**
	 * Flips after every shot, so shots alternate between the player's first and second gun
	 * positions.
	 */
	private boolean gunSide = false;
	
	/**
	 * 1 while playing and 2 after the player dies; paint draws the game field only for 1, and
	 * keyReleased saves the score only when it is not 1.
	 */
	private int gameState = 0;
	
	private Thread gameThread;
	/**
	 * Cleared on death or on soft key -6; other classes read it through isRunning.
	 */
	private boolean running = true;
	
	// the font to use for drawing text
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	
	/**
	 * Full-screen mode is set before the width and height are read, so the cached size matches the
	 * full-screen area.
	 */
	public ShooterCanvas() {
		setFullScreenMode(true); // fullscreen mode
		gameState = 1;
		screenWidth = getWidth();
		screenHeight = getHeight();
		
		try {
			// load and process images
			
			Image playerImg = loadImage("/extra/res/nave.PNG");
			
			// The player starts centred horizontally and sits just above the bottom bar, which is
			// font height + 8 tall. For a width of 240 and a 24 px image, x = 108.
			player = new MovingSprite(playerImg, playerImg.getWidth(), playerImg.getHeight(), 
					screenWidth/2-playerImg.getWidth()/2, screenHeight-playerImg.getHeight() - (font.getHeight() + 9), 0);
			
			player.setMaxVelocityX(6);
			player.setMaxVelocityY(5);
			
			player.setAccelerationX(2);
			player.setSpeed(2);
			
			enemyImage = loadImage("/extra/res/naveI.PNG");
			healthPlusImage = loadImage("/extra/res/healthplus.PNG");
			firePlusImage = loadImage("/extra/res/fireplus.PNG");
			scorePlusImage = loadImage("/extra/res/scoreplus.PNG");
			background = loadScaledBackground("/extra/res/bg.png");
			
			// background2 is optional. If allocating it throws OutOfMemoryError, it stays null and
			// paint swallows the NullPointerException when it draws it.
			try {
				background2 = loadScaledBackground("/extra/res/bg2.PNG");
			} catch (OutOfMemoryError oome) {
				// device can't handle 2 backgrounds
				// go with 1
			}
			
			bulletImage = makeShotImage(0);

		} catch (IOException ioe) {
			// A failed load is only printed; the images after the failure stay unset, and the game
			// thread is still started.
			ioe.printStackTrace();
		}
		
		// Started last, so the loop never sees a half-built canvas.
		gameThread = new GameLoopThread(this);
		gameThread.start();

	}

	/**
	 * Runs on every repaint. It scrolls the backgrounds and steers the enemies as well as drawing,
	 * so each repaint advances them by one frame. It holds the canvas, as the game loop does while
	 * it updates the sprites, so no sprite is removed while it draws.
	 */
	protected final synchronized void paint(Graphics g) {
		if (gameState == 1) {
			// draw background
			g.setColor(0x000000); // black background
			g.drawImage(background, 0, backgroundY, 0);

			try {
				g.drawImage(background2, 0, background2Y, 0);
			} catch (NullPointerException npe) {
				// no background2, can be ignored
			}
			
			backgroundY += 1;
			// The check is == 0 and not >= 0, which works because this layer moves exactly 1 px
			// per paint.
			if (backgroundY == 0) {
				backgroundY = -screenHeight;
			}

			// This layer scrolls twice as fast. A step of 2 can pass 0 by one pixel, so the
			// image moves back one screen height from where it stands.
			background2Y += 2;
			if (background2Y >= 0) {
				background2Y -= screenHeight;
			}
			// Enemy behaviour depends on getState(): 0–2 just fall, 3 and 4+ chase sideways or
			// dive when lined up with the player, and 5 steers only when the player is near.
			int size = enemies.size();
			
			// draw enemies and make them react
			for (int i = 0; i < size; ++i) {
				MovingSprite enemy = (MovingSprite) enemies.elementAt(i);
				
				// draw enemy
				g.drawImage(enemy.getImage(), enemy.getX(), enemy.getY(), 0);
				
				// react
				if (enemy.getState() > 2 && enemy.getState() != 5) {
					// True when the player is less than 5 px to either side of the enemy. The
					// enemy then dives instead of chasing sideways.
					if (player.getX()-enemy.getX() > -5 && player.getX()-enemy.getX() < 5) {
						
						// Only state 3 drops its sideways speed and may dive at up to 3; other
						// chasing states keep their own vertical limit.
						if (enemy.getState() == 3) {
							enemy.resetVelocityX();
							enemy.setMaxVelocityY(3);
						}
						
						enemy.accelerateDown();
						
					} else {
						
						if (enemy.getState() == 3) {
							enemy.setMaxVelocityY(1);
							// slow back down to a vertical direction of 1
							int framesToGo = enemy.getVelocityY()-1;
							for (int j = 0; j < framesToGo; ++j) {
								enemy.accelerateUp();
							}
						}
					
						// When the x positions are equal, no sideways acceleration is applied.
						if (player.getX() > enemy.getX()) {
							enemy.accelerateRight();
						} else if (player.getX() < enemy.getX()) {
							enemy.accelerateLeft();
						}
						
					}
				} else {
					if (enemy.getState() == 5) {
						
						// True when the player is less than 50 px below the enemy, or anywhere
						// above it.
						if (player.getY()-enemy.getY() < 50) {
							if (player.getX() > enemy.getX()) {
								enemy.accelerateRight();
							} else if (player.getX() < enemy.getX()) {
								enemy.accelerateLeft();
							}
						}
						
					} else {
						// States 0, 1, 2 and any negative state just keep accelerating down.
						enemy.accelerateDown();
					}
				}
			}
			
			// draw bullets
			size = bullets.size();
			// Draw order is enemies, then bullets, then pickups, so later layers appear on top.
			for (int i = 0; i < size; ++i) {
				MovingSprite bullet = (MovingSprite) bullets.elementAt(i);
				
				g.drawImage(bullet.getImage(), bullet.getX(), bullet.getY(), 0);
			}
			
			// draw pickups
			size = pickups.size();
			for (int i = 0; i < size; ++i) {
				PickupSprite pickup = (PickupSprite) pickups.elementAt(i);
				
				g.drawImage(pickup.getImage(), pickup.getX(), pickup.getY(), 0);
			}
			
		} else {
			// GAME OVER
			g.setColor(0x00FFFFFF);
			// The fixed offsets of -40 and -20 roughly centre the text; they are not measured from
			// the font.
			g.drawString("GAME OVER", getWidth()/2-40, getHeight()/2-20, 0);
		}
	
		
		// draw battle status
		
		g.setColor(0xFFFFFF);
		
		String scoreStr = ""+score;
		
		// Left-pads with zeros to 8 characters, so a score of 345 becomes "00000345"; longer
		// scores are drawn unchanged.
		while (scoreStr.length() < 8) {
			scoreStr = "0" +scoreStr;
		}
		
		g.drawString("Score: "+scoreStr+" Health "+player.getHealth()+"%", 5, 5, 0);
		// The player is drawn after the game field and also after game over, so it stays on top.
		g.drawImage(player.getImage(), player.getX(), player.getY(), 0);
		
		// Bar height is font height + 8. Player movement stops at font height + 9 from the bottom,
		// which keeps the ship 1 px above the bar.
		int size = font.getHeight() + 8;
		// draw gradient
		for (int y = 0; y < size; ++y) {
			// Each channel rises from its base by an integer-divided step per row. With a size of
			// 24, red steps 2 (48/24), green steps 1 (28/24) and blue steps 0 (18/24), so blue
			// stays constant.
			g.setColor((0x000030 / size) * y + 0x000002, (0x00001C / size) * y + 0x00006E, (0x000012 / size) * y + 0x0000A1);
			g.drawLine(0, screenHeight - size + y, screenWidth, screenHeight - size + y);
		}
		g.setColor(0xFFFFFF);
		g.setFont(font);
		// Drawn 3 px below the top of the bar at x 5.
		g.drawString("Voltar", 5, screenHeight-size + 3, 0);
	}
	
	private static Image loadImage(String name) throws IOException {
		PixelImage img = PixelImage.load(name);
		int[] pix = img.getPixels();
		for (int i = 0; i < pix.length; ++i) {
			// Only fully opaque magenta is matched; createRGBImage with processAlpha true then
			// treats those pixels as fully transparent.
			if (pix[i] == 0xFFFF00FF) {
				// magenta to transparent
				pix[i] = 0x00000000;
			}
		}
		return Image.createRGBImage(pix, img.getWidth(), img.getHeight(), true);
	}
	
	// tiles the image over two screen heights so it can scroll
	private Image loadScaledBackground(String name) {
		try {
			PixelImage img = PixelImage.load(name);
			// The buffer is twice the screen area, because the image is two screen heights tall; a
			// 240 by 320 screen needs 153600 ints.
			int[] pix = new int[(getWidth() * getHeight()) << 1];
			int[] src = img.getPixels();
			
			int h = getHeight();
			int w = getWidth();
			
			int h2 = img.getHeight();
			int w2 = img.getWidth();
			
			for (int y = 0; y < h; ++y) {
				// Source rows and columns wrap with %, so a smaller image is tiled and a larger
				// one is cropped. Each pixel is written to row y and to row y + h, so the lower
				// half repeats the upper half and the scroll wraps without a seam.
				final int Y2 = y % h2;
				final int Y = y * w;
				final int Y_ = (y + h) * w;
				
				for (int x = 0; x < w; ++x) {
					int clr = src[Y2 * w2 + (x % w2)];
					if (clr == 0xFFFF00FF) {
						pix[Y+x] = 0;
						pix[Y_+x] = 0;
					} else {
						pix[Y+x] = clr;
						pix[Y_+x] = clr;
					}
				}
			}
			return Image.createRGBImage(pix, w, h<<1, true);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			// background2 can become null here, and paint absorbs that; the main background has no
			// such guard.
			return null;
		}
	}
	
	/**
	 * Builds a 3-pixel-wide ARGB image, row by row, for types 0, 1 and 2; any other type gives the
	 * 20-row image. updateEntity asks for 1, 2 and 3 as fire power grows.
	 */
	private static Image makeShotImage(int type) {
		if (type == 0) {
			// small normal shot
			
			final int w = 3, h = 8;
			int[] pix = {
				0x00000000, 0x80FF8844, 0x00000000,
				
				0x80FF8844, 0xFFFFFF00, 0x80FF8844,
				
				0xCCFF8844, 0xFFFFFF00, 0xCCFF8844,
				
				0xCCFF8844, 0xFFFFFF00, 0xCCFF8844,
				
				0x80FF8844, 0xFFFFFF00, 0x80FF8844,
				
				0x80FF8844, 0xFFFFFF00, 0x80FF8844,
				
				0x80FF8844, 0xFFFFFF00, 0x80FF8844,
				
				0x00000000, 0x80FF8844, 0x00000000
			};
			return Image.createRGBImage(pix, w, h, true);
		}
		if (type == 1) {
			// normal shot with more damage
			
			final int w = 3, h = 10;
			int[] pix = {
				0x00000000, 0x80880000, 0x00000000,
				
				0x80880000, 0xFF884400, 0x80880000,
				
				0xCCFF8844, 0xFFAA1111, 0xCCFF8844,
				
				0xCCFF8844, 0xFFAA1111, 0xCCFF8844,
				
				0xCCFF8844, 0xFFAA1111, 0xCCFF8844,
				
				0xCCFF8844, 0xFFAA1111, 0xCCFF8844,
				
				0x80880000, 0xFFAA1111, 0x80880000,
				
				0x80880000, 0xFFAA1111, 0x80880000,
				
				0x80880000, 0xFFAA1111, 0x80880000,
				
				0x00000000, 0x80880000, 0x00000000
			};
			
			return Image.createRGBImage(pix, w, h, true);
		}
		if (type == 2) {
			// higher powered shot

			final int w = 3, h = 14;
			int[] pix = {
				0x00000000, 0x800000FF, 0x00000000,
				
				0x800000FF, 0xFF8888FF, 0x800000FF,
				
				0x800000FF, 0xFF8888FF, 0x800000FF,
				
				0x800000FF, 0xFF8888FF, 0x800000FF,
				
				0x800000FF, 0xFF0088AA, 0x800000FF,
				
				0x808888FF, 0xFF0088AA, 0x808888FF,
				
				0x808888FF, 0xFF0088AA, 0x808888FF,
				
				0x808888FF, 0xFF0088AA, 0x808888FF,
				
				0x808888FF, 0xFF0088AA, 0x808888FF,
				
				0x800000FF, 0xFF0088AA, 0x800000FF,
				
				0x800000FF, 0xFF8888FF, 0x800000FF,
				
				0x800000FF, 0xFF8888FF, 0x800000FF,
				
				0x800000FF, 0xFF8888FF, 0x800000FF,
				
				0x00000000, 0x800000FF, 0x00000000,
			};
			return Image.createRGBImage(pix, w, h, true);
		}
		
		// ultimate shot
		
		final int w = 3, h = 20;
		int[] pix = {
				0x00000000, 0x80EEEEEE, 0x00000000,
				
				0x80EEEEEE, 0xFFEEEE88, 0x80EEEEEE,
				
				0x80EEEEEE, 0xFFEEEE88, 0x80EEEEEE,
				
				0x80EEEEEE, 0xFFEEEE88, 0x80EEEEEE,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEE88, 0xFFEEEE00, 0x80EEEE88,
				
				0x80EEEEEE, 0xFFEEEE88, 0x80EEEEEE,
				
				0x80EEEEEE, 0xFFEEEE88, 0x80EEEEEE,
				
				0x80EEEEEE, 0xFFEEEE88, 0x80EEEEEE,
				
				0x00000000, 0x80EEEEEE, 0x00000000
		};
		return Image.createRGBImage(pix, w, h, true);
	}
	
	/**
	 * Shrinks each box by 3 px on every side, then requires a strict edge-inside-range overlap on
	 * x and then on y. For a at x 0 and b at x 10, both 20 wide, the ranges are 3..17 and 13..27,
	 * and bX = 13 lies inside a.
	 */
	private static boolean intersects(MovingSprite a, MovingSprite b) {
		int distancia = 3;
		
		int aX = a.getX()+distancia, aX_ = a.getX() + a.getWidth()-distancia;
		int bX = b.getX()+distancia, bX_ = b.getX() + b.getWidth()-distancia;
		
		if ((aX < bX && bX < aX_) ||
				(aX < bX_ && bX_ < aX_) ||
				(bX < aX && aX < bX_) ||
				(bX < aX_ && aX_ < bX_)) {
			
			// overlap on the x axis
			
			int aY = a.getY()+distancia, aY_ = a.getY() + a.getHeight()-distancia;
			int bY = b.getY()+distancia, bY_ = b.getY() + b.getHeight()-distancia;
			
			if ((aY < bY && bY < aY_) ||
					(aY < bY_ && bY_ < aY_) ||
					(bY < aY && aY < bY_) ||
					(bY < aY_ && aY_ < bY_)) {
				
				// overlap on the y axis
				
				// they intersect!
				
				return true;
			}
		}
		return false;
	}
	
	protected final void keyReleased(int keyCode) {
		// -4 is handled the same as the game action RIGHT. The flag clears wherever the ship is,
		// so a release at the edge stops it too.
		if (getGameAction(keyCode) == Canvas.RIGHT || keyCode == -4) {
			// go right
			
			movingRight = false;
			
		} else if (getGameAction(keyCode) == Canvas.LEFT  || keyCode == -3) {
			// go left
			
			movingLeft = false;
			
		}
		
		// The vertical flags are checked separately from the horizontal ones, so one release
		// clears at most one horizontal and one vertical direction.
		if (getGameAction(keyCode) == Canvas.DOWN || keyCode == -2) {
			// go down
			movingDown = false;
			
		} else if (getGameAction(keyCode) == Canvas.UP  || keyCode == -1) {
			// go up
			movingUp = false;
		}
		
		if (keyCode == Canvas.KEY_NUM9) {
			firing = false;
		}
		
		if (keyCode == -6) {
			// left soft key: leave the game
			running = false;
			// After death the score is added to the stored ranking and the high-score screen is
			// shown; otherwise the menu is shown and nothing is saved.
			if (gameState != 1) {
				
				ScoreStore.init();
				ScoreEntry[] tempEntries = ScoreStore.load();
				
				int le = tempEntries.length;
				// The loaded entries are copied into an array one slot longer, and the current
				// game's entry fills the last slot.
				ScoreEntry[] entries = new ScoreEntry[le+1];
				
				// copy previous entries
				for (int i = 0; i < le; ++i) {
					entries[i] = tempEntries[i];
				}
				entries[le] = new ScoreEntry();
				entries[le].setScore(score);
				DateStamp date = new DateStamp();
				// The date is stored as day/month/year, day and month zero-padded (05/03/2026).
				entries[le].setDate(date.getDayOfMonth()+"/"+date.getMonth()+"/"+date.getYear());
				
				// The full list is written with ScoreEntry.PROPERTY_SCORE and then shown, with the
				// menu set as the screen that follows.
				new RankingWriter().write(entries, ScoreEntry.PROPERTY_SCORE);
				new HighScoreScreen(entries).setNextScreen(JassMidlet.getInstance().getMenu()).show();
				
			} else {
				JassMidlet.getInstance().getMenu().show();
			}
		}
		
		if (keyCode == -7) {
			// Soft key -7 only prints a line.
			System.out.println("Cmd 2");
		}
	}

	protected final void keyPressed(int keyCode) {
		// A direction flag is set only when the ship is not already at that edge. For a width of
		// 240 and a 24 px ship, right is accepted while x < 215.
		if (getGameAction(keyCode) == Canvas.RIGHT || keyCode == -4) {
			// go right
			
			if (player.getX() < screenWidth - player.getWidth() - 1) {
				movingRight = true;
			}
			
		} else if (getGameAction(keyCode) == Canvas.LEFT  || keyCode == -3) {
			// go left
			
			if (player.getX() > 0) {
				movingLeft = true;
			}
			
		}
		
		if (getGameAction(keyCode) == Canvas.DOWN || keyCode == -2) {
			// go down
			if (player.getY() < screenHeight - player.getHeight() - (font.getHeight() + 9)) {
				movingDown = true;
			}
			
		} else if (getGameAction(keyCode) == Canvas.UP  || keyCode == -1) {
			// go up
			if (player.getY() > 0) {
				movingUp = true;
			}
		}
		
		if (getGameAction(keyCode) == Canvas.FIRE || keyCode == -5) {
			// FIRE stops the ship at once; firing bullets is on KEY_NUM9 only.
			player.resetVelocityY();
			player.resetVelocityX();
		}
		
		if (keyCode == Canvas.KEY_NUM9) {
			firing = true;
		}
	}
	
	/**
	 * These static accessors give other classes in the package access to the canvas's private
	 * state.
	 */
	static MovingSprite getPlayer(ShooterCanvas c) {
		return c.player;
	}
	
	/**
	 * Moves the sprite by speed × velocity on each axis, so speed 2 with velocityX 3 moves it 6
	 * px. The player is then steered, clamped and tested for hits; an enemy or bullet is checked
	 * against the bounds. A sprite that matches none of these, such as a pickup, only moves.
	 */
	static void updateEntity(ShooterCanvas c, MovingSprite entity) {
		// movement is speed times direction
		int dy = entity.getSpeed()*entity.getVelocityY();
		int dx = entity.getSpeed()*entity.getVelocityX();
		
		// update her position (move)
		entity.setY(entity.getY() + dy);
		entity.setX(entity.getX() + dx);
		
		if (entity == c.player) {
			// accelerate towards the pressed directions, slow down otherwise

			if (c.movingRight || c.movingLeft || c.movingDown || c.movingUp) {
				if (c.movingRight) {
					entity.accelerateRight();
				} else if (c.movingLeft) {
					entity.accelerateLeft();
				} else {
					if (entity.getVelocityX() > 0) {
						entity.accelerateLeft();
					} else if (entity.getVelocityX() < 0) {
						entity.accelerateRight();
					}
				}
				
				if (c.movingDown) {
					entity.accelerateDown();
				} else if (c.movingUp) {
					entity.accelerateUp();
				} else {
					if (entity.getVelocityY() > 0) {
						entity.accelerateUp();
					} else if (entity.getVelocityY() < 0) {
						entity.accelerateDown();
					}
				}
			} else {
				if (entity.getVelocityX() > 0) {
					entity.accelerateLeft();
				} else if (entity.getVelocityX() < 0) {
					entity.accelerateRight();
				}
				
				if (entity.getVelocityY() > 0) {
					entity.accelerateUp();
				} else if (entity.getVelocityY() < 0) {
					entity.accelerateDown();
				}
			}
			
			if (c.firing) {
				// shoot! alternating between the two guns
				if (c.gunSide) {
					// Every bullet gets a 3 by 8 box and speed 18, whichever shot image is
					// current, so hits are tested with that box.
					MovingSprite bullet = new MovingSprite(c.bulletImage, 3, 8, c.player.getFirstGunX(), c.player.getFirstGunY(), 0);
					bullet.setSpeed(18);
					bullet.accelerateUp();
					c.bullets.addElement(bullet);
				} else {
					MovingSprite bullet = new MovingSprite(c.bulletImage, 3, 8, c.player.getSecondGunX(), c.player.getSecondGunY(), 0);
					bullet.setSpeed(18);
					bullet.accelerateUp();
					c.bullets.addElement(bullet);		
				}
				c.gunSide = !c.gunSide;
			}

			// keep her safe
			
			if (entity.getX() > c.screenWidth - entity.getWidth() - 1) {
				entity.setX(c.screenWidth - entity.getWidth() - 2);
				entity.resetVelocityX();
			} else if (entity.getX() < 0) {
				entity.setX(1);
				entity.resetVelocityX();
			}
			
			if (entity.getY() > c.screenHeight - entity.getHeight() - (c.font.getHeight() + 9)) {
				entity.setY(c.screenHeight - entity.getHeight() - (c.font.getHeight() + 10));
				entity.resetVelocityY();
			} else if (entity.getY() < 0) {
				entity.setY(1);
				entity.resetVelocityY();
			}
			
			// check for collisions with enemies
			
			int size = c.enemies.size();
			
			for (int i = 0; i < size; ++i) {
				MovingSprite enemy = (MovingSprite) c.enemies.elementAt(i);
				
				// react
				if (intersects(entity, enemy)) {
					// Each enemy hit costs 20 health, so five hits from 100 end the game; the
					// enemy is removed either way.
					entity.setHealth(entity.getHealth() - 20);
					if (entity.getHealth() <= 0) {
						// dead
						c.running = false;
						c.gameState = 2;
						
						new GameOverThread(c).start();
					}
					// Removing the enemy shrinks the Vector, so size is re-read to keep elementAt
					// within bounds.
					c.enemies.removeElement(c.enemies.elementAt(i));
					
					// important!
					size = c.enemies.size();
					
					// force repaint
					c.repaint();
				}
			}
			
			// check for collisions with pickups
			
			size = c.pickups.size();
			
			for (int i = 0; i < size; ++i) {
				MovingSprite pickup = (MovingSprite) c.pickups.elementAt(i);
				
				// react
				if (intersects(entity, pickup)) {
					// A pickup's state holds its type, set from prob when it was created: 0 is
					// health, 1 is fire power, and anything else is score.
					int pickupType = pickup.getState();
					
					if (pickupType == 0) {
						// health up
						
						entity.setHealth(entity.getHealth() + 20);
						
						if (entity.getHealth() > 100) {
							entity.setHealth(100);
						}
					} else if (pickupType == 1) {
						// fire power up
						
						entity.setFirePower(entity.getFirePower()+5);
						
						// Fire power rises by 5 and is capped at 50. The shot image changes only
						// on exact hits of 30, 40 and 50. For example, 25 becomes 30 and switches
						// to shot type 1.
						if (entity.getFirePower() > 50) {
							entity.setFirePower(50);
						} else if (entity.getFirePower() == 30) {
							// change bullet
							c.bulletImage = makeShotImage(1);
						} else if (entity.getFirePower() == 40) {
							// more damage...
							c.bulletImage = makeShotImage(2);
						} else if (entity.getFirePower() == 50) {
							// more damage...
							c.bulletImage = makeShotImage(3);
						}
					} else {
						// add to score
						
						c.score += 100;
					}
					c.pickups.removeElement(c.pickups.elementAt(i));
					
					size = c.pickups.size();
					
					// force repaint
					c.repaint();
				}
			}
		} else if (c.enemies.contains(entity)) {
			// remove it once it leaves the screen
			
			if (entity.getX() > c.screenWidth) {
				// An enemy is removed once it is fully past the left edge, past the right or
				// bottom edge, or above the top by its height plus the bar margin. return then
				// ends its update.
				c.enemies.removeElement(entity);
				return;
			} else if (entity.getX() < -entity.getWidth()-1) {
				c.enemies.removeElement(entity);
				return;
			}
			
			if (entity.getY() > c.screenHeight) {
				c.enemies.removeElement(entity);
				return;
			} else if (entity.getY() < -entity.getHeight() - (c.font.getHeight() + 9)) {
				c.enemies.removeElement(entity);
				return;
			}
			
		} else if (c.bullets.contains(entity)) {
			// remove it once it leaves the screen
			
			if (entity.getX() > c.screenWidth) {
				// Bullets use the same four bounds as enemies before any hit test.
				c.bullets.removeElement(entity);
				return;
			} else if (entity.getX() < -entity.getWidth()-1) {
				c.bullets.removeElement(entity);
				return;
			}
			
			if (entity.getY() > c.screenHeight) {
				c.bullets.removeElement(entity);
				return;
			} else if (entity.getY() < -entity.getHeight() - (c.font.getHeight() + 9)) {
				c.bullets.removeElement(entity);
				return;
			}
			
			// check if the bullet is colliding with an enemy
			
			int size = c.enemies.size();
			boolean searching = true;

			// searching turns false after the first hit, so one bullet damages at most one enemy.
			for (int i = 0; i < size && searching; ++i) {
				MovingSprite enemy = (MovingSprite) c.enemies.elementAt(i);
				
				if (intersects(entity, enemy)) {
					// I've hurt an enemy!
					enemy.setHealth(enemy.getHealth() - c.player.getFirePower());
					
					if (enemy.getHealth() <= 0) {
						// I've killed an enemy
						c.enemies.removeElement(enemy);
						
						// update score
						if (enemy.getState() == 1) {
							// State 1 is worth 20, states below 3 (other than 1) are worth 5,
							// state 3 is worth 15, and 4 and above are worth 25.
							c.score += 20;
						} else if (enemy.getState() < 3) {
							c.score += 5;
						} else if (enemy.getState() == 3) {
							c.score += 15;
						} else {
							c.score += 25;
						}
						
						
						// A new Random is seeded with the time on each kill. nextFloat() × 9 lies
						// in [0, 9), so prob is 0–8, and only 0, 1 and 2 drop a pickup: one chance
						// in three, one in nine for each type. For example, rnd 4.7 gives prob 4,
						// so nothing drops.
						Random r = new Random();
						r.setSeed(System.currentTimeMillis());
						float rnd = r.nextFloat()*9 % 9;
						
						int prob = (int)rnd;
						
						if (prob < 3) {
							// a pickup
							
							if (prob == 0) {
								// health up
								
								PickupSprite healthPlus = new PickupSprite(c.healthPlusImage, c.healthPlusImage.getWidth(), c.healthPlusImage.getHeight(), enemy.getX(), enemy.getY(), 0, 13);
								// The pickup starts at the dead enemy's position and drifts down
								// at speed 1; its state is set to prob so the player branch can
								// tell the types apart.
								healthPlus.accelerateDown();
								healthPlus.setSpeed(1);
								c.pickups.addElement(healthPlus);
							} else if (prob == 1) {
								// fire power up
								
								PickupSprite firePlus = new PickupSprite(c.firePlusImage, c.firePlusImage.getWidth(), c.firePlusImage.getHeight(), enemy.getX(), enemy.getY(), 1, 13);
								firePlus.accelerateDown();
								firePlus.setSpeed(1);
								c.pickups.addElement(firePlus);
							} else if (prob == 2) {
								// add to score
								
								PickupSprite scorePlus = new PickupSprite(c.scorePlusImage, c.scorePlusImage.getWidth(), c.scorePlusImage.getHeight(), enemy.getX(), enemy.getY(), 2, 13);
								scorePlus.accelerateDown();
								scorePlus.setSpeed(1);
								c.pickups.addElement(scorePlus);
							}
						}
					}
					
					// remove the bullet
					c.bullets.removeElement(entity);
					searching = false;
				}
			}
		}
	}
	
	/**
	 * These return the live Vectors themselves, so changes made by callers show up in what paint
	 * draws.
	 */
	static Vector getEnemies(ShooterCanvas c) {
		return c.enemies;
	}
	
	static Vector getBullets(ShooterCanvas c) {
		return c.bullets;
	}
	
	static Vector getPickups(ShooterCanvas c) {
		return c.pickups;
	}
	
	static int getStage(ShooterCanvas c) {
		return c.stage;
	}
	
	static Image getEnemyImage(ShooterCanvas c) {
		return c.enemyImage;
	}
	
	static int getScreenWidth(ShooterCanvas c) {
		return c.screenWidth;
	}
	
	static int getPhase(ShooterCanvas c) {
		return c.phase;
	}
	
	/**
	 * The phase and stage setters only store the value.
	 */
	static void setPhase(ShooterCanvas c, int phs) {
		c.phase = phs;
	}
	
	static void setStage(ShooterCanvas c, int stg) {
		c.stage = stg;
	}
	
	/**
	 * Turns false after the player dies or leaves with soft key -6.
	 */
	static boolean isRunning(ShooterCanvas c) {
		return c.running;
	}
}
