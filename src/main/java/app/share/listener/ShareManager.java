/*
 * Runs one share, authorize, revoke-authorization or fetch-user-info operation at a time through
 * the Umeng social SDK, keeping all per-operation state on the single shared instance. start()
 * stores the activity, type, params, executor and listener, asks for storage permission when
 * sharing, then shows the platform chooser or proceeds directly with one platform.
 * performOperation() reports the event, obtains content, and dispatch() routes to the matching SDK
 * call. Every SDK outcome ends in notifyListener(), which calls the listener and then reset() to
 * release the executor, cached bitmap, dialogs and activity.
 */
package app.share.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.social.umeng.comm.SocialUser;
import com.fenravel.xmhealth.social.umeng.share.Content;
import com.fenravel.xmhealth.social.umeng.share.ImageText;
import com.fenravel.xmhealth.social.umeng.share.MinParam;
import com.fenravel.xmhealth.social.umeng.share.Params;
import com.fenravel.xmhealth.social.umeng.share.WebLink;

import app.api.ApiException;
import app.share.ShareHelper;
import app.util.PermissionUtil;
import app.api.ToastUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import rxhttp.RxHttp;

/**
 * 分享/授权/注销/获取信息辅助类
 */
public class ShareManager {
    /**
     * The log tag is taken from ShareHelper's simple name, so this class logs under that name.
     */
    public static final String TAG = ShareHelper.class.getSimpleName();
    /**
     * Shared instance created lazily by getInstance(). Every field below is per-operation state on
     * it, so calling start() again before reset() replaces the previous operation's values.
     */
    public static ShareManager instance;

    /**
     * Host for dialogs, SDK calls and cache access; set by start() and set to null as the last
     * step of reset().
     */
    public Activity activity;
    /**
     * The selected operation. dispatch() switches on it, and clearShareCache() sets it to null
     * together with params.
     */
    public ShareHost shareType;

    /**
     * Supplies the platform list, the default content, the progress flag and the login-auth flag.
     */
    public Params params;
    public ShareCallback listener;
    public ShareDialog dialog;
    public LoadingDialog loadingDialog;
    /**
     * Optional per-platform content source; when null, performOperation() uses params.getContent()
     * directly.
     */
    public ShareExecutor executor;

    /**
     * The second null check inside the class lock means two threads racing on the first call still
     * create only one instance.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    // 上报分享事件
    private void reportShareEvent() {
        // Fire-and-forget request made once for each chosen platform, whatever the operation type;
        // the response value is ignored and errors go to ShareResultConsumer.INSTANCE rather than
        // to the share listener.
        RxHttp.get("/example/app/user/share/27")
                .asResponse(String.class)
                .observeOn(Schedulers.io())
                .subscribe(value -> {
                }, ShareResultConsumer.INSTANCE);
    }

    private UMShareAPI createShareApi() {
        // Without params, the SDK is configured not to require authorization when fetching user
        // info.
        final boolean loginAuth = params != null ? params.isNeedAuthToLogin() : false;
        UMShareConfig config = new UMShareConfig();
        // 获取用户信息时是否需要授权
        config.isNeedAuthOnGetUserInfo(loginAuth);
        // The config is set on the SDK instance for this activity on every call, so each
        // authorize, revoke or user-info request uses the current params' flag.
        UMShareAPI api = UMShareAPI.get(activity);
        api.setShareConfig(config);
        return api;
    }

    /**
     * Only a non-finishing Activity passes; null or a non-Activity context returns false, which
     * turns the SDK forwarding and release calls in this class into no-ops.
     */
    public static boolean isActivityAlive(Context context) {
        return context != null && context instanceof Activity && ((Activity) context) != null && !((Activity) context).isFinishing();
    }

    /**
     * A null platform is reported as CODE_CANCEL with "取消" plus the operation title, or empty text
     * when shareType is null. Otherwise content comes from the executor when one is set, falling
     * back to params when it delivers null. Only SHARE actually uses that content.
     */
    private void performOperation(SharePlatform platform) {
        // 如果有数据执行器，则先获取数据
        if (platform == null) {
            notifyListener(shareType, null, NotifyCode.CODE_CANCEL, "取消" + (shareType == null ? "" : shareType.getTitle()), null);
        } else {
            reportShareEvent();
            if (executor == null) {
                dispatch(platform, params.getContent());
            } else {
                // dispatch runs only when the executor calls deliver, possibly later. Until it
                // does, the operation waits and reset() is not reached from this path.
                executor.execute(shareType, platform, new ShareContentCallback() {
                    @Override
                    public void deliver(Content content) {
                        if (content != null) {
                            dispatch(platform, content);
                        } else {
                            dispatch(platform, params.getContent());
                        }
                    }
                });
            }
        }
    }

