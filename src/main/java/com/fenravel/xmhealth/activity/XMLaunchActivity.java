/*
 * Runs the launch screen that decides where the app goes next. Until the privacy terms are
 * accepted, it only shows the privacy dialog. Agreeing records the acceptance, asks for location
 * permissions and routes straight on. Otherwise it requests location permissions, starts a
 * three-second countdown and loads the launch ad, and onCountdown can restart the countdown with
 * another length. The one disposable in countDown is shared by the timer, the skip label and
 * onDestroy. Whichever comes first, timer end or skip tap, opens login when no token is saved or
 * the main screen otherwise, then finishes.
 */
package com.fenravel.xmhealth.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravel.xmhealth.MainActivity;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.activity.comm.XMH5Activity;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.mvp.contract.XMLaunchContract;
import com.fenravel.xmhealth.mvp.presenter.XMLaunchPresenter;
import com.fenravel.xmhealth.util.statusbar.StatusBarConstraintLayout;
import com.fenravel.xmhealth.view.XMLaunchAdView;

import app.util.SpUtils;
import app.util.TimerUtils;
import app.util.LinkSpan;
import app.util.PrivacyUtil;
import app.util.PermissionUtil;
import app.util.statusbar.StatusBarUtils;
import app.ui.dialog.MessageDialog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

/**
 * 欢迎页
 */

