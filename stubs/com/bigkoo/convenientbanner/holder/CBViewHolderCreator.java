package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Stand-in for ConvenientBanner's holder factory: names the page layout and wraps an inflated page in a Holder. */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
