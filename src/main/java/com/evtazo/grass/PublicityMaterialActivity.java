/*
 * Screen that holds the material tabs: a ViewPager filled by PullNewMaterialAdapter and linked to
 * a SlidingTabLayout, plus a search field. Pressing the editor action with id 3 hides the keyboard
 * and posts the entered text on the LiveDataBus key "PublicityMaterialActivity".
 */
package com.evtazo.grass;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.evtazo.R;
import com.evtazo.before.core.custom.ClearAbleEditText;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.utils.LiveDataBus;

public class PublicityMaterialActivity extends BaseActivity {

    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.segmenttablayout)
    SlidingTabLayout segmenttablayout;

    @BindView(R.id.order_serach)
    ClearAbleEditText order_serach;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicty_material);
        try {
            // Binding must happen before any @BindView field is used. The returned Unbinder is
            // kept so that onDestroy can release the views.
            bind = ButterKnife.bind(this);
            titleTextview.setVisibility(View.VISIBLE);
            titleTextview.setText("宣传素材");
            PullNewMaterialAdapter mAdapter = new PullNewMaterialAdapter(getSupportFragmentManager(), true);
            viewpager.setAdapter(mAdapter);
            // Keeps 3 pages on each side of the current one alive, so switching between nearby
            // tabs does not recreate their fragments.
            viewpager.setOffscreenPageLimit(3);
            segmenttablayout.setViewPager(viewpager);

            order_serach.setOnEditorActionListener((v, actionId, event) -> {
                // For action id 3 the text is posted and false is returned; any other action
                // returns true, which consumes the event.
                if (actionId == 3) {
                    // Concatenating with an empty string turns the CharSequence into a String.
                    String editInfo = "" + v.getText();
                    hideKeyboard(order_serach);
                    LiveDataBus.get().with("PublicityMaterialActivity", String.class).setValue(editInfo);
                    return false;
                }
                return true;
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bind stays null if ButterKnife.bind threw inside the try block, and this check avoids
        // calling unbind on null.
        if (bind != null) {
            bind.unbind();
        }
    }
}
