package com.evtazo.mine.adapter;

import android.view.View;

/**
 * The three mine-page views that the first-run guide highlights, in the order it shows them.
 */
public class MoreView {
    private View view1;
    private View view2;
    private View view3;

    /**
     * The argument order is the guide's order: view1 is highlighted first and view3 last.
     */
    public MoreView(View view1, View view2, View view3) {
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }

    public View getView1() {
        return view1;
    }

    public View getView2() {
        return view2;
    }

    public View getView3() {
        return view3;
    }
}