public class XMLaunchActivity extends XMBaseActivity<XMLaunchContract.Presenter>
        implements XMLaunchContract.LaunchView, XMLaunchAdView.LaunchAdCallback {

    @BindView(R.id.launch_ad)
    public XMLaunchAdView mAdView;
    @BindView(R.id.tv_launch_jump)
    public TextView mLaunchJump;
    @BindView(R.id.cl_root_view)
    public StatusBarConstraintLayout mRootView;
    @BindView(R.id.default_ad)
    public ImageView defaultAd;
    /**
     * Handle to the running countdown. It is set through the timer's onSubscribe, and every path
     * that ends or stops the timer disposes it and sets it back to null.
     */
    public Disposable countDown;

    @Override
    public void onSkip() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xm_launch;
    }

    @Override
    public XMLaunchContract.Presenter createPresenter() {
        // When isPrivacyAccepted returns false, only the dialog path runs. No ads load and no
        // countdown starts here.
        if (!PrivacyUtil.isPrivacyAccepted()) {
            showPrivacyDialog();
            return new XMLaunchPresenter(this);
        }
        // Posting to the decor view delays the permission request until creation has finished and
        // the view is attached.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (isDeepLinkIntent(getIntent())) {

                    return;
                }
                String[] permissions;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissions = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION};
                } else {
                    permissions = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION};
                }
                PermissionUtil.requestPermissions(XMLaunchActivity.this, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onResult(boolean result) {
                        // The countdown starts whether or not the permissions were granted; 3 is
                        // the number of seconds handed to showCountdown.
                        showCountdown(3);
                    }
                }, permissions);
            }
        });
        // The ad view starts loading alongside the posted request, and registering this activity
        // as its callback lets the ad view call back into it.
        mAdView.loadAds();
        mAdView.setLaunchAdCallback(this);
        return new XMLaunchPresenter(this);
    }

    private boolean isDeepLinkIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        if (intent.getAction() == null) {
            return false;
        }
        if (intent.getScheme() == null) {
            return false;
        }
        if (intent.getScheme().equals("vendor")) {
            Uri uri = intent.getData();
            if (uri != null && uri.getHost() != null && uri.getHost().equals("app.vendor.example")) {
                // the host is checked, but the launch flow goes on unchanged
            }
        }
        return false;
    }

    /**
     * 显示隐私政策
     */
    private void showPrivacyDialog() {
        // On this path the dialog is the only way forward: cancel closes the launch screen, and
        // confirm accepts and continues.
        MessageDialog dialog = new MessageDialog(this);
        dialog.showFullDialog("", "", "",
            new MessageDialog.CancelCallback() {
                @Override
                public void onCancel() {
                    // Declining finishes the launch activity without routing anywhere.
                    finish();
                }
            }, () -> {
                // This path never starts the countdown. It routes directly once the permission
                // result arrives, whatever that result is.
                PrivacyUtil.acceptPrivacy();
                String[] permissions;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permissions = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    };
                } else {
                    permissions = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    };
                }
                PermissionUtil.requestPermissions(this, result -> {
                    // TextUtils.isEmpty treats both a null and an empty token as signed out,
                    // sending the user to login.
                    if (TextUtils.isEmpty(SpUtils.getToken(XMLaunchActivity.this))) {
                        XMLoginActivity.start(XMLaunchActivity.this);
                    } else {
                        MainActivity.startMain(XMLaunchActivity.this);
                    }
                    finish();
                }, permissions);
            });
        // With cancel-by-back turned off, the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setTitleTypeface(Typeface.DEFAULT_BOLD);
        dialog.setTitleTextColor(getResources().getColor(R.color.color_black));
        dialog.setTitleTextSize(18);
        dialog.setTitleText("个人隐私政策保护指引");
        dialog.setTitleVisibility(View.VISIBLE);
        dialog.setMessageTextColor(getResources().getColor(R.color.color_999999));
        dialog.setMessageTextSize(13);
        dialog.setCancelSize(18);
        dialog.setCancelTextSize(18);
        dialog.setButtonsVisibility(View.VISIBLE);


        // The message is built in order: the privacy1 text, a clickable agreement link, a short
        // separator text, a clickable policy link, then the privacy3 text.
        String p1 = getString(R.string.privacy1);
        String p3 = getString(R.string.privacy3);
        SpannableString spannableUser = new SpannableString("用户协议");
        // Each LinkSpan covers the whole four-character label, from 0 to its length, and opens its
        // page in XMH5Activity when tapped.
        spannableUser.setSpan(new LinkSpan(this, "用户协议", getResources().getColor(R.color.color_comm), false, () -> {
            XMH5Activity.start(this, "https://apps.vendor.example/html5/h5/android2.html", false);
        }), 0, spannableUser.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableSecret = new SpannableString("隐私政策");
        spannableSecret.setSpan(new LinkSpan(this, "隐私政策", getResources().getColor(R.color.color_comm), false, () -> {
            XMH5Activity.start(this, "https://apps.vendor.example/html5/h5/android1.html", false);
        }), 0, spannableSecret.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dialog.setMessageText(p1);
        // Passing LinkMovementMethod lets the spans receive taps; without a movement method the
        // links would render but not respond.
        dialog.appendSpannable(spannableUser, LinkMovementMethod.getInstance());
        dialog.appendMessage("和");
        dialog.appendSpannable(spannableSecret, LinkMovementMethod.getInstance());
        dialog.appendMessage(p3);

        dialog.setConfirmText("同意");
        dialog.setCancelText("暂不使用");
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarUtils.setStatusBar(this, 3, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops the timer, so onComplete cannot open another screen or call finish
        // after the activity is gone.
        if (countDown != null) {
            countDown.dispose();
            countDown = null;
        }
    }

    @Override
    public void onCountdown(int times) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }
        // Permissions are requested again before the countdown starts, and showCountdown runs with
        // the given length whatever the result.
        PermissionUtil.requestPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                showCountdown(times);
            }
        }, permissions);
    }

    @Override
    public void showCountdown(long time) {
        // Any earlier timer is disposed first, so only one countdown drives the label and the
        // navigation at a time.
        if (countDown != null) {
            countDown.dispose();
            countDown = null;
        }
        // TimerUtils hands back its Disposable through onSubscribe, which stores it in countDown
        // so the skip label and onDestroy can stop it.
        TimerUtils.countdownSeconds(time, new TimerUtils.TickListener() {
            @Override
            public void onComplete() {
                // Same routing as the skip label: no saved token opens login, otherwise the main
                // screen, and the launch screen then finishes.
                if (TextUtils.isEmpty(app.util.SpUtils.getToken(XMLaunchActivity.this))) {
                    XMLoginActivity.start(XMLaunchActivity.this);
                } else {
                    MainActivity.startMain(XMLaunchActivity.this);
                }
                finish();
                countDown.dispose();
                countDown = null;
            }

            @Override
            public void onTick(long time) {
                // The remaining seconds are formatted into the launch_jump string resource shown
                // on the skip label.
                mLaunchJump.setText(getString(R.string.launch_jump, time));
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                countDown = disposable;
            }
        });
    }

    @OnClick(R.id.tv_launch_jump)
    public void onViewClicked() {
        // A tap does nothing unless a countdown is running. It cannot route before a timer has
        // been started or after the timer has ended.
        if (countDown != null) {
            // Disposing before routing keeps the timer's onComplete from opening a second screen.
            countDown.dispose();
            countDown = null;
            if (TextUtils.isEmpty(app.util.SpUtils.getToken(XMLaunchActivity.this))) {
                XMLoginActivity.start(XMLaunchActivity.this);
            } else {
                MainActivity.startMain(XMLaunchActivity.this);
            }
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, home and menu presses are consumed here so they have no effect on this screen;
        // every other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
