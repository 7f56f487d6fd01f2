/*
 * ViewPager adapter whose pages are cards inflated from cell_invite_image, each loading its image
 * from the item map. A list parallel to the data tracks each page's CardView so callers can fetch
 * it by position. The first nonzero card elevation read becomes the base that sets every card's
 * maximum elevation.
 */
package com.evtazo.common.view.scrollCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.evtazo.R;
import com.evtazo.before.core.util.image.IvLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class CardScrollAdapter extends PagerAdapter {

    Context context;
    private List<CardItem> mData;
    /**
     * Same length as mData; holds a page's CardView while it is instantiated and null before
     * creation or after destruction.
     */
    private List<CardView> mViews;
    private float mBaseElevation;
    /**
     * Each card's maximum elevation is this many times the base elevation.
     */
    public static int MAX_ELEVATION_FACTOR = 4;

    public CardScrollAdapter(Context context) {
        this.context = context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.cell_invite_image, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // Zero means not yet read, so the base comes from the first card with a nonzero elevation
        // and then stays fixed.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    /**
     * Adds a null slot in mViews together with the item, so instantiateItem can set by position.
     */
    public void addCardItem(CardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    public CardItem getCardItem(int position) {
        return mData.get(position);
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    /**
     * Returns null for pages that are not currently instantiated.
     */
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    /**
     * String.valueOf turns a missing "image" entry into the string "null" rather than a null URL.
     */
    private void bind(CardItem item, View view) {
        IvLoadHelper.getInstance().loadNormalNetworkImage(view.getContext(),
                String.valueOf(item.getCardInfo().get("image")), (ImageView) view.findViewById(R.id.imageview));
    }

}
