package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A sprite with a position, a box, an image and a velocity per axis. Each move goes velocity times
 * speed pixels on both axes.
 */
public class MovingSprite {

    private Image image;
    private int x, y;
    private int width, height;
    /**
     * Steers the sprite: -1 the player, 0 a player shot, -2 an enemy shot, 0 to 5 an enemy kind,
     * or a pickup's type.
     */
    private int state;
    private int health = 100;
    /**
     * The damage the sprite deals: a shot's damage, the player's fire power, an enemy's crash
     * damage.
     */
    private int firePower = 25;
    private int velocityX, velocityY;
    private int maxVelocityX = 1, maxVelocityY = 1;
    private int accelerationX = 1;
    private int speed = 1;
    private int shotMode = 0;

    public MovingSprite(Image image, int width, int height, int x, int y, int state) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
        this.state = state;
    }

    public final Image getImage() {
        return image;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getHealth() {
        return health;
    }

    public final void setHealth(int health) {
        this.health = health;
    }

    public final int getFirePower() {
        return firePower;
    }

    public final void setFirePower(int firePower) {
        this.firePower = firePower;
    }

    /**
     * A lower cap leaves a faster current velocity as it is; the steps toward it slow it down.
     */
    public final void setMaxVelocityX(int max) {
        maxVelocityX = max;
    }

    public final void setMaxVelocityY(int max) {
        maxVelocityY = max;
    }

    public final int getVelocityX() {
        return velocityX;
    }

    public final int getVelocityY() {
        return velocityY;
    }

    public final void resetVelocityX() {
        velocityX = 0;
    }

    public final void resetVelocityY() {
        velocityY = 0;
    }

    // each step changes the velocity by 1 while it stays within the cap
    public final void accelerateUp() {
        if (velocityY > -maxVelocityY)
            velocityY--;
    }

    public final void accelerateDown() {
        if (velocityY < maxVelocityY)
            velocityY++;
    }

    public final void accelerateLeft() {
        if (velocityX > -maxVelocityX)
            velocityX--;
    }

    public final void accelerateRight() {
        if (velocityX < maxVelocityX)
            velocityX++;
    }

    public final void setAccelerationX(int acceleration) {
        accelerationX = acceleration;
    }

    /**
     * The movement multiplier for both axes.
     */
    public final int getSpeed() {
        return speed;
    }

    /**
     * Sets the movement multiplier: a shot made with 18 and one step up moves 18 pixels per tick.
     */
    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final int getShotMode() {
        return shotMode;
    }

    public final void setShotMode(int mode) {
        shotMode = mode;
    }

    // the guns: a 3-pixel-wide shot from either edge stays inside the sprite's box
    public final int getFirstGunX() {
        return x;
    }

    public final int getFirstGunY() {
        return y;
    }

    public final int getSecondGunX() {
        return x + width - 3;
    }

    public final int getSecondGunY() {
        return y;
    }
}
