package zhy.com.highlight.shape;

import android.graphics.Path;
import android.graphics.RectF;

/** Stand-in for HighLight's CircleLightShape: a round hole centred on the target, as wide as its longer side. */
public class CircleLightShape extends BaseLightShape {

    public CircleLightShape() {
        super();
    }

    public CircleLightShape(float dx, float dy) {
        super(dx, dy);
    }

    @Override
    protected void shape(Path path, RectF rect) {
        path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, Path.Direction.CW);
    }
}
