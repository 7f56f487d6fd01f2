package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.View;

import zhy.com.highlight.HighLight;

/** Stand-in for HighLight's OnLeftPosCallback: the tip goes left of the target, top edges aligned; the offset moves it right (negative: left). */
public class OnLeftPosCallback extends OnBaseCallback {

    public OnLeftPosCallback() {
        super();
    }

    @Override
    public void getPos(RectF targetRect, View tipView, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = targetRect.left - tipView.getMeasuredWidth() + offset;
        marginInfo.topMargin = targetRect.top;
    }
}
