/*
 * Hosts HomeFragment in a bare AppCompatActivity and works on the channel page at index 1. It
 * checks that page's sub-category icons and goods, then sales sorting. The sorted list must first
 * drop to zero rows and then refill to two; a pull-up loads a second page of two more. The first
 * icon opens NewCategoryGoodsActivity with that sub-category's title and goods.
 */
package com.evtazo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.categoryGoods.NewCategoryGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A channel page of the home tab: sub-categories, sorting, paging, a sub-category's goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryChannelTest {

    @Test
    public void channelPageSortsPagesAndOpensSubCategory() {
        // A plain AppCompatActivity is enough as host, since only HomeFragment's own views and
        // view pager are exercised.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.view_pager);
        // The pager's adapter is set only once the channel list has loaded, so nothing on it can
        // be read before this wait.
        TestSupport.await("the channel pages", () -> pager.getAdapter() != null);
        pager.setCurrentItem(1);
        NewHomeCategoryFragment channel = (NewHomeCategoryFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView goods = channel.goods_recyclerView;
        // Both lists load independently; the wait needs the goods and the icons, two rows each,
        // before any text is checked.
        TestSupport.await("the channel's goods", () -> goods.getAdapter().getItemCount() == 2
                && channel.icon_recycle.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.texts(channel.icon_recycle).contains("连衣裙"));
        assertTrue(TestSupport.texts(goods).contains("优衣女装旗舰店"));

        // sorting by sales empties the list and loads it again in that order
        channel.rootView.findViewById(R.id.filter_tab_sale).performClick();
        // The count is checked right after the click with no wait, which shows the list is cleared
        // synchronously before the sorted reload.
        assertEquals(0, goods.getAdapter().getItemCount());
        assertEquals(host.getResources().getColor(R.color.endOrange), channel.filter_tab_sale_textview.getCurrentTextColor());
        // The same two rows come back, now requested in sales order.
        TestSupport.await("the sorted goods", () -> goods.getAdapter().getItemCount() == 2);

        HomeFeedTest.pullUp(channel.smart_refresh_layout);
        // Paging appends: 2 rows plus 2 more gives 4.
        TestSupport.await("the second page", () -> goods.getAdapter().getItemCount() == 4);

        channel.icon_recycle.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewCategoryGoodsActivity sub = TestSupport.next(host, NewCategoryGoodsActivity.class);
        // The tapped icon's label ("连衣裙") becomes the title of the sub-category screen.
        assertEquals("连衣裙", ((TextView) sub.findViewById(R.id.title_textview)).getText().toString());
        RecyclerView subGoods = sub.findViewById(R.id.recyler_view);
        TestSupport.await("the sub-category's goods", () -> subGoods.getAdapter().getItemCount() == 2);
    }
}
