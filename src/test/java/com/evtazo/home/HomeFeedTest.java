/*
 * Hosts HomeFragment in a bare activity with a logged-in user and checks three channel tabs. On
 * the main page at index 0 it checks the banner, the navigation icons and the first goods page,
 * then a pull-up that appends a second page. Tapping a goods row starts GoodsActivity. pullUp is
 * package-visible and is reused by the other list tests here to trigger paging.
 */
package com.evtazo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtazo.R;
import com.evtazo.TestSupport;
import com.evtazo.XiangChengApplication;
import com.evtazo.goods.GoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab: channels, the main page's banner, icons and goods list with paging, a goods tap. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeShowsChannelsAndFeedPagesAndOpensGoods() {
        XiangChengApplication.initJDALI(); // as MainActivity, the home tab's host, does
        TestSupport.login();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.view_pager);
        TestSupport.await("the channel pages", () -> pager.getAdapter() != null);
        // Three pages, matching the channels the tab layout shows, including "女装".
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(TestSupport.texts(host.findViewById(R.id.tab_layout)).contains("女装"));

        NewHomeMainFragment main = (NewHomeMainFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView goods = main.recommendation_recyvle;
        TestSupport.await("the nav icons", () -> main.icon_recycle.getAdapter().getItemCount() == 3);
        // The adapter can report two rows before the private listActivityList field is filled, so
        // both are awaited before the banner and texts are read.
        TestSupport.await("the goods list", () -> goods.getAdapter().getItemCount() == 2
                && field(main, "listActivityList") != null);
        // The banner's first child is its own ViewPager; its adapter count is the number of banner
        // images, here two.
        assertEquals(2, ((ViewPager) main.banner_view.getChildAt(0)).getAdapter().getCount());
        assertTrue(TestSupport.texts(goods).contains("南极人京东自营旗舰店"));

        pullUp(main.smart_refresh_layout);
        TestSupport.await("the second page", () -> goods.getAdapter().getItemCount() == 4);

        // Row 0 is already bound because the host's layout ran during the waits; its tap starts
        // the goods detail screen.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent started = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Reads a private field by reflection. getDeclaredField searches only the object's own class,
     * not its superclasses. Any lookup or access failure becomes an AssertionError, so the test
     * fails where it is called.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A drag upwards on the refresh layout, as a finger pulls for the next page. */
    static void pullUp(View layout) {
        // All four events share the down time t and are 10 ms apart, at the horizontal centre of
        // the view.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 500, 0));
        // From y 600 to 100 the finger moves 500 px upward, far enough for the layout to treat it
        // as a load-more pull. The first small move starts the drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 100, 0));
    }
}
