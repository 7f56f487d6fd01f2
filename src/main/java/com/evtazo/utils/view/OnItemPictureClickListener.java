package com.evtazo.utils.view;

import android.widget.ImageView;

import java.util.List;

/**
 * Click on one picture of a list row's picture grid.
 */
public interface OnItemPictureClickListener {

    /**
     * @param itemPosition position of the row in its list
     * @param i            index of the picture in urlList
     * @param imageView    the clicked picture's view (may be null)
     */
    void onItemPictureClick(int itemPosition, int i, String url, List<String> urlList, ImageView imageView);
}
