package com.evtazo.common.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evtazo.goods.GoodsActivity;
import com.evtazo.mine.NewHotlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's URL router: web pages, the app:// screens the code names, and other schemes. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void eachRouteOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();

        // The spaces around the url are trimmed, as the url extra shows.
        Router.route(app, " https://api.host.example/mobile/help.html ");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity28.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.host.example/mobile/help.html", web.getStringExtra("url"));
        // Android needs the new-task flag to start an activity from an application context, which
        // is what route is given here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Query values arrive as String extras, so id and type are read with getStringExtra.
        Router.route(app, "app://goods?id=100012345&type=1");
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("100012345", goods.getStringExtra("id"));
        assertEquals("1", goods.getStringExtra("type"));

        Router.route(app, "app://myservice");
        assertEquals(NewHotlineActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Router.route(app, "tel:4001234567");
        Intent other = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("tel:4001234567", other.getDataString());

        // an app:// screen the code does not name opens nothing
        Router.route(app, "app://unknown");
        // Each earlier getNextStartedActivity took its intent off the queue, so null here means
        // this route started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
