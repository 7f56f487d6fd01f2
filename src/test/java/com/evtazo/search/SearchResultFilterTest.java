/*
 * Opens NewSearchResultActivity for a keyword and walks each platform's page in its ViewPager. On
 * each page, every filter change must empty the list at once before the goods come back, and a
 * pull up at the bottom must add a second page. A second test inflates SearchFilter on its own and
 * checks which sort field and order its popup reports through FilterProtocol.
 */
package com.evtazo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The result pages' sort tab, coupon switch and price range each reload page 1 of their
 * platform's search (the stand-in answers every page with the same two goods); a pull up at the
 * end appends the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFilterTest {

    @Test
    public void sortFilterAndPagingReloadOrAppendEachPlatformsList() {
        TestSupport.acceptProtocol();
        TestSupport.login();
        Intent start = new Intent().putExtra("keywords", "纸巾").putExtra("type", 1);
        NewSearchResultActivity activity = Robolectric.buildActivity(NewSearchResultActivity.class, start).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Class<?>[] platforms = {JDFragment.class, TaoBaoFragment.class, PDDFragment.class};
        for (int i = 0; i < platforms.length; i++) {
            // Selecting page i first lets the pager create that page's fragment if it has not been
            // created yet.
            pager.setCurrentItem(i);
            View page = page(activity, platforms[i]);
            RecyclerView list = page.findViewById(R.id.recyler_view);
            String name = platforms[i].getSimpleName();
            // Each page holds two goods, so page 1 counts 2, and each page added after it brings 2
            // more, giving 4 after page 2.
            TestSupport.await(name + " page 1", () -> list.getAdapter().getItemCount() == 2);

            View sales = page.findViewById(R.id.filter_tab_sale);
            sales.performClick();
            assertReloads(name + " sorted by sales", list);
            // The sales tab is enabled again once the reload has finished.
            assertTrue(name + " tabs enabled again", sales.isEnabled());

            ((CompoundButton) page.findViewById(R.id.switch_button)).setChecked(true);
            assertReloads(name + " with coupons only", list);

            page.findViewById(R.id.filter_tab_selector).performClick();
            PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(filter.isShowing());
            View range = filter.getContentView();
            ((EditText) range.findViewById(R.id.price_min_et)).setText("10");
            ((EditText) range.findViewById(R.id.price_max_et)).setText("100");
            // Committing closes the popup and reloads with prices from 10 to 100.
            range.findViewById(R.id.commit_tv).performClick();
            assertFalse(filter.isShowing());
            assertReloads(name + " in the price range", list);

            // Scrolling far past the end leaves the list at its bottom, so the pull up counts as
            // loading more.
            list.scrollBy(0, 10_000);
            pullUp(page.findViewById(R.id.refresh_layout));
            TestSupport.await(name + " page 2 appended", () -> list.getAdapter().getItemCount() == 4);
        }
    }

    @Test
    public void searchFilterPopAsksForTheCommissionSort() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Inflating with a null parent returns the layout's root view, cast here to SearchFilter.
        SearchFilter filter = (SearchFilter) android.view.LayoutInflater.from(activity).inflate(R.layout.view_search_filter, null);
        filter.bindNestView(new android.widget.LinearLayout(activity));
        // The anonymous listener writes the latest field and order into this array, because an
        // inner class can capture only effectively final locals.
        String[] asked = new String[2];
        filter.setFilterProtocol(new SearchFilter.FilterProtocol() {
            @Override
            public void didSetSortOrder(String field, String order) {
                asked[0] = field;
                asked[1] = order;
            }

            @Override
            public void didClickTab() {
            }
        });
        filter.popView.findViewById(R.id.filter_pop_tab_commission_desc).performClick();
        assertEquals("commissionShare desc", asked[0] + " " + asked[1]);
        filter.popView.findViewById(R.id.filter_pop_tab_commission_asc).performClick();
        assertEquals("commissionShare asc", asked[0] + " " + asked[1]);
    }

    /**
     * Returns the view of the first fragment of the given class among the activity's fragments,
     * and fails the test if none matches.
     */
    private static View page(NewSearchResultActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The change empties the list at once and page 1 comes again. */
    private static void assertReloads(String what, RecyclerView list) {
        // This check runs right after the change, before any waiting, so the list must empty
        // synchronously.
        assertEquals(what + ": emptied", 0, list.getAdapter().getItemCount());
        TestSupport.await(what, () -> list.getAdapter().getItemCount() == 2);
    }

    /** A finger drags the end of the list upwards, past the load-more distance. */
    private static void pullUp(View refresh) {
        // All three events share one down time, and the finger moves from y 600 to 300 and then to
        // 50, 550 pixels upward in all.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 50, 0));
    }
}
