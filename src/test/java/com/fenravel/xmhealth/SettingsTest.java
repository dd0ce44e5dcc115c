/*
 * Drives the settings, account-security, phone-check, phone-change and password screens under
 * Robolectric against the in-process server, reading its store only while holding the store's
 * lock. Each screen is opened by the test from the intent the previous screen started, and the
 * test waits for the asynchronous answer before it asserts. Results are checked in three places:
 * the server's user row, XMApplication.user and what the still-open screens show. The password
 * test depends on its own order: the first change sets the password that makes the second change's
 * old password wrong, and only then is the user logged out.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenravel.xmhealth.activity.XMAccountSafeActivity;
import com.fenravel.xmhealth.activity.XMChangePhoneActivity;
import com.fenravel.xmhealth.activity.XMChangePswActivity;
import com.fenravel.xmhealth.activity.XMCheckPhoneActivity;
import com.fenravel.xmhealth.activity.XMLoginActivity;
import com.fenravel.xmhealth.activity.XMSettingActivity;
import com.fenravel.xmhealth.base.XMApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.SpUtils;
import server.HealthServer;
import server.Table;

/** J22: settings lead to account security, where the phone number is changed by code; password; log-out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MainScreenTestBase {
    /**
     * The masked form of this number is 137****7000, keeping the first three and last four digits,
     * and that is what the account screen must show at the end.
     */
    private static final String NEW_MOBILE = "13700137000";

    @Test
    public void changesThePhoneNumberWithCodesToBothNumbers() throws Exception {
        XMSettingActivity settings = open(XMSettingActivity.class, new Intent());
        settings.mAccountSafe.performClick();
        // started returns the intent the settings screen fired, and open builds that screen from
        // it, so each hop is checked as a real navigation.
        XMAccountSafeActivity safe = open(XMAccountSafeActivity.class, started(settings, XMAccountSafeActivity.class));
        assertEquals("139****9000", safe.mChangePhone.mDes.getText().toString());
        safe.mChangePhone.mConfirm.performClick();

        XMCheckPhoneActivity check = open(XMCheckPhoneActivity.class, started(safe, XMCheckPhoneActivity.class));
        check.mGetCode.performClick();
        // Waiting for the success toast before reading the code makes sure the code the server
        // issued last belongs to this request.
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        check.mCode.setText(HealthServer.lastSmsCode());
        check.mNext.performClick();
        // The check screen finishing is the sign that the server accepted the code and the next
        // screen was started.
        waitFor(check::isFinishing);

        XMChangePhoneActivity change = open(XMChangePhoneActivity.class, started(check, XMChangePhoneActivity.class));
        change.mPhone.setText(NEW_MOBILE);
        change.mGetCode.performClick();
        // The code for the new number is stored under that number, so waiting for the key makes
        // the next lastSmsCode read return the new number's code rather than the one sent to the
        // old number.
        waitFor(() -> {
            synchronized (server.store) {
                return server.store.smsCodes.containsKey(NEW_MOBILE);
            }
        });
        change.mCode.setText(HealthServer.lastSmsCode());
        change.mBind.performClick();
        waitFor(change::isFinishing);
        synchronized (server.store) {
            assertEquals(NEW_MOBILE, Table.str(server.store.users.get(userId), "mobile"));
        }
        assertEquals(NEW_MOBILE, XMApplication.user.getMobile());
        // The account screen opened at the start is never reopened, so this shows that it picks up
        // the change while it stays open.
        assertEquals("137****7000", safe.mChangePhone.mDes.getText().toString());
    }

    @Test
    public void setsThePasswordRefusesAWrongOldOneAndLogsOut() throws Exception {
        XMChangePswActivity psw = open(XMChangePswActivity.class, new Intent());
        // Signed in by SMS code only, the user has no password yet: the first change sets one.
        psw.oldPsw.setText("123456");
        psw.newPsw.setText("abc123");
        psw.confirmPsw.setText("abc123");
        // Finishing is the only success signal here, because a refused change keeps the screen
        // open.
        psw.btnNext.performClick();
        waitFor(psw::isFinishing);

        XMChangePswActivity again = open(XMChangePswActivity.class, new Intent());
        // "123456" no longer matches, because the first change set "abc123", so the server refuses
        // this change.
        again.oldPsw.setText("123456");
        again.newPsw.setText("xyz789");
        again.confirmPsw.setText("xyz789");
        again.btnNext.performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        XMSettingActivity settings = open(XMSettingActivity.class, new Intent());
        settings.mLogout.performClick();
        // Log-out asks for confirmation, and the dialog's button is found by its text.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        idle();
        assertEquals("", SpUtils.getToken(app));
        assertNull(XMApplication.user);
        assertEquals(XMLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
