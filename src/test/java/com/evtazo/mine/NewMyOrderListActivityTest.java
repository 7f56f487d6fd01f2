/*
 * Exercises the order list screen for a signed-in user. It waits for the first two tabs' lists,
 * then changes the second tab's status filter through a popup and its date range through a dialog.
 * It also runs an order-number search from the activity. Each change must clear the list at once
 * and refill it with page one. Finally a synthetic upward drag at the end of the list must append
 * a second page. page() looks fragments up by index, and findButton searches a dialog's view tree
 * for a button by its text.
 */
package com.evtazo.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My orders: one tab per source, with status, date range, order-number search and paging. */
@RunWith(RobolectricTestRunner.class)
public class NewMyOrderListActivityTest {

    @Before
    public void signedInOnTheStandInHost() {
        // Every order request needs a signed-in user, so the activity is built only after login.
        TestSupport.login();
    }

    @Test
    public void ordersFilterByStatusAndDateSearchAndPage() {
        NewMyOrderListActivity orders = Robolectric.buildActivity(NewMyOrderListActivity.class).setup().get();
        ViewPager pager = orders.findViewById(R.id.viewpager);
        // The first tab's list uses the id recyler_view1, unlike the other tabs.
        View jd = page(orders, 0);
        RecyclerView jdList = jd.findViewById(R.id.recyler_view1);
        TestSupport.await("the JD orders", () -> jdList.getAdapter().getItemCount() == 2);

        pager.setCurrentItem(1);
        // No idle comes before this lookup: a ViewPager creates the page next to the current one
        // by default, so page 1 already has a view.
        View tab = page(orders, 1);
        RecyclerView list = tab.findViewById(R.id.recyler_view);
        TestSupport.await("the orders of the second tab", () -> list.getAdapter().getItemCount() == 2);

        // status: 未结算
        idle();
        // The looper was drained just before, so this click lands in a fresh frame.
        tab.findViewById(R.id.order_type).performClick();
        // The status choices open in a PopupWindow, fetched as the latest one the application
        // shadow recorded.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.no_type).performClick();
        assertEquals("未结算", ((TextView) tab.findViewById(R.id.order_type)).getText().toString());
        assertReloads(list);

        // date range: the picker's confirm
        idle();
        tab.findViewById(R.id.select_time).performClick();
        // The date picker's confirm button is found by its text anywhere in the dialog's decor
        // view.
        Button ok = findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        // The label must read as two yyyy-MM-dd dates joined by the separator shown in the
        // pattern.
        assertTrue(((TextView) tab.findViewById(R.id.select_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d 至 \\d{4}-\\d\\d-\\d\\d"));
        assertReloads(list);

        // order-number search reaches every tab
        ((EditText) orders.findViewById(R.id.search_edit)).setText("300100200301");
        // The search box sits on the activity, not the tab, yet the second tab's list must still
        // empty and reload.
        orders.findViewById(R.id.search_btn).performClick();
        assertReloads(list);

        // pull up at the end of the list: the next page is appended
        list.scrollBy(0, 100_000);
        // The drag goes from y 600 to 300 to 50 at x 10, at t, t + 10 and t + 20 ms: an upward
        // swipe of 550 px after scrolling to the end. It must load page two, taking the list from
        // 2 to 4 rows.
        View refresh = tab.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 50, 0));
        TestSupport.await("the second page", () -> list.getAdapter().getItemCount() == 4);
    }

    /**
     * Returns the view of the fragment at the given index in the fragment manager's list. Returns
     * null if that fragment's view is not created yet.
     */
    private static View page(NewMyOrderListActivity orders, int index) {
        Fragment fragment = orders.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    /** A filter change empties the list at once and loads page 1 again. */
    private static void assertReloads(RecyclerView list) {
        // Checked right after the change, with no waiting, so the list must be emptied
        // synchronously before the new request returns.
        assertEquals(0, list.getAdapter().getItemCount());
        TestSupport.await("the reloaded orders", () -> list.getAdapter().getItemCount() == 2);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first in child order and returns the first Button whose text equals text, or
     * null if none matches. contentEquals lets the CharSequence text be compared without
     * converting it.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findButton(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
