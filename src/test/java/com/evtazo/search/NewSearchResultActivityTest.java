/*
 * Checks that each platform page of the search results lists goods and sends a tap to the right
 * goods screen. The activity is started with keywords and type 1 after the protocol is accepted
 * and the user signs in. The JD page is read first, then the ViewPager is moved to items 1 and 2
 * for the Taobao and PDD pages. Each page's list is found by fragment class and awaited until its
 * expected first title shows. Its first row is then clicked, and the started intent is taken from
 * the activity's shadow: JD leads to GoodsActivity with goods_id, while Taobao and PDD lead to
 * NewGoodsActivty with id or goodtype.
 */
package com.evtazo.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.goods.GoodsActivity;
import com.evtazo.goods.NewGoodsActivty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search results: one page per platform, each listing its server's goods. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchResultActivityTest {

    @Before
    public void setUp() {
        TestSupport.acceptProtocol();
        TestSupport.login();
    }

    @Test
    public void eachPlatformListsItsResultsAndOpensTheGoods() {
        Intent start = new Intent().putExtra("keywords", "纸巾").putExtra("type", 1);
        NewSearchResultActivity activity = Robolectric.buildActivity(NewSearchResultActivity.class, start).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        RecyclerView jd = list(activity, JDFragment.class, "京东蓝牙耳机");
        clickFirst(jd);
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // intent that the following click started.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100012345", detail.getStringExtra("goods_id"));

        pager.setCurrentItem(1);
        clickFirst(list(activity, TaoBaoFragment.class, "淘宝连衣裙"));
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewGoodsActivty.class.getName(), detail.getComponent().getClassName());
        assertEquals("620001", detail.getStringExtra("id"));

        pager.setCurrentItem(2);
        clickFirst(list(activity, PDDFragment.class, "拼多多纸巾"));
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewGoodsActivty.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("goodtype", 0));
    }

    /** The result list of the page of {@code type}, once it shows {@code first}. */
    private static RecyclerView list(NewSearchResultActivity activity, Class<? extends Fragment> type, String first) {
        Fragment page = null;
        // If several fragments match, the last one is kept. page stays null when none matches, and
        // page.getView() then throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                page = f;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.recyler_view);
        TestSupport.await(first, () -> TestSupport.texts(list).contains(first));
        return list;
    }

    private static void clickFirst(RecyclerView list) {
        // findViewByPosition gives null for a row that is not laid out, so this relies on row 0
        // being on screen after list's await.
        View row = list.getLayoutManager().findViewByPosition(0);
        row.performClick();
    }
}
