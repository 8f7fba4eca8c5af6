package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * GameCanvas2's game loop. Every frame it raises the level once enough enemies are killed, sends
 * a wave of enemies every SPAWN_FRAMES frames, advances every sprite and repaints, until the game
 * stops running.
 */
public final class SpawnerThread extends Thread
{
    private static final int FRAME_MILLIS = 60;
    private static final int SPAWN_FRAMES = 20;
    private static final int LEVEL_KILLS = 10;
    private GameCanvas2 canvas;
    private Random random = new Random();

    public SpawnerThread( GameCanvas2 canvas )
    {
        this.canvas = canvas;
    }

    public final void run()
    {
        int frame = 0;
        while ( GameCanvas2.isRunning( canvas ) )
        {
            if ( GameCanvas2.getKills( canvas ) >= LEVEL_KILLS )
            {
                GameCanvas2.setLevel( canvas, GameCanvas2.getLevel( canvas ) + 1 );
                GameCanvas2.resetKills( canvas, 0 );
            }
            if ( frame % SPAWN_FRAMES == 0 )
                spawn();
            frame++;
            GameCanvas2.updateSprite( canvas, GameCanvas2.getPlayer( canvas ) );
            update( GameCanvas2.getEnemies( canvas ) );
            update( GameCanvas2.getShots( canvas ) );
            update( GameCanvas2.getPickups( canvas ) );
            canvas.repaint();
            try
            {
                Thread.sleep( FRAME_MILLIS );
            }
            catch ( InterruptedException e )
            { return; }
        }
    }

    /**
     * Backwards, so a sprite that updateSprite removes from its vector shifts only those already
     * done; sprites added during the pass (enemy shots) move from the next frame on.
     */
    private void update( Vector sprites )
    {
        for ( int i = sprites.size() - 1; i >= 0; i-- )
            GameCanvas2.updateSprite( canvas, (MovingSprite) sprites.elementAt( i ) );
    }

    /**
     * A wave holds one enemy per level, each just above the screen, of a random kind 0 to 5 as
     * paint steers them, one in three a shooter, with 25 health per level.
     */
    private void spawn()
    {
        int level = GameCanvas2.getLevel( canvas );
        Image image = GameCanvas2.getEnemyImage( canvas );
        for ( int i = 0; i < level; i++ )
        {
            int x = random.nextInt( GameCanvas2.getScreenWidth( canvas ) - image.getWidth() );
            int kind = random.nextInt( 6 );
            MovingSprite enemy;
            if ( random.nextInt( 3 ) == 0 )
                enemy = new ShooterSprite( image, image.getWidth(), image.getHeight(), x, -image.getHeight(), kind );
            else
                enemy = new MovingSprite( image, image.getWidth(), image.getHeight(), x, -image.getHeight(), kind );
            enemy.setMaxVelocityX( 2 );
            enemy.setMaxVelocityY( 2 );
            enemy.setSpeed( 2 );
            enemy.setHealth( 25 * level );
            // every kind starts moving down; paint steers it from there
            enemy.accelerateDown();
            GameCanvas2.getEnemies( canvas ).addElement( enemy );
        }
    }
}
