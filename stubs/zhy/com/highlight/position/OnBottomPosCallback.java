package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.View;

import zhy.com.highlight.HighLight;

/** Stand-in for HighLight's OnBottomPosCallback: the tip goes below the target, its left edge on the target's; the offset moves it down (negative: up). */
public class OnBottomPosCallback extends OnBaseCallback {

    public OnBottomPosCallback() {
        super();
    }

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    @Override
    public void getPos(RectF targetRect, View tipView, HighLight.MarginInfo marginInfo) {
        marginInfo.leftMargin = targetRect.left;
        marginInfo.topMargin = targetRect.bottom + offset;
    }
}
