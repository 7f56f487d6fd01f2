package com.evtazo.utils.view;

import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one cell view of a CommAdapter; caches the looked-up child views.
 */
public class XQuickViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public XQuickViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Each id is looked up once; later calls hit the cache.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; a wrong V fails at the caller's assignment.
        return (V) view;
    }

    /**
     * Click on the whole cell.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
