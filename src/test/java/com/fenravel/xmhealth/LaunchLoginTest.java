/*
 * Tests drive the launch, login and phone-binding screens under Robolectric against a HealthServer
 * started for each test in setUp. Each test builds an activity, sets its fields, clicks its views,
 * and then waits with waitFor. waitFor pumps the main looper until an answer from the HTTP
 * client's threads shows up, either as a toast or as a started activity. SMS codes and tokens are
 * read from server.store under that object's lock, because the server's threads write to it. Most
 * tests destroy their controller at the end so that countdowns and ad requests stop.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.fenravel.xmhealth.activity.XMBindPhoneActivity;
import com.fenravel.xmhealth.activity.XMLaunchActivity;
import com.fenravel.xmhealth.activity.XMLoginActivity;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.fenravel.xmhealth.base.XMApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiConfig;
import app.location.XMTraceHelper;
import app.chart.UserPrefKeys;
import app.ui.dialog.MessageDialog;
import app.util.PrivacyUtil;
import app.util.SpUtils;
import server.HealthServer;

/**
 * J01 launch and consent, J02 sign-in by SMS code, J03 phone binding after a third-party sign-in,
 * against the local server started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchLoginTest {
    /**
     * The sign-in and binding tests use this number; the trace test uses its own number, whose
     * last four digits appear in the nickname it checks.
     */
    private static final String MOBILE = "13800138000";

    private HealthServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take a free port; baseUrl() then reports the one it took.
        server = HealthServer.start(0);
        // Code that reads the api.baseUrl property at request time sees this test's server too.
        System.setProperty("api.baseUrl", server.baseUrl());
        // The application is already up when a test starts, so the setting is also applied here.
        ApiConfig.baseUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // The permissions are granted before any activity is built, so checks made during setup()
        // already find them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartAsksForConsentAndConsentOpensLogin() throws Exception {
        // setup() runs create, start and resume; the following idle() runs the posts that show the
        // consent dialog.
        XMLaunchActivity launch = Robolectric.buildActivity(XMLaunchActivity.class).setup().get();
        idle();

        // getLatestDialog is the dialog created most recently in this test, so it is the one the
        // launch screen just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertTrue(dialog.isShowing());
        MessageDialog consent = (MessageDialog) dialog;
        assertEquals("个人隐私政策保护指引", consent.titleView.getText().toString());
        assertEquals("同意", consent.confirmView.getText().toString());
        assertEquals("暂不使用", consent.cancelView.getText().toString());

        // Confirming should record consent, start the login screen and finish the launch screen,
        // as the asserts below check.
        consent.confirmView.performClick();
        idle();

        assertTrue(PrivacyUtil.isPrivacyAccepted());
        assertFalse(consent.isShowing());
        // getNextStartedActivity removes the intent it returns from the shadow's queue.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(XMLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // Once consented, a later start does not ask again.
        ActivityController<XMLaunchActivity> again = Robolectric.buildActivity(XMLaunchActivity.class).setup();
        idle();
        // Only the first start's consent dialog has been shown, so a second start that asked again
        // would make the count 2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Stops its countdown and ad request.
        again.pause().stop().destroy();
    }

    @Test
    public void loginWithTheIssuedCodeOpensMainAndStoresTheToken() throws Exception {
        ActivityController<XMLoginActivity> controller = Robolectric.buildActivity(XMLoginActivity.class).setup();
        XMLoginActivity login = controller.get();
        // requestCode types MOBILE, asks for a code and returns the code the server stored for
        // that number.
        String code = requestCode(login);

        login.mPassword.setText(code);
        login.mCheck.setChecked(true);
        login.mLogin.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        String token = SpUtils.getToken(app);
        assertFalse(TextUtils.isEmpty(token));
        // The token must be one the server issued and still holds, not only a non-empty value.
        synchronized (server.store) {
            assertTrue(server.store.tokens.containsKey(token));
        }
        // XMApplication.user is filled from the login answer.
        assertEquals(MOBILE, XMApplication.user.getMobile());
        controller.pause().stop().destroy();
    }

    @Test
    public void signingInKeepsNoPasswordInThePreferences() throws Exception {
        ActivityController<XMLoginActivity> controller = Robolectric.buildActivity(XMLoginActivity.class).setup();
        XMLoginActivity login = controller.get();
        login.mPassword.setText(requestCode(login));
        login.mCheck.setChecked(true);
        login.mLogin.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        // The user id is kept after sign-in, but the password key, which here held the SMS code,
        // must be absent.
        assertTrue(SpUtils.contains(app, UserPrefKeys.userIdKey));
        assertFalse(SpUtils.contains(app, UserPrefKeys.passwordKey));
        controller.pause().stop().destroy();
    }

    @Test
    public void theFirstLoginReportsTheUserUnderTheUsersTraceKey() throws Exception {
        // As in a new process: the trace helper has not run init yet.
        XMTraceHelper.INSTANCE = new XMTraceHelper();
        ActivityController<XMLoginActivity> controller = Robolectric.buildActivity(XMLoginActivity.class).setup();
        XMLoginActivity login = controller.get();
        login.mAccount.setText("13800139999");
        login.mGetCode.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            // Element 0 of the stored array is the code the login screen must send.
            login.mPassword.setText(server.store.smsCodes.get("13800139999")[0]);
        }
        login.mCheck.setChecked(true);
        login.mLogin.performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        List<EntityInfo> found = new ArrayList<>();
        // The entity is named after the signed-in user's id plus "_mobile"; the login reported it,
        // and this query reads it back.
        XMTraceHelper.getInstance().queryEntityList(XMApplication.user.getUserId() + "_mobile", new OnEntityListener() {
            @Override
            public void onEntityListCallback(EntityListResponse response) {
                found.addAll(response.getEntities());
            }
        });
        // idle() runs the work the query posted, so found is filled before its size is checked.
        idle();
        // Exactly one entity means the login reported the user once.
        assertEquals(1, found.size());
        // The user's nickname is the description the login reported.
        assertTrue(found.get(0).toString().contains("entityDesc=用户9999"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysOnLogin() throws Exception {
        ActivityController<XMLoginActivity> controller = Robolectric.buildActivity(XMLoginActivity.class).setup();
        XMLoginActivity login = controller.get();
        String code = requestCode(login);

        // The typed code always differs from the issued one: an issued "000000" gets "111111", and
        // any other code gets "000000".
        login.mPassword.setText("000000".equals(code) ? "111111" : "000000");
        login.mCheck.setChecked(true);
        login.mLogin.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // No screen was started and the token stays empty, so a refused code leaves no session
        // behind.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(TextUtils.isEmpty(SpUtils.getToken(app)));
        // Stops the code countdown.
        controller.pause().stop().destroy();
    }

    @Test
    public void bindingAPhoneToAThirdPartySignInOpensMain() throws Exception {
        // WeChat sign-in: the stand-in answers with the identity of its setting; the server knows no
        // account for it, so the phone is bound first.
        XMLoginActivity login = Robolectric.buildActivity(XMLoginActivity.class).setup().get();
        // The property is read while the WeChat click is handled; the finally block clears it even
        // when waitFor fails, so later tests never see it.
        System.setProperty("signin.openid", "wx-openid-1");
        try {
            login.findViewById(R.id.iv_login_wechat).performClick();
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        } finally {
            System.clearProperty("signin.openid");
        }
        Intent start = shadowOf(login).getNextStartedActivity();
        // The server knew no account for this openid, so the bind screen opened instead of
        // MainActivity, carrying the openid in extra_openid.
        assertEquals(XMBindPhoneActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("wx-openid-1", start.getStringExtra("extra_openid"));
        // The bind screen is built from the started intent, so it sees the same extras it would
        // get from the system.
        ActivityController<XMBindPhoneActivity> controller = Robolectric.buildActivity(XMBindPhoneActivity.class, start).setup();
        XMBindPhoneActivity bind = controller.get();
        bind.mAccount.setText(MOBILE);
        bind.mGetCode.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code;
        synchronized (server.store) {
            // The code is read only after the send-success toast, when the server has stored it.
            code = server.store.smsCodes.get(MOBILE)[0];
        }

        bind.mPassword.setText(code);
        bind.mCheck.setChecked(true);
        bind.mComplete.performClick();
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(SpUtils.getToken(app)));
        assertEquals(MOBILE, XMApplication.user.getMobile());
        controller.pause().stop().destroy();
    }

    /** Asks for a code on the login screen and returns the one the server issued. */
    private String requestCode(XMLoginActivity login) throws Exception {
        login.mAccount.setText(MOBILE);
        login.mGetCode.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store) {
            // Reading under the lock means a code stored by a server thread is seen here.
            return server.store.smsCodes.get(MOBILE)[0];
        }
    }

    private static void idle() {
        // idle() runs only what is due now and never moves the looper's clock, so delayed posts
        // stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers arrive from the HTTP client's threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // There are 500 rounds with a sleep of 10 ms each, so the wait gives up after roughly five
        // seconds plus the time the looper work takes.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep hands time to the HTTP client's threads, which post their answers back to
            // the main looper.
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }
}
