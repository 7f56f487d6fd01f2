/*
 * Checks the application singleton, then that firstInstallSdkBase sets up the SDKs only after the
 * install protocol is accepted. It also checks the alert-status host check for a reachable host
 * and for an unreachable one. alertStatus points the HTTP client at the given host, makes the call
 * and waits on the main looper for whichever callback fires.
 */
package com.evtazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evtazo.common.request.RequestConfig;
import com.evtazo.http.AsyncCall;
import com.evtazo.http.HttpCallbackCompat;
import com.evtazo.http.HttpUtils;
import com.evtazo.launch.LauchuBen;
import com.evtazo.utils.download.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
/** The app process: application start, the SDK gate, and the launch's host check. */
@RunWith(RobolectricTestRunner.class)
public class XiangChengApplicationTest {

    @Test
    public void processStartsAndSetsUpSdksOnlyOnceTheProtocolIsAccepted() {
        assertSame(RuntimeEnvironment.getApplication(), XiangChengApplication.getInstance());
        // iwxapi is cleared first, so a value left by the application's own start cannot pass the
        // null check.
        XiangChengApplication.iwxapi = null;
        XiangChengApplication.firstInstallSdkBase();
        assertNull("no SDK setup before the protocol is accepted", XiangChengApplication.iwxapi);

        // The stored flag is the only change between the two calls: the first leaves iwxapi null
        // and the second sets it.
        TestSupport.acceptProtocol();
        XiangChengApplication.firstInstallSdkBase();
        assertNotNull(XiangChengApplication.iwxapi);
    }

    @Test
    public void hostCheckReachesTheFirstHostAndReturnsItsAlert() {
        // The cast holds only on success; a failure returns the message String and would throw
        // here.
        LauchuBen ben = (LauchuBen) alertStatus("https://login.app.shop-a.example/");
        assertEquals("新人专享", ben.getAlert().getTitle());
        assertEquals(0, ben.getAlert().getStatus());
    }

    @Test
    public void hostCheckFailureReachesOnFailure() {
        // a host of the list, on a port where nothing listens
        assertEquals("网络异常，请检查网络是否连接", alertStatus("https://login.app.shop-a.example:9/"));
    }

    /** Runs HttpUtils.compat().posaLertstatus against {@code host}: the bean, or the failure text. */
    private static Object alertStatus(String host) {
        // Order matters. The host goes into preferences, setBaseHost reads it from there, and init
        // builds the client on that base. Skipping a step would send the call to the previous
        // host.
        SharedPreferenceUtils.putString("APP_HOST_URL", host);
        RequestConfig.setBaseHost();
        HttpUtils.init();
        // The callback may fire on another thread, so an AtomicReference carries the result.
        // Success stores the bean and failure the message, so the caller tells them apart by type.
        AtomicReference<Object> result = new AtomicReference<>();
        HttpUtils.compat().posaLertstatus(new HashMap<>())
                .compose(new AsyncCall<>())
                .subscribe(new HttpCallbackCompat<LauchuBen>() {
                    @Override
                    public void onSuccess(LauchuBen data, String msg) {
                        result.set(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        result.set(msg);
                    }

                    // Left empty because the result is already set by onSuccess or onFailure.
                    @Override
                    public void onFinish() {
                    }
                });
        // await runs the main looper so the callbacks delivered there can run. It fails after 20
        // seconds if neither sets a result.
        TestSupport.await("the alert-status reply", () -> result.get() != null);
        return result.get();
    }
}
