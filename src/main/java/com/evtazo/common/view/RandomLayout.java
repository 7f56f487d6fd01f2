/*
 * Lays children out left to right, wrapping to a new line with 25 px gaps. Positions are assigned
 * during onMeasure: preLayout measures each child, calls layout() on it directly and stores a
 * Frame in its tag. onLayout itself places nothing. The measured height comes from those frames
 * and is capped using the row count set by setRow.
 */
package com.evtazo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class RandomLayout extends ViewGroup {
    private  int row;

    public RandomLayout(Context context) {
        super(context);
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private Boolean preLayouted=false;

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        Log.i("wooran","onLayout");
    }

    @Override
    protected void onMeasure(int i, int i1) {
        Log.i("wooran","onMeasure");
        super.onMeasure(i, i1);
        // The width is taken from the spec size; the height stays 0 when there are no children.
        int width = MeasureSpec.getSize(i);

        int height=0;

        final int count = getChildCount();
        if(count>0){
            // children are positioned again on every measure pass
            this.preLayouted = false;
            if(!this.preLayouted){
                preLayout(width);
            }
            final int count2 = getChildCount();
            // The last child's bottom gives the content height, and the first child's bottom (its
            // y is 0) is one line unit. Content taller than row lines + 25 is capped, e.g. unit
            // 40, row 2, content 150: 150 > 105, so the height becomes 105. With row 3 the cap is
            // 3 * unit + 75.
            Frame frameSetted = (Frame)this.getChildAt(count2-1).getTag();
            height =frameSetted.y+frameSetted.height;
            frameSetted = (Frame)this.getChildAt(0).getTag();
            int minHalf =  frameSetted.y+frameSetted.height;
            if(height>minHalf*this.row+25){
                if(this.row == 3){
                    height =(minHalf*this.row)+75;
                }else{
                    height =(minHalf*this.row)+25;
                }
            }
        }
        this.setMeasuredDimension(width,height);

    }

    public void setRow(int r){
        this.row = r;
    }

    /**
     * Measures each child at its natural size with an unspecified spec, then places it at the
     * running x and y.
     */
    private void preLayout(int width){
        Log.i("wooran","preLayout");
        int colSum =0;
        final int childCount = this.getChildCount();
        int x = 0;
        int y = 0;
        int lineH = 0;
        for(int i = 0;i <childCount;i++) {
            final View child = this.getChildAt(i);
            int pW, pH;
            pW = pH = MeasureSpec.UNSPECIFIED;
            child.measure(pW, pH);
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // The line wraps when the child plus a 25 px gap would pass the width. The new line's
            // y step uses the tallest child on the line above.
            if(colSum + childW + 25 > width) {
                //超出
                colSum = 0;
                y += lineH + 25;
                lineH = 0;
                x = 0;
            }
            setChildFrame(child,x,y,childW,childH);
            Log.i("wooran","child frame x y w h is "+x+","+y+","+childW+","+childH+"\r\nchild view is "+child);
            //设置位置信息
            child.setTag(new Frame(x,y,childW,childH));
            x += childW + 25;
            colSum += childW + 25;
            lineH = Math.max(lineH, childH);

        }

        Log.i("wooran","\r\nchild count is "+childCount);

       this.preLayouted = true;
    }

    private  void setChildFrame(View child,int left,int top,int width,int height){
        child.layout(left,top,left+width  ,top+height);
    }

    /**
     * The child's position and size, kept in its tag; this replaces any tag the child had, and
     * onMeasure reads it back.
     */
    private class Frame{
        public Frame(int x,int y,int width,int height){
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }
        public int x;
        public int y;
        public int width;
        public int height;
    }
}
