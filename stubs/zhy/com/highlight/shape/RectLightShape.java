package zhy.com.highlight.shape;

import android.graphics.Path;
import android.graphics.RectF;

/** Stand-in for HighLight's RectLightShape: a rectangular hole over the target. */
public class RectLightShape extends BaseLightShape {

    public RectLightShape() {
        super();
    }

    @Override
    protected void shape(Path path, RectF rect) {
        path.addRect(rect, Path.Direction.CW);
    }
}
