/*
 * Runs a vertical shooter on one full-screen canvas. The constructor loads the images, places the
 * player and starts a SpawnerThread. paint draws the scrolling background, steers enemies and
 * homing shots, then draws every sprite and the status lines. The static updateSprite moves one
 * sprite per call and settles firing, edge clamping, crashes, pickups, hits and removal of sprites
 * that leave the screen. Key handlers set flags that updateSprite reads, and the enemies, shots
 * and pickups vectors are shared by paint, updateSprite and the static accessors that other
 * classes call with the canvas.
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

/** Scrolling shooter canvas. The player's homing shots track enemy sprites. */
public final class GameCanvas2 extends Canvas
{
    /**
     * Loaded in the constructor but only handed out through getEnemyImage; paint draws each enemy
     * with that sprite's own image.
     */
    private Image enemyImage;
    /**
     * Drawn once per paint at vertical offset scrollY, so it slides down one pixel per frame.
     */
    private Image backgroundImage;
    /**
     * playerShotImage is replaced by larger images as fire power pickups raise the player's fire
     * power; homingImage is used only for HomingShot sprites and enemyShotImage only for shots
     * spawned by ShooterSprite enemies.
     */
    private Image playerShotImage, homingImage, enemyShotImage;
    /**
     * One image per pickup type; a kill picks one of them from a random roll.
     */
    private Image healthImage, firePowerImage, fireRateImage, scoreImage;
    private int width;
    private int height;
    /**
     * Grows by one each paint and jumps back to -height on reaching 0. With height 320 it runs
     * -320, -319, ..., -1, then becomes -320 again. Starting at -5 means the first wrap comes
     * after five frames.
     */
    private int scrollY = -5;
    private MovingSprite player;
    /**
     * Raised by kills and by score pickups, and shown zero-padded in paint.
     */
    private int score = 0;
    /**
     * Only shown in the status line and read or set through the static accessors.
     */
    private int level = 1;
    /**
     * Counts every enemy removed by a player shot, enemy shots included, because the increment
     * happens before the enemy-shot check.
     */
    private int kills = 0;
    /**
     * Holds enemy ships and also the enemy shots created in updateSprite, which carry state -2.
     * This is why a crash with an enemy shot hurts the player.
     */
    private Vector enemies = new Vector();//enemies
    private Vector shots = new Vector();//player shots
    private Vector pickups = new Vector();//pickups
    /**
     * The four movement flags and firing are set in keyPressed, cleared in keyReleased and read
     * only by the player branch of updateSprite.
     */
    private boolean goingRight = false;
    private boolean goingLeft = false;
    private boolean goingUp = false;
    private boolean goingDown = false;
    private boolean firing = false;
    /**
     * Flipped after every firing update, so consecutive shots leave from the first and second gun
     * in turn.
     */
    private boolean alternateShot = false;
    /**
     * 1 while playing; set to 2 when the player's health drops to zero or below. Any value other
     * than 1 makes paint draw the game over text and makes keyReleased save the score.
     */
    private int state = 0;
    private Thread spawnerThread;
    /**
     * Cleared by the exit key and by the player's death; other classes read it through isRunning.
     */
    private boolean running = true;
    /**
     * Counts first-gun shots in shot mode 1; a homing shot is added once it exceeds
     * homingThreshold.
     */
    private int shotCounter = 0;
    /**
     * Lowered by one per fire-rate pickup after shot mode 1 is reached, stopping at 0, so homing
     * shots come more often.
     */
    private int homingThreshold = 10;
    /**
     * Fire power of first-gun shots in shot mode 1; each fire-rate pickup that lowers
     * homingThreshold adds 7.
     */
    private int bulletDamage = 25;
    /**
     * Read by index 0 to 5 in both key handlers, so a caller-supplied array needs at least six
     * entries.
     */
    private int[] keyCodes;
    /**
     * Besides drawing text, its height sets the bottom margin (font height + 9) that keeps the
     * player above the status area.
     */
    private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);

    /**
     * A null keys argument selects the defaults. The images are loaded before the spawner thread
     * starts, so the thread sees a placed player and loaded images. If loading throws IOException,
     * the trace is printed and every image after the failing one stays null.
     */
    public GameCanvas2( int[] keys)
    {
        // default key codes: up, down, right, left, fire, exit
        if ( keys == null ) keys = new int[] { -1, -2, -4, -3, KEY_NUM9, -6 };
        // The array reference is kept as given, so later changes to the caller's array change the
        // controls.
        keyCodes = keys;
        // Full-screen mode is requested before the size is read, so width and height are taken
        // after the switch.
        setFullScreenMode( true );
        state = 1;
        width = this.getWidth();
        height = this.getHeight();
        try
        {
            Image playerImage = loadImage( "/extra/res/nave.PNG" );
            // Centres the player and rests it on the bottom margin. With width 240, a 20x24 image
            // and font height 15, x = 120 - 10 = 110 and y = 320 - 24 - 24 = 272 on a 320-high
            // screen. The final -1 is the sprite's state, which keeps the player out of the
            // shot-versus-enemy-shot branch of collides.
            player = new MovingSprite( playerImage, playerImage.getWidth(), playerImage.getHeight(), (width/2)-playerImage.getWidth()/2, height - playerImage.getHeight()-( font.getHeight()+9 ), -1 );
            // Horizontal velocity is capped at 6 and vertical at 5; updateSprite multiplies
            // velocity by the speed of 2 set below.
            player.setMaxVelocityX( 6 );
            player.setMaxVelocityY( 5 );
            player.setSpeed( 2 );
            player.setAccelerationX( 2 );
            enemyImage = loadImage( "/extra/res/naveI.PNG" );
            healthImage = loadImage( "/extra/res/healthplus.PNG" );
            firePowerImage = loadImage( "/extra/res/fireplus.PNG" );
            fireRateImage = loadImage( "/extra/res/fire2plus.PNG" );
            scoreImage = loadImage( "/extra/res/scoreplus.PNG" );
            // The background comes from the midlet rather than from a resource path.
            backgroundImage = JassMidlet.getInstance().getBackground();
            // Type -2 has no branch of its own in createSpriteImage, so the homing image comes
            // from its final else.
            playerShotImage = createSpriteImage( 0 );
            homingImage = createSpriteImage(-2);
            enemyShotImage = createSpriteImage( -1 );
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        // The spawner receives this canvas and works through the static accessors below.
        spawnerThread = new SpawnerThread( this );
        spawnerThread.start();
    }

    /**
     * Drawing also updates the game: scrollY moves, enemy velocities change and homing shots get
     * targets here, so this steering happens once per repaint. Each loop reads its vector's size
     * once and wraps each element in a try, so an exception for one sprite is printed and the rest
     * of the loop goes on.
     */
    protected final void paint( Graphics graphics )
    {
        if ( state == 1 )
        {
            // Sets black as the current colour; the background image is then drawn at the top-left
            // anchor 0.
            graphics.setColor( 0x000000 );
            // Do the scrolling background
            graphics.drawImage(backgroundImage, 0, scrollY, 0);
            scrollY++;
            // The test is for exact equality, which holds because scrollY always starts negative
            // and rises by one.
            if (scrollY == 0) scrollY = -height;

            // Draw the enemys
            int size = enemies.size();
            for (int i = 0; i < size; ++i)
            {
                try
                {
                    MovingSprite ms = (MovingSprite) enemies.elementAt(i);
                    graphics.drawImage( ms.getImage(), ms . getX(), ms . getY(), 0);
                    // States 3, 4 and anything above 5 chase the player sideways and dive when
                    // lined up. State 5 turns toward the player only near it vertically. States 2
                    // and below just accelerate down.
                    if ( ms.getState() > 2 && ms.getState() != 5)
                    {
                        //centre on the player and attack if below 5 pixels from player
                        if ( player.getX() - ms.getX() > -5 && player.getX() - ms.getX() < 5 )
                        {
                            //check if attacking
                            if ( ms.getState() == 3 )
                            {
                                //stop
                                ms.resetVelocityX();
                                // Only state 3 stops sideways and is capped at vertical velocity 3
                                // before diving; other chasing states dive at their current caps.
                                ms.setMaxVelocityY( 3 );
                            }
                            //slowly go down to the player
                            ms.accelerateDown();
                        }
                        else//wander
                        {
                            if ( ms.getState() == 3 )
                            {
                                // While not lined up, a state 3 enemy is capped at vertical
                                // velocity 1.
                                ms.setMaxVelocityY( 1 );
                                //slow the down velocity
                                int factor = ms.getVelocityY() - 1;
                                // Calls accelerateUp once for each unit of vertical velocity above
                                // 1: velocity 3 gives two calls, and velocity 1 or less gives
                                // none.
                                for ( int index = 0; index < factor; index++ )
                                    ms.accelerateUp();
                            }
                            //follow the play
                            if ( player.getX() > ms.getX() )
                                ms.accelerateRight();
                            else if ( player.getX() <  ms.getX() )
                                ms.accelerateLeft();
                        }
                    }// enemey zig-zag
                    else if ( ms.getState() == 5 )
                    {
                        // The test is true whenever the enemy is less than 50 pixels above the
                        // player, and also whenever it is level with or below the player, since
                        // the difference is then zero or negative.
                        if ( player.getY()  - ms.getY() < 50 )
                        {
                            if ( player.getX() > ms.getX() )
                                ms.accelerateRight();
                            else if ( player.getX() <  ms.getX() )
                                ms.accelerateLeft();
                        }
                    }
                    else ms.accelerateDown();//normal enemies
                }
                catch ( Exception e )
                { e.printStackTrace(); }
            }

            // Draw the player shots
            int l = shots.size();
            // Homing shots are steered toward their target's centre before drawing; ordinary shots
            // are just drawn.
            for (int i = 0; i < l; ++i)
            {
                try
                {
                    MovingSprite shot = (MovingSprite) shots.elementAt( i );
                    //check if the shot is homing
                    if ( shot instanceof HomingShot )
                    {
                        HomingShot homing = (HomingShot) shot;
                        // With no target, a new search runs each frame until findTarget returns an
                        // enemy above the shot.
                        if ( homing.getTarget()  == null )
                        {
                            // Passes 5 to findTarget, which picks the first enemy in vector order
                            // that lies higher on screen than the shot.
                            homing.setTarget( findTarget( homing, 5 ) );
                        }
                        else if ( enemies.contains( homing.getTarget() ) )
                        {
                            // There is a dead zone of three pixels either side of the target's
                            // centre. Target x 50 with width 20 gives centre 60: a shot at x 55
                            // accelerates right, one at 65 accelerates left, and one at 60 has its
                            // horizontal velocity reset.
                            if ( homing.getTarget() . getX() + homing.getTarget().getWidth()/2 - 3 > shot.getX() )
                                shot.accelerateRight();
                            else if ( homing.getTarget() . getX() +  homing.getTarget().getWidth()/2 + 3 < shot.getX() )
                                shot.accelerateLeft();
                            else  shot.resetVelocityX();
                            // Steers down while the shot's y is under centre + 3 and up otherwise.
                            // With centre y 40 and the shot at y 60, 43 > 60 fails and 37 < 60
                            // holds, so the shot accelerates up.
                            if ( homing.getTarget() . getY() + homing.getTarget().getHeight()/2 + 3 > shot.getY() )
                                shot.accelerateDown();
                            else if ( homing.getTarget() . getY() + homing.getTarget().getHeight()/2 - 3 < shot.getY() )
                                shot.accelerateUp();
                            else shot.resetVelocityY();
                        }
                        else
                        {
                            // A shot whose target is gone keeps any velocity it has; only a
                            // stopped shot is pushed upward, so it still leaves the screen.
                            if ( shot.getVelocityY() == 0 && shot.getVelocityX() == 0 )
                            {
                                shot.accelerateUp();
                            }
                        }
                    }
                    // Drawn after steering, so the image shows the position from before
                    // updateSprite next moves the shot.
                    graphics.drawImage( shot.getImage(), shot . getX(), shot . getY(), 0);
                }
                catch ( Exception e )
                { e.printStackTrace(); }
            }

            // Draw the pickups
            int size2 = pickups.size();
            // Pickups get no steering here; they only move when passed to updateSprite.
            for (int i = 0; i < size2; ++i)
            {
                try
                {
                    PickupSprite ms = (PickupSprite) pickups.elementAt( i );
                    graphics.drawImage( ms.getImage(), ms . getX(), ms . getY(), 0);
                }
                catch ( Exception e )
                { e.printStackTrace(); }
            }


        } // End if
        else // If game is over
        {
            graphics.setColor( 0xffffff );
            // The offsets of 40 and 20 roughly centre the text around the middle of the screen.
            graphics.drawString( "GAME OVER", (this.getWidth() / 2) - 40, (this.getHeight() / 2) - 20, 0 );
        }
        // The status lines and the player are drawn in both states.
        graphics.setColor( 0x00ffffff );

        // Draw the score, status and player ship
        String gameScore = "" + score;
        // Left-pads the score with zeros to eight digits: 1234 becomes "00001234". A longer score
        // is drawn unchanged.
        while(gameScore.length() < 8)
          gameScore = "0" + gameScore;
        graphics.drawString( "Score: " + gameScore, 5, 5,0 );
        // Placed one font height below the score line, at y = 10 + font height.
        graphics.drawString( new StringBuffer().append("Health:").append(player.getHealth()).append("%").append(" Lvl:").append(level).toString(), 5,10 + font.getHeight(),0);
        // Drawn last so the player appears above enemies, shots and pickups.
        graphics.drawImage( player.getImage(), player.getX(), player.getY(), 0);
    }

    //load an image, making magenta pixels transparent
    private static Image loadImage(String filename) throws IOException
    {
      // Loads the file as raw pixel data so the pixels can be changed before the Image is built.
      PixelImage resourcefile = PixelImage.load(filename);
      int rgb[] = resourcefile.getPixels();
      // Only pixels equal to that exact opaque value are cleared; nearby colours stay as they are.
      for ( int i = 0; i < rgb.length; i++)
      {
        //remove magenta
        if ( rgb[i] == 0xFFFF00FF)
        {
          rgb[i] = 0x00000000;
        }
      }

      // The final true makes createRGBImage honour the alpha channel, so the cleared pixels stay
      // transparent.
      return Image.createRGBImage( rgb, resourcefile.getWidth(), resourcefile.getHeight(), true);
    }

    //Generate custom Projectile images
    private static Image createSpriteImage( int type )
    {
        // Builds a projectile image from a row-major ARGB array 3 pixels wide, pixel (row, col) at
        // index row * 3 + col. Heights are 8 for type 0, 10 for type 1, 14 for type 2, 20 for type
        // 3 and 10 for type -1. Any other type, such as the -2 used for homing shots, falls
        // through to a second 10-high image.
        int data[] = null;
        if ( type == 0 )
        {
            // Each array's length must equal width times height as passed to createRGBImage, here
            // 3 * 8 = 24.
            data = new int[ 3 * 8 ];
            data[0] = 0x00000000;
            data[1] = 0x80ff8844;
            data[2] = 0x00000000;
            data[3] = 0x80ff8844;
            data[4] = 0xffffff00;
            data[5] = 0x80ff8844;
            data[6] = 0xccff8844;
            data[7] = 0xffffff00;
            data[8] = 0xccff8844;
            data[9] = 0xccff8844;
            data[10] = 0xffffff00;
            data[11] = 0xccff8844;
            data[12] = 0x80ff8844;
            data[13] = 0xffffff00;
            data[14] = 0x80ff8844;
            data[15] = 0x80ff8844;
            data[16] = 0xffffff00;
            data[17] = 0x80ff8844;
            data[18] = 0x80ff8844;
            data[19] = 0xffffff00;
            data[20] = 0x80ff8844;
            data[21] = 0x00000000;
            data[22] = 0x80ff8844;
            data[23] = 0x00000000;
            // Type 0 is the starting player-shot image.
            return Image.createRGBImage( data, 3, 8, true );
        }
        else if ( type == 1 )
        {
            // Types 1 to 3 are chosen when fire power reaches 30, 40 or 50 in updateSprite.
            data = new int[ 3 * 10 ];
            data[0] = 0x00000000;
            data[1] = 0x80880000;
            data[2] = 0x00000000;
            data[3] = 0x80880000;
            data[4] = 0xff884400;
            data[5] = 0x80880000;
            data[6] = 0xccff8844;
            data[7] = 0xffaa1111;
            data[8] = 0xccff8844;
            data[9] = 0xccff8844;
            data[10] = 0xffaa1111;
            data[11] = 0xccff8844;
            data[12] = 0xccff8844;
            data[13] = 0xffaa1111;
            data[14] = 0xccff8844;
            data[15] = 0xccff8844;
            data[16] = 0xffaa1111;
            data[17] = 0xccff8844;
            data[18] = 0x80880000;
            data[19] = 0xffaa1111;
            data[20] = 0x80880000;
            data[21] = 0x80880000;
            data[22] = 0xffaa1111;
            data[23] = 0x80880000;
            data[24] = 0x80880000;
            data[25] = 0xffaa1111;
            data[26] = 0x80880000;
            data[27] = 0x00000000;
            data[28] = 0x80880000;
            data[29] = 0x00000000;
            return Image.createRGBImage( data, 3, 10, true );
        }
        else if ( type == 2 )
        {
            data = new int[ 3 * 14 ];
            data[0] = 0x00000000;
            data[1] = 0x800000ff;
            data[2] = 0x00000000;
            data[3] = 0x800000ff;
            data[4] = 0xff8888ff;
            data[5] = 0x800000ff;
            data[6] = 0x800000ff;
            data[7] = 0xff8888ff;
            data[8] = 0x800000ff;
            data[9] = 0x800000ff;
            data[10] = 0xff8888ff;
            data[11] = 0x800000ff;
            data[12] = 0x800000ff;
            data[13] = 0xff0088aa;
            data[14] = 0x800000ff;
            data[15] = 0x808888ff;
            data[16] = 0xff0088aa;
            data[17] = 0x808888ff;
            data[18] = 0x808888ff;
            data[19] = 0xff0088aa;
            data[20] = 0x808888ff;
            data[21] = 0x808888ff;
            data[22] = 0xff0088aa;
            data[23] = 0x808888ff;
            data[24] = 0x808888ff;
            data[25] = 0xff0088aa;
            data[26] = 0x808888ff;
            data[27] = 0x800000ff;
            data[28] = 0xff0088aa;
            data[29] = 0x800000ff;
            data[30] = 0x800000ff;
            data[31] = 0xff8888ff;
            data[32] = 0x800000ff;
            data[33] = 0x800000ff;
            data[34] = 0xff8888ff;
            data[35] = 0x800000ff;
            data[36] = 0x800000ff;
            data[37] = 0xff8888ff;
            data[38] = 0x800000ff;
            data[39] = 0x00000000;
            data[40] = 0x800000ff;
            data[41] = 0x00000000;
            return Image.createRGBImage( data, 3, 14, true );
        }
        else if ( type == 3 )
        {
            data = new int[ 3 * 20 ];
            data[0] = 0x00000000;
            data[1] = 0x80eeeeee;
            data[2] = 0x00000000;
            data[3] = 0x80eeeeee;
            data[4] = 0xffeeee88;
            data[5] = 0x80eeeeee;
            data[6] = 0x80eeeeee;
            data[7] = 0xffeeee88;
            data[8] = 0x80eeeeee;
            data[9] = 0x80eeeeee;
            data[10] = 0xffeeee88;
            data[11] = 0x80eeeeee;
            data[12] = 0x80eeee88;
            data[13] = 0xffeeee00;
            data[14] = 0x80eeee88;
            data[15] = 0x80eeee88;
            data[16] = 0xffeeee00;
            data[17] = 0x80eeee88;
            data[18] = 0x80eeee88;
            data[19] = 0xffeeee00;
            data[20] = 0x80eeee88;
            data[21] = 0x80eeee88;
            data[22] = 0xffeeee00;
            data[23] = 0x80eeee88;
            data[24] = 0x80eeee88;
            data[25] = 0xffeeee00;
            data[26] = 0x80eeee88;
            data[27] = 0x80eeee88;
            data[28] = 0xffeeee00;
            data[29] = 0x80eeee88;
            data[30] = 0x80eeee88;
            data[31] = 0xffeeee00;
            data[32] = 0x80eeee88;
            data[33] = 0x80eeee88;
            data[34] = 0xffeeee00;
            data[35] = 0x80eeee88;
            data[36] = 0x80eeee88;
            data[37] = 0xffeeee00;
            data[38] = 0x80eeee88;
            data[39] = 0x80eeee88;
            data[40] = 0xffeeee00;
            data[41] = 0x80eeee88;
            data[42] = 0x80eeee88;
            data[43] = 0xffeeee00;
            data[44] = 0x80eeee88;
            data[45] = 0x80eeee88;
            data[46] = 0xffeeee00;
            data[47] = 0x80eeee88;
            data[48] = 0x80eeeeee;
            data[49] = 0xffeeee88;
            data[50] = 0x80eeeeee;
            data[51] = 0x80eeeeee;
            data[52] = 0xffeeee88;
            data[53] = 0x80eeeeee;
            data[54] = 0x80eeeeee;
            data[55] = 0xffeeee88;
            data[56] = 0x80eeeeee;
            data[57] = 0x00000000;
            data[58] = 0x80eeeeee;
            data[59] = 0x00000000;
            return Image.createRGBImage( data, 3, 20, true );
        }
        else if ( type == -1 )
        {
            // Type -1 is the enemy-shot image.
            data = new int[ 3 * 10 ];
            data[0] = 0x00000000;
            data[1] = 0x80008800;
            data[2] = 0x00000000;
            data[3] = 0x80008800;
            data[4] = 0xff008844;
            data[5] = 0x80008800;
            data[6] = 0x80008800;
            data[7] = 0xff11aa11;
            data[8] = 0x80008800;
            data[9] = 0xcc44ff88;
            data[10] = 0xff11aa11;
            data[11] = 0xcc44ff88;
            data[12] = 0xcc44ff88;
            data[13] = 0xff11aa11;
            data[14] = 0xcc44ff88;
            data[15] = 0xcc44ff88;
            data[16] = 0xff11aa11;
            data[17] = 0xcc44ff88;
            data[18] = 0xcc44ff88;
            data[19] = 0xff11aa11;
            data[20] = 0xcc44ff88;
            data[21] = 0x80008800;
            data[22] = 0xff11aa11;
            data[23] = 0x80008800;
            data[24] = 0x80008800;
            data[25] = 0xff11aa11;
            data[26] = 0x80008800;
            data[27] = 0x00000000;
            data[28] = 0x80008800;
            data[29] = 0x00000000;
            return Image.createRGBImage( data, 3, 10, true );
        }
        else
        {
            // Reached for every type not matched above.
            data = new int[ 3 * 10 ];
            data[0] = 0x00000000;
            data[1] = 0x80aaaaaa;
            data[2] = 0x00000000;
            data[3] = 0x80aaaaaa;
            data[4] = 0xffaa88aa;
            data[5] = 0x80aaaaaa;
            data[6] = 0x80aaaaaa;
            data[7] = 0xffcc8888;
            data[8] = 0x80aaaaaa;
            data[9] = 0xffffaa88;
            data[10] = 0xffcc8888;
            data[11] = 0xffffaa88;
            data[12] = 0xffffaa88;
            data[13] = 0xffcc8888;
            data[14] = 0xffffaa88;
            data[15] = 0xffffaa88;
            data[16] = 0xffcc8888;
            data[17] = 0xffffaa88;
            data[18] = 0xffffaa88;
            data[19] = 0xffcc8888;
            data[20] = 0xffffaa88;
            data[21] = 0x80aaaaaa;
            data[22] = 0xffcc8888;
            data[23] = 0x80aaaaaa;
            data[24] = 0x80aaaaaa;
            data[25] = 0xffcc8888;
            data[26] = 0x80aaaaaa;
            data[27] = 0x00000000;
            data[28] = 0x80aaaaaa;
            data[29] = 0x00000000;
            return Image.createRGBImage( data, 3, 10, true );
        }
    }

    /**
     * Returns whether two sprites' boxes overlap. One case is special: when the first sprite has
     * state 0, as player and homing shots do, and the second has state -2, as enemy shots do. That
     * case uses a box wider than the sprite and much taller. Every other pair uses boxes inset by
     * 3 pixels on each side. All comparisons are strict, so edges that only touch do not count.
     */
    private static boolean collides( MovingSprite first, MovingSprite second )
    {
      boolean collided = false;


      if ( first.getState() == 0 && second.getState() == -2 )
      {
        // a player shot against an enemy shot uses a widened, taller box
        int topSide1 = first.getY()+3;
        // The first sprite's box reaches five heights below its top. An 8-high shot at y 100 spans
        // 103 to 140, so an enemy shot whose top edge is at 113 (y 110) is hit.
        int bottomSide1 = first.getY() + 5 *  first.getHeight();
        int leftSide1 = first.getX()-3;
        int rightSide1 = first.getX() + first.getWidth() + 3;

        int topSide2 = second.getY()+3;
        int leftSide2 = second.getX()-3;
        int rightSide2 = second.getX() + second.getWidth() + 3;

        // The four tests cover one box's left or right edge lying inside the other's span, in
        // either direction.
        if( ( leftSide1 < leftSide2 && leftSide2 < rightSide1)
        ||  ( leftSide1 < rightSide2 && rightSide2 < rightSide1 )
        ||  ( leftSide2 < leftSide1 && leftSide1 < rightSide2 )
        ||  ( leftSide2 < rightSide1 && rightSide1 <  rightSide2 ) )
        {
          // Only the second sprite's top edge is tested against the first's span; its bottom edge
          // is not computed.
          if( topSide1 < topSide2 && topSide2 < bottomSide1 )
          {
            collided = true;
          }
        }

      }
      else
      {
        // collision detection between two sprites
        int topSide1 = first.getY()+3;
        // Insetting by 3 pixels shrinks the hit area. A 20x20 sprite at (10, 10) gets the box
        // 13..27 on both axes.
        int bottomSide1 = first.getY() + first.getHeight() -3;
        int leftSide1 = first.getX()+3;
        int rightSide1 = first.getX() + first.getWidth() - 3;

        int topSide2 = second.getY()+3;
        int bottomSide2 = second.getY() + second.getHeight() - 3;
        int leftSide2 = second.getX()+3;
        int rightSide2 = second.getX() + second.getWidth() - 3;

        if( ( leftSide1 < leftSide2 && leftSide2 < rightSide1)
        ||  ( leftSide1 < rightSide2 && rightSide2 < rightSide1 )
        ||  ( leftSide2 < leftSide1 && leftSide1 < rightSide2 )
        ||  ( leftSide2 < rightSide1 && rightSide1 <  rightSide2 ) )
        {
          // Vertical overlap uses the same four edge-inside-span tests as horizontal overlap.
          if( ( topSide1 < topSide2 && topSide2 < bottomSide1 )
          || (topSide1 < bottomSide2 && bottomSide2 < bottomSide1)
          || (topSide2 < topSide1 && topSide1 < bottomSide2)
          || (topSide2 < bottomSide1 && bottomSide1 < bottomSide2 ))
          {
            collided = true;
          }
        }
      }

      return collided;
    }

    /**
     * During play, releasing a key clears the matching flag. Releasing the exit key also stops the
     * game and shows the menu. In any other state, releasing any key saves the score and opens the
     * high-score screen.
     */
    protected final void keyReleased(int keyCode)
    {


        if ( state == 1)
        {
            // Right is tested before left, and down before up, so one key code clears at most one
            // flag of each pair.
            if( keyCode == keyCodes[2] )
            goingRight = false;
            else if ( keyCode == keyCodes[3] )
            goingLeft = false;
            if ( keyCode == keyCodes[1] ) goingDown = false;
            else if ( keyCode == keyCodes[0] )
            goingUp = false;
            // keyCode57 - fire
            if (keyCode == keyCodes[4])
            {
                firing = false;
            }// exit
            if ( keyCode  == keyCodes [5] )
            {
                running = false;
                // The menu is shown right after running is cleared, which other classes can read
                // through isRunning.
                JassMidlet.getInstance().getMenu().show();
            }
        }
        else//go to high-score screen
        {
          //SAVING SCORE
          ScoreStore.load();
          HighScoreScreen hs;
          ScoreEntry[] scores = ScoreStore.getScores();
          int scoreEntries = scores . length;
          ScoreEntry[] newScores = new ScoreEntry[scoreEntries + 1];
          for ( int i = 0; i < scoreEntries; i++ )
          {
            try
            {
              newScores [i]  = scores[i];
            }
            catch ( Exception e )
            {e.printStackTrace();}
          }
          // The new entry holds this game's score and the current date.
          newScores[scoreEntries] = new ScoreEntry();
          newScores[scoreEntries].setScore( score );
          DateStamp ds = new DateStamp();
          // The date is joined as day/month/year, day and month zero-padded (05/03/2026).
          newScores[scoreEntries].setDate( new StringBuffer().append(ds.getDayOfMonth()).append("/").append(ds.getMonth()).append("/").append(ds.getYear()).toString() );
          // The whole array, new entry included, is passed with ScoreEntry.PROPERTY_SCORE before
          // the screen is built.
          new RankingWriter().write( newScores, ScoreEntry.PROPERTY_SCORE );
          //SAVED AND DISPLAYED
          hs = new HighScoreScreen( newScores );
          // The high-score screen gets the menu as its next screen and is shown at once.
          hs . setNextScreen( JassMidlet.getInstance().getMenu() ) . show();
        }
    }

    /**
     * Unlike keyReleased, this does not check state, so flags can also be set after the game ends.
     */
    protected final void keyPressed(int keyCode)
    {
        // A direction flag is set only when the player is not already at that edge. With width 240
        // and a 20-wide player, right is accepted only while x < 219, the same limit the clamp in
        // updateSprite uses.
        if( keyCode == keyCodes[2] && player.getX() < width - player.getWidth() - 1 )
            goingRight = true;
        else if ( keyCode == keyCodes[3] && player.getX() > 0 )
            goingLeft = true;
        // Down is refused once the player reaches the bottom margin of font height + 9 used by the
        // clamp.
        if ( keyCode == keyCodes[1] && player.getY() < height - player.getHeight() -(font.getHeight()+9) ) goingDown = true;
        else if ( keyCode == keyCodes[0] && player.getY() > 0 )
            goingUp = true;
        // exit key - stop moving
        if ( keyCode == keyCodes[5] )
        {
          // Both velocities are zeroed on press; the menu switch itself happens on release.
          player.resetVelocityY();
          player.resetVelocityX();
        }
        // keyCode57 - fire
        if ( keyCode == keyCodes[4] )
        {
            firing = true;
        }
    }

    /**
     * Returns an enemy from the shared enemies vector, or null when none qualifies or the vector
     * is empty. For 5 and for 2 it returns the first enemy in vector order whose y is less than
     * the shot's. For any other value it returns the first element. Because enemy shots live in
     * the same vector, a homing shot can lock onto an enemy shot.
     */
    private MovingSprite findTarget( MovingSprite shot,int direction )
    {
        if ( direction == 5 )
        {
            int size = enemies.size();
            for ( int indexCount = 0; indexCount < size ; indexCount++)
            {
                try
                {
                    MovingSprite enemy = (MovingSprite) enemies.elementAt(indexCount);
                    // only pick targets above the shot
                    if ( enemy.getY() < shot.getY() )
                    {
                        // Returns the first match in vector order, not the nearest enemy.
                        return enemy;
                    }
                }
                catch ( Exception e )
                { e.printStackTrace(); }
            }
            return null;
        }
        else if ( direction == 2 )
        {
            int size = enemies.size();
            for ( int indexCount = 0; indexCount < size ; indexCount++)
            {
                try
                {
                    MovingSprite enemy = (MovingSprite) enemies.elementAt(indexCount);
                    // only pick targets above the shot
                    if ( enemy.getY() < shot.getY() )
                    {
                        return enemy;
                    }
                }
                catch ( Exception e )
                { e.printStackTrace(); }
            }
            return null;
        }
        else
        {
            int size = enemies.size();
            for ( int indexCount = 0; indexCount < size ; indexCount++)
            {
                try
                {
                    // An exception for one element is printed and the loop moves on to the next
                    // index.
                    return (MovingSprite) enemies.elementAt(indexCount);
                }
                catch ( Exception e )
                { e.printStackTrace(); }
            }
            return null;
        }
    }

    /**
     * These static helpers take the canvas as a parameter so classes in this package can read and
     * change its private fields.
     */
    static MovingSprite getPlayer( GameCanvas2 canvas )
    {
        return canvas.player;
    }

    /**
     * Moves one sprite by speed times velocity on each axis, then applies the rules for its kind.
     * A ShooterSprite may add an enemy shot. The player gets steering, firing, clamping, crashes
     * and pickups. A sprite in enemies or shots is removed once off screen, and a surviving player
     * shot is tested against enemies. A sprite in neither vector, such as a pickup, is only moved.
     */
    static void updateSprite( GameCanvas2 canvas, MovingSprite sprite )
    {
        MovingSprite at = sprite;
        GameCanvas2 ntoy = canvas;
        // Each axis moves by speed times velocity. With speed 2 and velocity 3, the sprite moves
        // 6 pixels per call.
        at.setY( at.getY() + at.getSpeed() * at.getVelocityY() );
        at.setX( at.getX() + at.getSpeed() * at.getVelocityX() );
        // Fire the shots
        if ( at  instanceof ShooterSprite )
        {
            if ( ((ShooterSprite)at).shouldFire() )
            {
                // Enemy shots are 3x10, start at the shooter's first gun and carry state -2, which
                // collides and the kill code check.
                MovingSprite t2 = new MovingSprite( ntoy . enemyShotImage, 3, 10, at.getFirstGunX(), at.getFirstGunY() ,-2);
                // The shot's speed grows with the shooter's: speed 2 and velocity 3 give 2 *
                // (3 + 1) + 5 = 13.
                t2.setSpeed( at.getSpeed() * (at.getVelocityY()+1) + 5  );
                t2.setFirePower( ((ShooterSprite)at).getShotFirePower() );
                // With health 0, any player shot with positive fire power destroys it on contact,
                // yet the shot itself is kept.
                t2.setHealth( 0 );
                // Capping vertical velocity at 1 before accelerating down keeps the shot's
                // movement per call equal to its speed.
                t2.setMaxVelocityY( 1 );
                t2.setState( -2 );
                t2.accelerateDown();
                // Enemy shots go into the enemies vector, so the crash loop below applies them to
                // the player like any enemy, taking their fire power from its health.
                ntoy.enemies.addElement( t2 );
            }
        }
        // check if player
        if ( at  == ntoy.player )
        {

            // With no direction held, each axis moves one acceleration step toward zero per call,
            // so the player glides to a stop.
            if ( ntoy.goingRight == false && ntoy.goingLeft == false && ntoy.goingDown == false && ntoy.goingUp == false)
            {
                if ( at.getVelocityX() > 0 )
                    at.accelerateLeft();
                else if ( at.getVelocityX() < 0 )
                    at.accelerateRight();

                if ( at.getVelocityY() > 0 )
                    at.accelerateUp();
                else if ( at.getVelocityY() < 0 )
                    at.accelerateDown();
            }
            else
            {
                // A held direction wins on its axis, right over left and down over up. An axis
                // whose keys are not held slows toward zero as above.
                if ( ntoy.goingRight)
                    at.accelerateRight();
                else if ( ntoy.goingLeft)
                    at.accelerateLeft();
                else if ( at.getVelocityX() > 0 )
                    at.accelerateLeft();
                else if ( at.getVelocityX() < 0 )
                    at.accelerateRight();

                if ( ntoy.goingDown )
                    at.accelerateDown();
                else if ( ntoy.goingUp )
                    at.accelerateUp();
                else if ( at.getVelocityY() > 0 )
                    at.accelerateUp();
                else if ( at.getVelocityY() < 0 )
                    at.accelerateDown();
            }


            // One shot is fired per update while fire is held, from alternating guns.
            if ( ntoy.firing)
            {
                // In shot mode 0, shot damage equals the player's fire power; otherwise the left-edge
                // shot uses bulletDamage.
                if ( ntoy.player.getShotMode() == 0)
                {
                    // Mode 0 shots are 3x8, move at speed 18 and take the player's current fire
                    // power as damage.
                    if ( ntoy.alternateShot)
                    {
                        MovingSprite t2 = new  MovingSprite( ntoy.playerShotImage, 3, 8, ntoy.player.getFirstGunX(), ntoy.player.getFirstGunY(), 0);
                        t2.setSpeed( 18 );
                        t2.accelerateUp();
                        t2.setFirePower( ntoy.player.getFirePower() );
                        ntoy.shots.addElement( t2 );
                    }
                    else
                    {
                        MovingSprite t2 = new  MovingSprite( ntoy.playerShotImage, 3, 8, ntoy.player.getSecondGunX(), ntoy.player.getSecondGunY(), 0);
                        t2.setSpeed( 18 );
                        t2.accelerateUp();
                        t2.setFirePower( ntoy.player.getFirePower() );
                        ntoy.shots.addElement( t2 );
                    }
                }
                else
                {
                    // Mode 1: only first-gun shots add to shotCounter. When the count passes
                    // homingThreshold, a homing shot joins the normal one and the count restarts.
                    // With threshold 10, the 11th first-gun shot adds one, about every 22 firing
                    // updates. At threshold 0 every first-gun shot adds one.
                    if ( ntoy.alternateShot)
                    {
                        MovingSprite t2 = new  MovingSprite( ntoy.playerShotImage, 3, 8, ntoy.player.getFirstGunX(), ntoy.player.getFirstGunY(), 0);
                        t2.setSpeed( 18 );
                        t2.setFirePower( ntoy.bulletDamage );
                        t2.accelerateUp();
                        ntoy.shots.addElement( t2 );

                        ntoy.shotCounter++;
                        if ( ntoy.shotCounter > ntoy.homingThreshold )
                        {
                            // Built with state 0, so collides uses the tall box when it meets an
                            // enemy shot.
                            t2 = new  HomingShot( ntoy.homingImage, 3, 8, ntoy.player.getFirstGunX(), ntoy.player.getFirstGunY(), 0);
                            ((HomingShot)t2).setTarget ( ntoy.findTarget( t2, 5 ) );
                            // Homing shots move at speed 10 with a velocity of at most 1 on each axis.
                            t2.setSpeed( 10 );
                            t2.setMaxVelocityX( 1 );
                            t2.setMaxVelocityY( 1 );
                            t2.accelerateUp();
                            ntoy.shots.addElement( t2 );
                            ntoy.shotCounter = 0;
                        }
                    }
                    else
                    {
                        // The second-gun shot gets no setFirePower call here, unlike the first-gun
                        // shot.
                        MovingSprite t2 = new  MovingSprite( ntoy.playerShotImage, 3, 8, ntoy.player.getSecondGunX(), ntoy.player.getSecondGunY(), 0);
                        t2.setSpeed( 18 );
                        t2.accelerateUp();
                        ntoy.shots.addElement( t2 );
                        // The second gun tests the counter but never raises it, so it fires a
                        // homing shot only when the count is already above the threshold.
                        if ( ntoy.shotCounter > ntoy.homingThreshold )
                        {
                            t2 = new  HomingShot( ntoy.homingImage, 3, 8, ntoy.player.getSecondGunX(), ntoy.player.getSecondGunY(), 0);
                            ((HomingShot)t2).setTarget ( ntoy.findTarget( t2 , 2) );
                            t2.setSpeed( 10 );
                            t2.setMaxVelocityX( 1 );
                            t2.setMaxVelocityY( 1 );
                            t2.accelerateUp();
                            ntoy.shots.addElement( t2 );
                            ntoy.shotCounter = 0;
                        }
                    }
                }
                // Flipped only while firing, so the gun order carries over from one burst to the
                // next.
                ntoy.alternateShot = !ntoy.alternateShot;
            }

            // Stay within boundaries
            if ( at.getX() > ntoy.width - at.getWidth() - 1 )
            {
                at.setX( ntoy.width - at.getWidth() - 2);
                at.resetVelocityX();
            }
            else if ( at.getX() < 0 )
            {
                at.setX( 1 );
                at.resetVelocityX();
            }

            // The bottom clamp sets y one pixel above the limit it tests, matching the margin
            // keyPressed checks before allowing down.
            if ( at.getY() > ntoy.height - at.getHeight() -(ntoy.font.getHeight()+9) )
            {
                at.setY( ntoy.height - at.getHeight() - (ntoy.font.getHeight()+10) );
                at.resetVelocityY();
            }
            else if ( at.getY() < 0 )
            {
                at.setY( 1 );
                at.resetVelocityY();
            }

            //make the player crash into enemys
            int i = ntoy.enemies.size();
            for ( int index = 0 ; index  < i; index++ )
            {
                try
                {
                    if ( collides( at, (MovingSprite) ntoy.enemies.elementAt( index ) )  )
                    {
                        // Damage equals the enemy's fire power, so an enemy shot costs its shot's.
                        at.setHealth( at.getHealth() - ((MovingSprite) ntoy.enemies.elementAt( index ) ).getFirePower());//remove fire power of enemy from player's health
                        if ( at.getHealth() <= 0 )
                        {
                            // Death ends play: running is cleared, state becomes 2 so paint
                            // switches to game over, and a DelayThread is started with this
                            // canvas.
                            ntoy.running = false;
                            ntoy.state = 2;
                            (new DelayThread( ntoy )).start();
                        }
                        ntoy.enemies.removeElement(  ntoy.enemies.elementAt( index ) ); // delete that enemy
                        i = ntoy.enemies.size();
                        ntoy.repaint();
                    }
                }
                catch ( Exception e )
                { e.printStackTrace(); }
            }

            //if picked up power up, remove it and give the player the powerup
            i = ntoy.pickups.size();
            for ( int index = 0 ; index  < i; index++ )
            {
                try
                {
                    if ( collides( at, (MovingSprite) ntoy.pickups.elementAt( index ) ) )
                    {
                        //check power up type
                        int type = ((MovingSprite) ntoy.pickups.elementAt( index ) ).getState();
                        // Health 90 plus 20 gives 110, which is capped back to 100.
                        if ( type == 0 )
                        {
                            //increase health
                            at.setHealth( at.getHealth() + 20 );
                            // limit at 100%
                            if ( at.getHealth() > 100 )
                                at.setHealth( 100 );
                        }
                        else if ( type == 1 )
                        {
                            // Fire power rises by 5 up to 50. The shot image changes only when it
                            // lands exactly on 30, 40 or 50; for example, 25 to 30 switches to
                            // image type 1.
                            at.setFirePower( at.getFirePower() + 5 );
                            //limit fire power to 50
                            if ( at.getFirePower() > 50 )
                                at.setFirePower( 50 );
                            else if ( at.getFirePower() == 30 )
                            {
                                ntoy.playerShotImage = createSpriteImage(1);
                            }
                            else if ( at.getFirePower() == 40 )
                            {
                                ntoy.playerShotImage = createSpriteImage(2);
                            }
                            else if ( at.getFirePower() == 50 )
                            {
                                ntoy.playerShotImage = createSpriteImage(3);
                            }
                        }
                        else if ( type == 2 )
                        {
                            // A flat 100 points, separate from kill scoring.
                            ntoy.score = ntoy.score + 100;
                        }
                        else if ( ntoy.player.getShotMode() == 0 )
                        {
                            ntoy.player.setShotMode(1);
                        }
                        else
                        {
                            if ( ntoy.homingThreshold > 0 )
                            {
                                ntoy.homingThreshold--;
                            ntoy.bulletDamage += 7;
                            }
                        }

                        // The pickup is removed only when the player touches it.
                        ntoy.pickups.removeElement(  ntoy.pickups.elementAt( index ) ); // delete that power up
                        i = ntoy.pickups.size();
                        ntoy.repaint();
                    }
                }
                catch ( Exception e )
                { e.printStackTrace(); }
            }

        }
        else
        {
            // Remove those that go off the screen
            if ( ntoy.enemies.contains( at ) )
            {
                // Off-screen enemies are removed and the method returns. The top limit sits font
                // height + 9 above the sprite's own height, which gives room for entry from above.
                if ( at.getX() > ntoy.width )
                {
                    ntoy.enemies.removeElement( at);
                    return ;
                }
                else if ( at.getX() < -at.getWidth() - 1)
                {
                    ntoy.enemies.removeElement( at);
                    return ;
                }
                else if ( at.getY() > ntoy.height )
                {
                    ntoy.enemies.removeElement( at );
                    return ;
                }
                else if ( at.getY() < -at.getHeight() -(ntoy.font.getHeight()+9) )
                {
                    ntoy.enemies.removeElement( at );
                    return ;
                }
            }
            else if ( ntoy.shots.contains( at ) )
            {
                // Shots use the same four off-screen limits as enemies.
                if ( at.getX() > ntoy.width )
                {
                    ntoy.shots.removeElement( at);
                    return ;
                }
                else if ( at.getX() < -at.getWidth() - 1)
                {
                    ntoy.shots.removeElement( at);
                    return ;
                }
                else if ( at.getY() > ntoy.height )
                {
                    ntoy.shots.removeElement( at );
                    return ;
                }
                else if ( at.getY() < -at.getHeight() -(ntoy.font.getHeight()+9) )
                {
                    ntoy.shots.removeElement( at );
                    return ;
                }
                else
                {
                    // Tests the shot against enemies in vector order; searching goes false after
                    // the first hit, so one shot damages at most one sprite per call.
                    int i = ntoy.enemies.size();
                    boolean searching = true;
                    for ( int i1 = 0; searching && i1 < i; i1++ )
                    {
                        try
                        {
                            MovingSprite enemy = (MovingSprite) ntoy.enemies.elementAt(i1);
                            if ( collides( at, enemy ) )
                            {
                                // Damage equals the shot's fire power.
                                enemy.setHealth( enemy.getHealth() - at.getFirePower() );
                                if ( enemy.getHealth() <= 0 )
                                {
                                    ntoy.enemies.removeElement( enemy );
                                    // Counted before the enemy-shot test, so destroying an enemy
                                    // shot also adds to kills.
                                    ntoy.kills++;
                                    // Only ships score and drop pickups; destroyed enemy shots
                                    // give neither.
                                    if ( enemy.getState() != -2 )
                                    {
                                        // Increase the score
                                        if ( enemy  instanceof ShooterSprite )//increase score from kill
                                        {
                                            // Shooters score 50 in state 1, 35 in other states
                                            // below 3, 45 in state 3 and 65 above it.
                                            if ( enemy.getState() < 3 )
                                            {
                                                if ( enemy.getState() == 1 )
                                                    ntoy.score += 50;
                                                else
                                                    ntoy.score += 35;
                                            }
                                            else
                                            {
                                                if ( enemy.getState() == 3 )
                                                    ntoy.score += 45;
                                                else    ntoy.score += 65;
                                            }
                                        }
                                        else
                                        {
                                            // Plain enemies score 20 in state 1, 5 in other states
                                            // below 3, 15 in state 3 and 25 above it.
                                            if ( enemy.getState() < 3 )
                                            {
                                                if ( enemy.getState() == 1 )
                                                    ntoy.score += 20;
                                                else  ntoy.score += 5;
                                            }
                                            else
                                            {
                                                if ( enemy.getState() == 3 )
                                                    ntoy.score += 15;
                                                else
                                                    ntoy.score  += 25;
                                            }
                                        }
                                        // A new generator is seeded from the clock on each kill.
                                        // nextFloat is in [0, 1), so v lies in [0, 9) and the int
                                        // is 0 to 8; the % 9 leaves it unchanged. For example, v =
                                        // 2.7 gives 2, a score pickup.
                                        Random rng = new Random();
                                        rng.setSeed( System.currentTimeMillis() );
                                        float v = ((rng.nextFloat()*9.0f));
                                        int powerup = ((int)v) % 9;
                                        // Generate power up - 4 in 9 chance
                                        if ( powerup < 4 )
                                        {
                                            // health pickup
                                            if ( powerup == 0 )
                                            {
                                                // The pickup's state is set to its type, which the
                                                // player's pickup loop reads back with getState. It
                                                // appears where the enemy was.
                                                MovingSprite pickup = new PickupSprite( ntoy.healthImage, ntoy.healthImage.getWidth() , ntoy.healthImage.getHeight(), enemy.getX() , enemy.getY() , 0 , 13);
                                                pickup.accelerateDown();
                                                // The speed is set after accelerateDown; the pickup
                                                // only moves when passed to updateSprite.
                                                pickup.setSpeed( 5 );
                                                ntoy.pickups.addElement( pickup );
                                            }
                                            else if ( powerup == 1 )
                                            {
                                                MovingSprite pickup = new PickupSprite( ntoy.firePowerImage, ntoy.firePowerImage.getWidth() , ntoy.firePowerImage.getHeight(), enemy.getX() , enemy.getY() , 1, 13);
                                                pickup.accelerateDown();
                                                pickup.setSpeed( 5 );
                                                ntoy.pickups.addElement( pickup );
                                            }
                                            else if ( powerup == 2 )
                                            {
                                                MovingSprite pickup = new PickupSprite( ntoy.scoreImage, ntoy.scoreImage.getWidth() , ntoy.scoreImage.getHeight(), enemy.getX() , enemy.getY() , 2, 13);
                                                pickup.accelerateDown();
                                                pickup.setSpeed( 5 );
                                                ntoy.pickups.addElement( pickup );
                                            }
                                            else if ( powerup == 3 )
                                            {
                                                MovingSprite pickup = new PickupSprite( ntoy.fireRateImage, ntoy.fireRateImage.getWidth() , ntoy.fireRateImage.getHeight(), enemy.getX() , enemy.getY() , 3, 13);
                                                pickup.accelerateDown();
                                                pickup.setSpeed( 5 );
                                                ntoy.pickups.addElement( pickup );
                                            }
                                        }
                                    }
                                }
                                // a shot hitting an enemy shot (state -2) is not removed
                                if ( enemy.getState() != -2 )
                                    ntoy.shots.removeElement( at );
                                // A hit ends the search whether or not the enemy died.
                                searching = false;
                            }
                        }
                        catch ( Exception e )
                        { e.printStackTrace(); }

                    }
                }
            }
        }
    }

    /**
     * Returns the shared vector itself, so changes made by the caller affect what this canvas
     * draws and tests.
     */
    static Vector getEnemies( GameCanvas2 canvas )
    {
        return canvas.enemies;
    }

    static Vector getShots( GameCanvas2 canvas )
    {
        return canvas.shots;
    }

    static Vector getPickups( GameCanvas2 canvas )
    {
        return canvas.pickups;
    }

    /**
     * The level is shown in the status line; this class never changes it except through setLevel.
     */
    static int getLevel( GameCanvas2 canvas )
    {
        return canvas.level;
    }

    static Image getEnemyImage( GameCanvas2 canvas )
    {
        return canvas.enemyImage;
    }

    static int getScreenWidth( GameCanvas2 canvas)
    {
        return canvas.width;
    }

    static int getKills( GameCanvas2 canvas )
    {
        return canvas.kills;
    }

    /**
     * The new value appears after "Lvl:" on the next paint.
     */
    static void setLevel( GameCanvas2 canvas, int val )
    {
        canvas.level = val;
    }

    /**
     * Sets the kill count back to zero.
     */
    static void resetKills( GameCanvas2 canvas, int val )
    {
        canvas.kills = 0;
    }

    /**
     * False after the exit key is released or the player dies.
     */
    static boolean isRunning( GameCanvas2 canvas )
    {
        return canvas.running;
    }
}
