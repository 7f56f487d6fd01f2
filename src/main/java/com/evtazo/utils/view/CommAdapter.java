/*
 * Generic BaseAdapter that inflates layoutId for an item and wraps the view in an XQuickViewHolder
 * kept as the view's tag; subclasses bind data in convert. A recycled convertView reuses its
 * holder, so child lookups cached there are not repeated.
 */
package com.evtazo.utils.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter of an XGridLayout: each item gets a view inflated from layoutId that convert fills.
 */
public abstract class CommAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private final List<T> data;
    private final int layoutId;

    public CommAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here; getItem still reads the list directly.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XQuickViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new XQuickViewHolder(convertView);
            // The else branch casts this tag back, so any convertView passed in must have come
            // from this method.
            convertView.setTag(holder);
        } else {
            holder = (XQuickViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    public abstract void convert(XQuickViewHolder holder, T item, int position);
}
