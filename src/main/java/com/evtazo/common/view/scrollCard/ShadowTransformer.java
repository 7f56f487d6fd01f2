package com.evtazo.common.view.scrollCard;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Raises and, with scaling on, enlarges the card in focus while the pager scrolls: the focused
 * card gets the largest elevation, its neighbour grows towards it as it comes in.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * The fully focused card is scaled to 1.1.
     */
    private static final float SCALE_EXTRA = 0.1f;

    private final CardScrollAdapter adapter;
    private boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardScrollAdapter adapter) {
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the card on the left of the visible pair; positionOffset runs 0..1 towards
        // the next one.
        applyFocus(position, 1 - positionOffset);
        // The last card has no right-hand neighbour, so only it is updated.
        if (position + 1 < adapter.getCount()) {
            applyFocus(position + 1, positionOffset);
        }
    }

    private void applyFocus(int position, float focus) {
        CardView card = adapter.getCardViewAt(position);
        if (card == null) {
            return;
        }
        if (scalingEnabled) {
            // At positionOffset 0.25 the left card has focus 0.75 and is scaled to 1.075, the
            // right one 1.025.
            card.setScaleX(1 + SCALE_EXTRA * focus);
            card.setScaleY(1 + SCALE_EXTRA * focus);
        }
        float base = adapter.getBaseElevation();
        // Focus 0 gives the base elevation, focus 1 gives base times MAX_ELEVATION_FACTOR, linear
        // in between.
        card.setCardElevation(base + base * (CardScrollAdapter.MAX_ELEVATION_FACTOR - 1) * focus);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
