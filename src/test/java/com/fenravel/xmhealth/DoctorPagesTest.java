/*
 * Checks two web-backed screens. A shadow of WXAPIFactory wraps each IWXAPI it creates in a
 * dynamic proxy. The proxy records every sendReq argument into a static list, then passes the call
 * on to the real API, so the doctor tests can read the mini-program request the page built. The
 * rights test drives the WebView by hand: it reports the page finished, then feeds the JavaScript
 * result callback the page body fetched straight from the server, encoded as a JSON string.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.fenravel.xmhealth.activity.comm.XMH5DoctorActivity;
import com.fenravel.xmhealth.activity.comm.XMH5QuanyiActivity;
import com.google.gson.JsonPrimitive;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** J33: the online-doctor page hands the server's launch data to WeChat; the rights page ends a binding. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DoctorPagesTest.RecordingWXAPIFactory.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi")
public class DoctorPagesTest extends MainScreenTestBase {

    /** The WeChat API the stand-in makes, with every request it is handed kept. */
    @Implements(WXAPIFactory.class)
    public static class RecordingWXAPIFactory {
        /**
         * Static so the tests can read what the proxy saw, and emptied by openDoctor before each
         * doctor screen opens.
         */
        static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // Shadow.directlyOn runs the unshadowed factory method, so a real API object is built
            // rather than calling back into this shadow.
            IWXAPI api = Shadow.directlyOn(WXAPIFactory.class, "createWXAPI",
                    ClassParameter.from(Context.class, context), ClassParameter.from(String.class, appId));
            return (IWXAPI) java.lang.reflect.Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        // Only sendReq is recorded, and every method, that one included, still
                        // reaches the real API through method.invoke.
                        if (method.getName().equals("sendReq")) {
                            sent.add((BaseReq) args[0]);
                        }
                        return method.invoke(api, args);
                    });
        }
    }

    /**
     * Opens the doctor page at the server's /html5/doctor path for the given pmid, with the
     * request list cleared first so the assertions see only this page's requests.
     */
    private XMH5DoctorActivity openDoctor(String pmid) {
        RecordingWXAPIFactory.sent.clear();
        return open(XMH5DoctorActivity.class, new Intent(app, XMH5DoctorActivity.class)
                .putExtra("url", server.baseUrl() + "/html5/doctor?pmid=" + pmid));
    }

    @Test
    public void doctorButtonOpensTheMiniProgramWithTheServersValues() throws Exception {
        XMH5DoctorActivity doctor = openDoctor("1");
        doctor.doctorButton.performClick();
        waitFor(() -> !RecordingWXAPIFactory.sent.isEmpty());
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) RecordingWXAPIFactory.sent.get(0);
        // The launch path carries the signed-in user's token and nickname as query values, so a
        // stale or wrong user would change the string.
        assertEquals("pages/newIndex/newIndex?sdkProductId=hh-video-doctor-family&userToken=" + token
                + "&profileName=" + NICKNAME, req.path);
        assertEquals(0, req.miniprogramType);
    }

    @Test
    public void anUnknownProductSendsNothingToWeChat() {
        // A pmid the server has no product for.
        XMH5DoctorActivity doctor = openDoctor("99");
        // The request runs on the calling thread, so its answer has come once the click returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            doctor.doctorButton.performClick();
            idle();
        } finally {
            // Resetting in finally keeps the trampoline IO scheduler from reaching later tests
            // even when the click throws.
            RxJavaPlugins.reset();
        }
        // Nothing sent and the activity still open means an unknown product leaves the user on the
        // page.
        assertTrue(RecordingWXAPIFactory.sent.isEmpty());
        assertFalse(doctor.isFinishing());
    }

    @Test
    public void rightsPageClosesOnTheBindingSuccessPage() throws Exception {
        // The token in the query is what the server needs to answer with the binding-success page.
        String page = server.baseUrl() + "/fenravel/app/hms/token?token=" + token;
        XMH5QuanyiActivity rights = open(XMH5QuanyiActivity.class, new Intent(app, XMH5QuanyiActivity.class).putExtra("url", page));
        ShadowWebView web = shadowOf(rights.webView);
        assertEquals(page, web.getLastLoadedUrl());
        // Robolectric's WebView renders nothing, so the test reports the finished page itself; the
        // client then evaluates JavaScript, whose callback is taken next.
        web.getWebViewClient().onPageFinished(rights.webView, page);
        // The web view shows a plain-text answer in a <pre> and hands back its text JSON-encoded.
        String body;
        // Fetching the same URL over HTTP gives the exact body the page would have shown.
        try (InputStream in = new URL(page).openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // JsonPrimitive.toString quotes and escapes the body, the form in which evaluateJavascript
        // returns a string result.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(new JsonPrimitive(body).toString());
        assertTrue(rights.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The title shows that the rights page set its own heading, independent of the finish.
        assertEquals("我的权益", rights.titleView.getText().toString());
    }
}
