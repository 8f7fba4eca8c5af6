package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A falling pickup; its state is its type: 0 health, 1 fire power, 2 score, 3 fire rate.
 */
public final class PickupSprite extends MovingSprite {

    public PickupSprite(Image image, int width, int height, int x, int y, int type, int firePower) {
        super(image, width, height, x, y, type);
        setFirePower(firePower);
    }
}
