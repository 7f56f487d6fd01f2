/*
 * Hosts a search box above a two-page ViewPager: position 0 is the ChengXuan list and position 1
 * the JingDong list. isChengXuaning records which page is current. onPageSelected updates it and
 * restyles the tab titles in the host activity, which must be an AddRelativeGoodsActivity for the
 * casts to succeed. A search from the button or the keyboard's search action goes only to the
 * current page's list fragment, which then clears itself and loads page 1. The other list keeps
 * its previous results.
 */
package com.evtazo.grass.addrelativegoods;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.before.core.base.BaseFragment;
import com.evtazo.before.core.custom.ClearAbleEditText;
import com.evtazo.before.core.custom.OnceClickListener;

public class RelativeGoodsPageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TextView.OnEditorActionListener {
    private ViewPager viewPager;
    private ClearAbleEditText searchGoodsEt;
    /**
     * True while the ChengXuan page is current. It starts from the arguments and is updated on
     * every page selection.
     */
    private boolean isChengXuaning;
    /**
     * Both list fragments are created once in onCreateView and given to the pager adapter.
     * Searches call these same instances directly.
     */
    private RelativeChengXuanGoodsListFragment cxFmg;
    private RelativeJingDongGoodsListFragment jdFmg;

    public static RelativeGoodsPageFragment newInstance(boolean isChengxuan) {
        Bundle args = new Bundle();
        args.putBoolean("isChengXuaning", isChengxuan);
        RelativeGoodsPageFragment fragment = new RelativeGoodsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * viewPager is only assigned in onCreateView, so this must not be called before the view
     * exists. A page change also fires onPageSelected, which sets the flag and the tab styling
     * again.
     */
    void setChengXuaning(boolean isChengXuaning) {
        this.isChengXuaning = isChengXuaning;
        if (isChengXuaning) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag comes from the arguments set in newInstance, so a restored fragment starts on
        // the same page.
        isChengXuaning = getArguments().getBoolean("isChengXuaning");
        View view = inflater.inflate(R.layout.layout_page_goods_relative, container, false);
        searchGoodsEt = view.findViewById(R.id.goods_et);
        searchGoodsEt.setOnEditorActionListener(this);
        ((TextView) view.findViewById(R.id.search_tv)).setOnClickListener(clickListener);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(this);
        // Each list starts with whatever the search box holds after inflation. If that is empty,
        // its first load shows the empty state without a request.
        cxFmg = RelativeChengXuanGoodsListFragment.newInstance(searchGoodsEt.getText().toString());
        jdFmg = RelativeJingDongGoodsListFragment.newInstance(searchGoodsEt.getText().toString());
        viewPager.setAdapter(new GoodsPageAdapter(getChildFragmentManager(), cxFmg, jdFmg));
        // The page matching the flag is selected here, so searches reach the visible list.
        if (isChengXuaning) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
        return view;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 highlights the ChengXuan title and underline and dims the JingDong ones. Any
        // other position does the reverse and switches the flag to JingDong.
        if (position == 0) {
            ((AddRelativeGoodsActivity) getActivity()).getChengxuanTitleTv().setTextColor(0xFFFF4F00);
            ((AddRelativeGoodsActivity) getActivity()).getChengxuanBottomLineView().setVisibility(View.VISIBLE);
            ((AddRelativeGoodsActivity) getActivity()).getChengxuanBottomLineView().setBackgroundColor(0xFFFF4F00);
            ((AddRelativeGoodsActivity) getActivity()).getJingdongTitleTv().setTextColor(0xFF666666);
            ((AddRelativeGoodsActivity) getActivity()).getJingdongBottomLineView().setVisibility(View.INVISIBLE);
            isChengXuaning = true;
        } else {
            ((AddRelativeGoodsActivity) getActivity()).getJingdongTitleTv().setTextColor(0xFFFF4F00);
            ((AddRelativeGoodsActivity) getActivity()).getJingdongBottomLineView().setVisibility(View.VISIBLE);
            ((AddRelativeGoodsActivity) getActivity()).getJingdongBottomLineView().setBackgroundColor(0xFFFF4F00);
            ((AddRelativeGoodsActivity) getActivity()).getChengxuanTitleTv().setTextColor(0xFF666666);
            ((AddRelativeGoodsActivity) getActivity()).getChengxuanBottomLineView().setVisibility(View.INVISIBLE);
            isChengXuaning = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    private OnceClickListener clickListener = new OnceClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            // Only the search button is handled. Its text is sent untrimmed, unlike the keyboard
            // path.
            switch (view.getId()) {
                case R.id.search_tv:
                    if (isChengXuaning) {
                        cxFmg.onGetSearchText(searchGoodsEt.getText().toString());
                    } else {
                        jdFmg.onGetSearchText(searchGoodsEt.getText().toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action triggers a search. The soft keyboard is toggled with
        // HIDE_NOT_ALWAYS before the trimmed text is sent to the current list.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            if (isChengXuaning) {
                cxFmg.onGetSearchText(searchGoodsEt.getText().toString().trim());
            } else {
                jdFmg.onGetSearchText(searchGoodsEt.getText().toString().trim());
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default action handling
        // still runs.
        return false;
    }
}
