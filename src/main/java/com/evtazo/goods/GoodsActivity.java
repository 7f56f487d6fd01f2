/*
 * Hosts a product page as two tabs, a main goods page and an HTML detail page, in a ViewPager
 * linked to a TabLayout. onCreate copies the product id and context strings from the intent into
 * fields. The pager adapter reads those fields through a weak reference when it builds each tab's
 * fragment arguments. The preloader id read in onCreate goes to the first tab and is destroyed in
 * onDestroy, which also undoes the activity's registration with ActivityUtil's manager.
 */
package com.evtazo.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.billy.android.preloader.PreLoader;
import com.google.android.material.tabs.TabLayout;
import com.evtazo.R;
import com.evtazo.common.activity.BaseActivity;
import com.evtazo.utils.ActivityUtil;

import java.lang.ref.WeakReference;

public class GoodsActivity extends BaseActivity {

  String goodsId;
  String skuName;
  String indexStr;
  String everytype;
  String type;

  private int preLoaderId;

  private String search="";

  /**
   * Sets only goods_id, so the other extras read in onCreate are absent and keep their defaults.
   */
  public static void start(Context context, String goods_id) {
    context.startActivity(new Intent(context, GoodsActivity.class).putExtra("goods_id", goods_id));
  }

  /**
   * Neither overload puts everytype, search or preLoaderId, so when started this way they stay
   * null, "" and 0.
   */
  public static void start(Context context, String goods_id, String skuName, String index, String type) {
    context.startActivity(new Intent(context, GoodsActivity.class).putExtra("goods_id", goods_id).putExtra("sku_name",skuName)
                                                                  .putExtra("index",index).putExtra("goods_from_type", type));
  }

  /**
   * Builds the fragments on demand from the activity's current fields; the weak reference keeps
   * the adapter from holding the activity alive.
   */
  static class SectionspageAdapter extends FragmentPagerAdapter {

      private String[] titles = {"商品","详情"};

    WeakReference<GoodsActivity> weakReference;

    private int preLoaderId;

    SectionspageAdapter(FragmentManager fm, GoodsActivity context, int preLoaderId) {
      super(fm);
      weakReference = new WeakReference<>(context);

      this.preLoaderId = preLoaderId;
    }

    @Override
    public Fragment getItem(int position) {
      try {
        if (position == 0) {
          Bundle args = new Bundle();
          // If the activity has been collected, the tab falls back to id "0" and empty strings
          // instead of throwing.
          args.putString("goods_id", weakReference.get() != null ? weakReference.get().goodsId : "0");
          args.putString("sku_name", weakReference.get() != null ? weakReference.get().skuName : "");
          args.putString("index", weakReference.get() != null ? weakReference.get().indexStr : "0");
          args.putString("goods_from_type", weakReference.get() != null ? weakReference.get().type : "");
          args.putString("everytype", weakReference.get() != null ? weakReference.get().everytype : "");
          args.putString("search", weakReference.get() != null ? weakReference.get().search : "");
          args.putInt("preLoaderId", preLoaderId);

          // Reflective creation needs an accessible no-argument constructor; any failure is caught
          // below and getItem returns null.
          NewGoodaMainFragment newGoodaMainFragment = NewGoodaMainFragment.class.newInstance();
          newGoodaMainFragment.setArguments(args);

          return newGoodaMainFragment;

        } else if (position == 1) {
          Bundle args = new Bundle();
          // The detail tab needs only the id, stored under the same goods_id key that
          // GoodsDetailFragment.newInstance uses.
          args.putString("goods_id", weakReference.get() != null ? weakReference.get().goodsId : "0");

          GoodsDetailFragment goodsDetailFragment = GoodsDetailFragment.class.newInstance();

          goodsDetailFragment.setArguments(args);

          return goodsDetailFragment;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Reached for any position other than 0 or 1, or after an exception.
      return null;
    }

    @Override
    public int getCount() {
      // Two titles give exactly two pages, and their order must match the positions in getItem.
      return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_v2);

    // The whole setup is wrapped, so a missing view or extra logs a stack trace instead of
    // crashing and leaves the screen partly built.
    try {
      ActivityUtil.getAppManager().addActivity(this);

      goodsId = getIntent().getStringExtra("goods_id");

      // The id may arrive as either goods_id or id; goods_id wins when it is present and
      // non-empty.
      if (TextUtils.isEmpty(goodsId)) {
          goodsId = getIntent().getStringExtra("id");
      }

      preLoaderId = getIntent().getIntExtra("preLoaderId", 0);

      skuName=getIntent().getStringExtra("sku_name");

      indexStr=getIntent().getStringExtra("index");

      everytype=getIntent().getStringExtra("everytype");

      type=getIntent().getStringExtra("goods_from_type");

      // search keeps its "" default unless the extra is present, so the first tab never receives
      // null for it.
      if(getIntent().getStringExtra("search")!=null){
        search=getIntent().getStringExtra("search");
      }

      ImageButton backBtn = (ImageButton) findViewById(R.id.back_btn1);
      backBtn.setVisibility(View.VISIBLE);
      backBtn.setOnClickListener(v -> finish());

      LinearLayout ll = (LinearLayout) findViewById(R.id.goods_share_layout);
      ll.setVisibility(View.VISIBLE);

      ViewPager viewPager = (ViewPager) findViewById(R.id.container);
      // A limit of 3 is more than the two pages, so both tab fragments stay alive once built.
      viewPager.setOffscreenPageLimit(3);
      SectionspageAdapter adapter = new SectionspageAdapter(getSupportFragmentManager(), this, preLoaderId);
      viewPager.setAdapter(adapter);

      TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
      // Tab labels come from getPageTitle.
      tabLayout.setupWithViewPager(viewPager);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();

    try {
      // Releases the preloader whose id came in the intent, which is id 0 when the extra was
      // missing.
      PreLoader.destroy(preLoaderId);
      ActivityUtil.getAppManager().removeActivity(this);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

}