    /**
     * Exceptions thrown while starting an operation are printed and not passed to the listener, so
     * no notification or reset() follows from them.
     */
    private void dispatch(SharePlatform platform, Content content) {
        try {
            switch (shareType) {
                case SHARE:
                    shareContent(platform, content);
                    break;
                case AUTH:
                    authorize(platform);
                    break;
                case UNAUTH:
                    unauthorize(platform);
                    break;
                case USER_INFO:
                    fetchUserInfo(platform);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: clearShareCache() still needs activity to open the cache, and the SDK release
     * needs it alive, so activity is nulled last. This runs after every listener notification,
     * leaving the manager ready for the next start().
     */
    public void reset() {
        try {
            releaseExecutor();
            clearShareCache();
            closeDialogs();
            if (isActivityAlive(activity)) {
                UMShareAPI.get(activity).release();
            }
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeDialogs() {
        // Nulling the dialogs afterwards makes showPlatformChooser() and showLoading() build new
        // dialogs bound to the next activity.
        SocializeUtils.safeCloseDialog(dialog);
        SocializeUtils.safeCloseDialog(loadingDialog);
        dialog = null;
        loadingDialog = null;
    }

    /**
     * The listener is cleared here as well, so an SDK callback arriving after reset() finds no
     * listener and notifyListener() only resets again.
     */
    private void releaseExecutor() {
        if (executor != null) {
            executor.release();
        }
        executor = null;
        listener = null;
    }

    private void clearShareCache() {
        params = null;
        shareType = null;
        if (activity != null) {
            // Removes and recycles the bitmap under the fixed share_bitmap_cache_key entry, the
            // same entry shareContent() reads when sharing a cached bitmap. System.gc() is only a
            // request to the runtime.
            DataCache cache = DataCache.open(activity.getApplicationContext(), "shareCache");
            Bitmap bitmap = cache.get("share_bitmap_cache_key");
            cache.remove("share_bitmap_cache_key");
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                System.gc();
            }
        }
    }

    /**
     * Fields are assigned before validation so the error path can notify this listener. A missing
     * type, missing params or params without platforms reports CODE_ERROR_PARAM and resets at
     * once.
     */
    public void start(final Activity activity, final ShareHost shareType, final Params params, final ShareExecutor executor, final ShareCallback listener) {
        this.activity = activity;
        this.shareType = shareType;
        this.params = params;
        this.executor = executor;
        this.listener = listener;

        if (shareType != null && params != null && params.hasPlatforms()) {
            if (this.shareType == ShareHost.SHARE) { // 分享的时候需要申请存储读写权限
                requestStoragePermission();
            } else { // 非分享则不需要申请存储读写权限
                showPlatformChooser();
            }
        } else {
            notifyListener(shareType, null, NotifyCode.CODE_ERROR_PARAM, "缺少参数", null);
        }
    }

    private void requestStoragePermission() {
        // The cast requires a FragmentActivity host when sharing. Granted leads to the chooser;
        // denied reports CODE_ERROR_PERMISSION and resets.
        PermissionUtil.requestPermissions((FragmentActivity) activity, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean passed) {
                if (passed) {
                    Log.d(TAG, "已经获取分享读写权限，或者分享读写授权动作成功");
                    showPlatformChooser();
                } else {
                    Log.e(TAG, "分享读写授权被拒绝");
                    notifyListener(shareType, null, NotifyCode.CODE_ERROR_PERMISSION, "获取分享授权失败", null);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The host activity forwards its results here so SDK flows that open another screen or app can
     * deliver their callbacks. Ignored once the stored activity is null or finishing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (isActivityAlive(activity)) {
                UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwarded so the SDK can save its state with the activity; the same aliveness check as
     * onActivityResult applies.
     */
    public void onSaveInstanceState(Bundle outState) {
        try {
            if (isActivityAlive(activity)) {
                UMShareAPI.get(activity).onSaveInstanceState(outState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示平台选择列表，只有一个平台时直接执行操作
    private void showPlatformChooser() {
        // Example: params listing only QQ skips the dialog and performs on QQ at once, first
        // dismissing any dialog still showing.
        if (params.getPlatforms().size() == 1) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            performOperation(params.getPlatforms().get(0));
        } else {
            // Created only when absent and shown only when not already showing, so repeated calls
            // reuse one dialog; the selection listener is replaced on each call.
            if (dialog == null) {
                dialog = new ShareDialog(activity);
            }
            dialog.setData(params).setListener(new ShareDialog.ShareSelectListener() {
                @Override
                public void onSelected(SharePlatform platform) {
                    performOperation(platform);
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Maps codes to callbacks: 1 goes to onSuccess, 2 or 3 to onCancel, and -1, -2 or -3 to
     * onError with the message. Every path ends in reset(), including the one with no listener.
     */
    private void notifyListener(ShareHost type, SharePlatform platform, int code, String message, SocialUser user) {
        if (listener == null) {
            reset();
            return;
        }
        if (code == NotifyCode.CODE_SUCCESS) { // 成功
            listener.onSuccess(type, platform, user);
        } else if (code == NotifyCode.CODE_CANCEL || code == NotifyCode.CODE_ERROR_USER_CANCEL) { // 取消
            listener.onCancel(type, platform, code);
        } else {
            listener.onError(type, platform, code, message);
        }
        reset();
    }

    private void showLoading(SharePlatform platform) {
        // Shown when there are no params or params ask for progress. It is created at most once
        // per operation, since closeDialogs() nulls it.
        if (params == null || params.isShowProgress()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.showLoading(null);
            }
        }
    }

    /**
     * Lets callers close the progress dialog during a share only. With a null shareType, as after
     * reset(), it does nothing.
     */
    public void closeLoadingIfShare() {
        if (shareType != null && shareType == ShareHost.SHARE) {
            SocializeUtils.safeCloseDialog(loadingDialog);
        }
    }

    /**
     * Rejects a null platform, null content, or content that does not support the platform, with
     * CODE_ERROR_PARAM. Text, when present, is attached first. At most one media object follows,
     * chosen in order: mini program, then web link, then image.
     */
    private void shareContent(final SharePlatform platform, Content content) {
        if (platform == null || content == null || !content.supports(platform)) {
            notifyListener(shareType, platform, NotifyCode.CODE_ERROR_PARAM, "缺少参数", null);
            return;
        }
        // 先获取参数
        final MinParam miniParam = content.getMinParam();
        final ImageText imageText = content.getImageText();
        final WebLink webLink = content.getWebLink();
        // 创建分享对象
        ShareAction action = new ShareAction(activity);
        // 优先设置文本
        if (imageText != null && !TextUtils.isEmpty(imageText.getText())) {
            action.withText(imageText.getText());
        }
        // The mini program takes precedence over a web link and an image. Types 1 and 2 select
        // test and preview in Config; any other value selects the release version.
        if (platform == SharePlatform.WX_MIN_PROGRAM) { // 使用微信小程序
            UMMin min = new UMMin(miniParam.getWebpageUrl());
            min.setThumb(new UMImage(activity, miniParam.getThumbUrl()));
            min.setTitle(miniParam.getTitle());
            min.setDescription(miniParam.getDescription());
            min.setPath(miniParam.getPath());
            min.setUserName(miniParam.getUserName());
            // 设置微信小程序版本：1 为测试版，2 为预览版
            final int miniProgramType = miniParam.getMiniProgramType();
            if (miniProgramType == 1) {
                Config.setMiniTest();
            } else if (miniProgramType == 2) {
                Config.setMiniPreView();
            } else {
                Config.setMini();
            }
            action.withMedia(min);
        } else if (webLink != null && webLink.isValid()) { // 设置网页链接
            final UMWeb web = new UMWeb(webLink.getUrl());
            web.setTitle(CommonUtils.orDashes(webLink.getTitle()));
            web.setDescription(CommonUtils.orDashes(webLink.getDesc()));
            // 缩略图：依次使用指定的缩略图、图标、favicon，最后使用应用图标
            final UMImage image;
            if (!TextUtils.isEmpty(webLink.getThumbUrl())) {
                image = new UMImage(activity, webLink.getThumbUrl());
            } else if (!TextUtils.isEmpty(webLink.getAppTouchIconUrl())) {
                image = new UMImage(activity, webLink.getAppTouchIconUrl());
            } else if (webLink.getFavicon() != null) {
                image = new UMImage(activity, webLink.getFavicon());
            } else {
                image = new UMImage(activity, R.mipmap.ic_launcher);
            }
            web.setThumb(image);
            action.withMedia(web);
        } else if (imageText != null && imageText.hasContent()) { // 分享图片
            // Image source precedence is URL, then cached bitmap, then resource id, where -1 means
            // no resource. If none gives an image, only the text, if any, is shared.
            UMImage image = null;
            // 如果指定了URL就使用图片
            if (!TextUtils.isEmpty(imageText.getUrl())) {
                image = new UMImage(activity, imageText.getUrl());
                image.setThumb(new UMImage(activity, imageText.getUrl()));
            } else if (!TextUtils.isEmpty(imageText.getBitmapCacheKey())) {
                // 其次从缓存加载图片（如果Bitmap为空，则不使用图片分享）
                DataCache cache = DataCache.open(activity.getApplicationContext(), "shareCache");
                Bitmap bitmap = cache.get("share_bitmap_cache_key");
                if (bitmap != null) {
                    image = new UMImage(activity, bitmap);
                    image.setThumb(new UMImage(activity, bitmap));
                }
            } else if (imageText.getResId() != -1) {
                image = new UMImage(activity, imageText.getResId());
                image.setThumb(new UMImage(activity, imageText.getResId()));
            }
            if (image != null) {
                action.withMedia(image);
            }
        }
        // Every callback except onStart closes the loading dialog before notifying, so the dialog
        // is gone before reset() clears its reference.
        action.setPlatform(SharePlatform.toShareMedia(platform))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e(TAG, "share onStart");
                        showLoading(platform);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.e(TAG, "share success");
                        SocializeUtils.safeCloseDialog(loadingDialog);
                        notifyListener(shareType, platform, NotifyCode.CODE_SUCCESS, "分享成功", null);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable t) {
                        Log.e(TAG, "share fail");
                        SocializeUtils.safeCloseDialog(loadingDialog);
                        if (t != null) {
                            t.printStackTrace();
                            t.getMessage();
                        }
                        // Only share failures show a toast; failures of the other operations reach
                        // the listener alone.
                        ToastUtils.show(activity, "分享失败");
                        notifyListener(shareType, platform, NotifyCode.CODE_ERROR_UNKNOWN, "分享失败", null);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e(TAG, "share onCancel");
                        SocializeUtils.safeCloseDialog(loadingDialog);
                        // User cancel reports code 2, which notifyListener() routes to onCancel.
                        notifyListener(shareType, platform, NotifyCode.CODE_ERROR_USER_CANCEL, "分享取消", null);
                    }
                }).share();
    }

    /**
     * Starts SDK authorization for the platform with the current config. On completion it reports
     * success without passing the returned map on.
     */
    private void authorize(final SharePlatform platform) {
        // 先判断参数
        if (platform == null) {
            notifyListener(shareType, platform, NotifyCode.CODE_ERROR_PARAM, "缺少参数", null);
            return;
        }
        final SHARE_MEDIA p = SharePlatform.toShareMedia(platform);
        UMShareAPI api = createShareApi();
        api.doOauthVerify(activity, p, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e(TAG, "auth onStart");
                showLoading(platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e(TAG, "auth success");
                SocializeUtils.safeCloseDialog(loadingDialog);
                notifyListener(shareType, platform, NotifyCode.CODE_SUCCESS, "授权成功", null);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e(TAG, "auth cancel");
                SocializeUtils.safeCloseDialog(loadingDialog);
                notifyListener(shareType, platform, NotifyCode.CODE_ERROR_USER_CANCEL, "授权取消", null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e(TAG, "auth fail");
                SocializeUtils.safeCloseDialog(loadingDialog);
                String msg = null;
                if (throwable != null) {
                    throwable.printStackTrace();
                    msg = throwable.getMessage();
                }
                notifyListener(shareType, platform, NotifyCode.CODE_ERROR_UNKNOWN, CommonUtils.orDefault(msg, "授权失败"), null);
            }
        });
    }

    /**
     * Removes the SDK authorization stored for the platform. Outcomes are reported with the same
     * codes that authorize() uses.
     */
    private void unauthorize(final SharePlatform platform) {
        // 先判断参数
        if (platform == null) {
            notifyListener(shareType, platform, NotifyCode.CODE_ERROR_PARAM, "缺少参数", null);
            return;
        }
        final SHARE_MEDIA p = SharePlatform.toShareMedia(platform);
        UMShareAPI api = createShareApi();
        api.deleteOauth(activity, p, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e(TAG, "doUnAuth start");
                showLoading(platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e(TAG, "doUnAuth success");
                SocializeUtils.safeCloseDialog(loadingDialog);
                notifyListener(shareType, platform, NotifyCode.CODE_SUCCESS, "取消授权成功", null);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e(TAG, "doUnAuth cancel");
                SocializeUtils.safeCloseDialog(loadingDialog);
                notifyListener(shareType, platform, NotifyCode.CODE_ERROR_USER_CANCEL, "取消授权取消", null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e(TAG, "doUnAuth fail");
                SocializeUtils.safeCloseDialog(loadingDialog);
                String msg = null;
                if (throwable != null) {
                    throwable.printStackTrace();
                    msg = throwable.getMessage();
                }
                notifyListener(shareType, platform, NotifyCode.CODE_ERROR_UNKNOWN, CommonUtils.orDefault(msg, "取消授权失败"), null);
            }
        });
    }

    /**
     * Requests the platform's user profile. Whether the SDK authorizes first follows
     * params.isNeedAuthToLogin(), applied through createShareApi().
     */
    private void fetchUserInfo(final SharePlatform platform) {
        // 先判断参数
        if (platform == null) {
            notifyListener(shareType, platform, NotifyCode.CODE_ERROR_PARAM, "缺少参数", null);
            return;
        }
        final SHARE_MEDIA p = SharePlatform.toShareMedia(platform);
        UMShareAPI api = createShareApi();
        api.getPlatformInfo(activity, p, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.e(TAG, "login start");
                showLoading(platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.e(TAG, "login success");
                SocializeUtils.safeCloseDialog(loadingDialog);
                // 构造用户数据
                SocialUser socialUser = null;
                // WeChat, WeChat Moments and WeChat Favorites identify users by openid, others by
                // uid. For example, a QQ map holding uid, name and iconurl yields SocialUser(uid,
                // name, iconurl, QQ). A null or empty map still reports success, with a null user.
                if (map != null && !map.isEmpty()) {
                    final String uid;
                    if (share_media != null && (share_media == SHARE_MEDIA.WEIXIN
                            || share_media == SHARE_MEDIA.WEIXIN_CIRCLE
                            || share_media == SHARE_MEDIA.WEIXIN_FAVORITE)) {
                        uid = map.get("openid");
                        Log.e(TAG, "====openid====:" + uid);
                    } else {
                        uid = map.get("uid");
                    }
                    final String name = map.get("name");
                    final String iconurl = map.get("iconurl");
                    socialUser = new SocialUser(uid, name, iconurl, platform);
                }
                Log.d(TAG, "social user:" + (socialUser == null ? "null" : socialUser.toString()));
                notifyListener(shareType, platform, NotifyCode.CODE_SUCCESS, "授权登录成功", socialUser);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.e(TAG, "login cancel");
                SocializeUtils.safeCloseDialog(loadingDialog);
                notifyListener(shareType, platform, NotifyCode.CODE_ERROR_USER_CANCEL, "授权登录取消", null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e(TAG, "login fail");
                SocializeUtils.safeCloseDialog(loadingDialog);
                String msg = null;
                if (throwable != null) {
                    throwable.printStackTrace();
                    msg = throwable.getMessage();
                }
                notifyListener(shareType, platform, NotifyCode.CODE_ERROR_UNKNOWN, CommonUtils.orDefault(msg, "授权登录失败"), null);
            }
        });
    }

    // 分享事件上报失败时忽略错误
    public static void onReportError(ApiException error) throws Exception {
    }

    /**
     * Negative codes are errors, 1 is success, 2 is a cancel inside the platform flow, and 3 is a
     * cancel at the chooser.
     */
    private static class NotifyCode {
        // 错误码
        static final int CODE_ERROR_UNKNOWN = -1;
        static final int CODE_ERROR_PARAM = -2;
        static final int CODE_ERROR_PERMISSION = -3;
        // 用户取消
        static final int CODE_ERROR_USER_CANCEL = 2;
        // 成功
        static final int CODE_SUCCESS = 1;
        static final int CODE_CANCEL = 3;
    }
}
