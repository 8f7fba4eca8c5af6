/*
 * Moving sprite that holds a reference to another MovingSprite as its target, stored by setTarget
 * and returned by getTarget.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class HomingShot extends MovingSprite {

    public HomingShot(Image image, int width, int height, int x, int y, int frames) {
        super(image, 3, 8, x, y, 0);
    }
    private MovingSprite child=null;
    public final void setTarget(MovingSprite item) {
        child=item;
    }
    public final MovingSprite getTarget() {
        return child;
    }
}
