package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageContainer extends MovingSprite {

    public ImageContainer(Image image, int width, int height, int x, int y, int frames) {
        // The width, height and frames arguments are not passed on. The superclass always gets 3,
        // 8 and 0.
        super(image, 3, 8, x, y, 0);
    }
    private MovingSprite child=null;
    public final void setChild(MovingSprite item) {
        child=item;
    }
    public final MovingSprite getChild() {
        return child;
    }
}
