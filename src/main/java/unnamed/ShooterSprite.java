package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An enemy that fires once every FIRE_TICKS updates.
 */
public final class ShooterSprite extends MovingSprite {

    private static final int FIRE_TICKS = 25;
    private static final int SHOT_FIRE_POWER = 10;
    private int ticks = 0;

    public ShooterSprite(Image image, int width, int height, int x, int y, int state) {
        super(image, width, height, x, y, state);
    }

    /**
     * Called once per update; true on every FIRE_TICKS-th call.
     */
    public final boolean shouldFire() {
        ticks++;
        if (ticks < FIRE_TICKS)
            return false;
        ticks = 0;
        return true;
    }

    /**
     * The damage of its shots.
     */
    public final int getShotFirePower() {
        return SHOT_FIRE_POWER;
    }
}
