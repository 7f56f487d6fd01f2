package com.evtazo.launch;

import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.widget.TextView;
import com.evtazo.R;
import com.evtazo.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DbgPicassoTest {
    @Test
    public void dbg() throws Exception {
        ShadowLog.stream = System.out;
        com.squareup.picasso.Picasso.with(RuntimeEnvironment.getApplication()).setLoggingEnabled(true);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ADActivity.class);
        i.putExtra("image", "https://api.host.example/mobile/common/image/alert.png");
        i.putExtra("time", 3);
        ADActivity ad = Robolectric.buildActivity(ADActivity.class, i).setup().get();
        TextView t = ad.findViewById(R.id.time);
        for (int k = 0; k < 100; k++) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
        System.out.println("TIME TEXT " + t.getText());
    }
}
