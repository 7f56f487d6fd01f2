package zhy.com.highlight.shape;

import android.graphics.Path;
import android.graphics.RectF;

/** Stand-in for HighLight's light shapes: the clear hole cut into the overlay over a target, grown or shrunk by dx/dy per side. */
public abstract class BaseLightShape {

    protected final float dx;
    protected final float dy;

    public BaseLightShape() {
        this(0f, 0f);
    }

    /** dx, dy: inset of the light area on each side; negative values grow it. */
    public BaseLightShape(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /** Adds the hole for the target rectangle (in overlay coordinates) to the path. */
    public void addTo(Path path, RectF targetRect) {
        RectF rect = new RectF(targetRect);
        rect.inset(dx, dy);
        shape(path, rect);
    }

    protected abstract void shape(Path path, RectF rect);
}
