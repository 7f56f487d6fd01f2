package com.evtazo.home;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class DiagTmpTest {
    @Test public void d() {
        android.content.res.Resources r = RuntimeEnvironment.getApplication().getResources();
        System.out.println("NAME " + r.getResourceName(0x7f0d004a) + " R=" + Integer.toHexString(com.evtazo.R.mipmap.ic_tag_owner_g));
        android.util.TypedValue v = new android.util.TypedValue(); r.getValue(0x7f0d004a, v, true); System.out.println("VAL " + v);
        System.out.println("D " + r.getDrawable(com.evtazo.R.mipmap.volume));
        System.out.println("D " + r.getDrawable(0x7f0d004a));
        androidx.appcompat.app.AppCompatActivity a = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        System.out.println("A " + a.getResources().getClass()+" "+a.getPackageName()); android.view.View vv = new android.view.View(a); System.out.println("VR "+vv.getResources().getClass()); System.out.println("AD " + vv.getResources().getDrawable(0x7f0d004a));
    }
}
