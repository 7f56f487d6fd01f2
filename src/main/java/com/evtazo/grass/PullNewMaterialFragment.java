/*
 * Hosts the three-tab material pager inside a lazily loaded fragment, so views are bound and the
 * pager is built on first display rather than in initView. A search button opens
 * PublicityMaterialActivity, and the binding made on first display is released when the fragment
 * is destroyed.
 */
package com.evtazo.grass;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.evtazo.R;
import com.evtazo.home.BaseLazyLoadFragment;

public class PullNewMaterialFragment extends BaseLazyLoadFragment{

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.segmenttablayout)
    SlidingTabLayout segmenttablayout;
    private Unbinder bind;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pullnewmaterial;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onFragmentFirst() {
        super.onFragmentFirst();
        try {
            // Binding happens here, at first display, so bind stays null if that never runs, and
            // onDestroy checks for that.
            bind = ButterKnife.bind(this, rootView);
            // The child fragment manager makes the pages belong to this fragment; every page is
            // given false as its isget argument.
            PullNewMaterialAdapter adapter = new PullNewMaterialAdapter(getChildFragmentManager(),false);
            viewpager.setAdapter(adapter);
            // With three pages, a limit of 3 keeps every page alive once it has been created, so
            // switching tabs does not rebuild any of them.
            viewpager.setOffscreenPageLimit(3);
            // This call must follow setAdapter, because the tab strip reads its titles from the
            // pager's adapter.
            segmenttablayout.setViewPager(viewpager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.serach})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.serach:
                startActivity(new Intent(getContext(), PublicityMaterialActivity.class));
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }
}
