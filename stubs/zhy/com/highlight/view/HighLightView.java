package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import zhy.com.highlight.HighLight;

/** Stand-in for HighLight's overlay: a dimmed layer with clear holes over the targets and their tip views on top. */
public class HighLightView extends FrameLayout {

    private static final int MASK_COLOR = 0xCC000000;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private List<HighLight.ViewPosInfo> infos;

    public HighLightView(Context context) {
        super(context);
        setWillNotDraw(false);
        maskPaint.setColor(MASK_COLOR);
        maskPath.setFillType(Path.FillType.EVEN_ODD);
    }

    /** Shows these targets (their rectangles already in overlay coordinates) and their tips. */
    public void show(List<HighLight.ViewPosInfo> infos) {
        this.infos = infos;
        removeAllViews();
        for (HighLight.ViewPosInfo info : infos) {
            View tip = LayoutInflater.from(getContext()).inflate(info.layoutId, this, false);
            tip.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            HighLight.MarginInfo margin = new HighLight.MarginInfo();
            info.posCallback.getPos(info.rectF, tip, margin);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) margin.leftMargin;
            lp.topMargin = (int) margin.topMargin;
            addView(tip, lp);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (infos != null) {
            for (HighLight.ViewPosInfo info : infos) {
                info.lightShape.addTo(maskPath, new RectF(info.rectF));
            }
        }
        canvas.drawPath(maskPath, maskPaint);
    }
}
