package unnamed;

/**
 * Started when the player dies: once the game loop has stopped, repaints GameCanvas2 so it shows
 * GAME OVER.
 */
public final class DelayThread extends Thread
{
    private static final int DELAY_MILLIS = 100;
    private GameCanvas2 canvas;

    public DelayThread( GameCanvas2 canvas )
    {
        this.canvas = canvas;
    }

    public final void run()
    {
        try
        {
            Thread.sleep( DELAY_MILLIS );
        }
        catch ( InterruptedException e )
        {}
        canvas.repaint();
    }
}
