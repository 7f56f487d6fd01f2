/*
 * Starts SpellPurchaseActivity directly with id "7" and checks its list and sorting. The list
 * holds two goods titled for the express lane; sorting by price first clears it and then reloads
 * two rows. A pull-up appends a second page of two.
 */
package com.evtazo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evtazo.R;
import com.evtazo.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The express lane, started directly (nothing in the app starts it): list, sort, page. */
@RunWith(RobolectricTestRunner.class)
public class SpellPurchaseTest {

    @Test
    public void expressLaneListsSortsAndPages() {
        // The id travels as a String extra, not an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpellPurchaseActivity.class).putExtra("id", "7");
        SpellPurchaseActivity screen = Robolectric.buildActivity(SpellPurchaseActivity.class, intent).setup().get();
        RecyclerView goods = screen.goods_recyclerView;
        TestSupport.await("the express lane goods", () -> goods.getAdapter().getItemCount() == 2);
        assertEquals("拼购直通车", screen.goods_title_type.getText().toString());
        assertTrue(TestSupport.texts(goods).contains("清风京东拼购店"));

        screen.findViewById(R.id.price_layout).performClick();
        // Checked without waiting: the list is emptied synchronously when the sort changes.
        assertEquals(0, goods.getAdapter().getItemCount());
        // The active sort label turns endOrange.
        assertEquals(screen.getResources().getColor(R.color.endOrange), screen.price_txt.getCurrentTextColor());
        TestSupport.await("the goods sorted by price", () -> goods.getAdapter().getItemCount() == 2);

        HomeFeedTest.pullUp(screen.smart_refresh_layout);
        TestSupport.await("the second page", () -> goods.getAdapter().getItemCount() == 4);
    }
}
