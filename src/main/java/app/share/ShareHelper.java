/*
 * Fluent front end for social sharing, built on a process-wide singleton. getInstance returns the
 * shared helper, and the with/set methods fill one Params object with content, images, links, mini
 * program data and the platform list. share, authorize, deauthorize and getUserInfo then pass that
 * Params to ShareManager with the matching operation. Because Params lives on the singleton, every
 * caller configures and reads the same object. The lifecycle methods forward Activity events to
 * ShareManager, so a host Activity calls them from its matching callbacks.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.fenravel.xmhealth.social.umeng.share.Content;
import com.fenravel.xmhealth.social.umeng.share.ImageText;
import com.fenravel.xmhealth.social.umeng.share.MinParam;
import com.fenravel.xmhealth.social.umeng.share.Params;
import com.fenravel.xmhealth.social.umeng.share.WebLink;

import app.share.listener.DataCache;
import app.share.listener.ShareCallback;
import app.share.listener.ShareExecutor;
import app.share.listener.ShareHost;
import app.share.listener.SharePlatform;
import app.share.listener.ShareManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareHelper {

    /**
     * Shared by every caller of the singleton. configurePlatforms creates it lazily, so it is
     * non-null after any getInstance call, and the builder methods dereference it without checks
     * on that basis.
     */
    public Params params;

    public static ShareHelper instance;

    /**
     * 缓存名字
     */
    public static final String SHARE_CACHE_NAME = "shareCache";

    /**
     * 分享bitmap的缓存key
     */
    public static final String BITMAP_CACHE_KEY = "share_bitmap_cache_key";

    /**
     * 启动分享
     * @param act 上下文
     * @param operation 分享、授权、取消授权、获取用户信息
     * @param executor 执行类型
     * @param callback 回调
     */
    private void start(Activity act,
                       ShareHost operation,
                       ShareExecutor executor,
                       ShareCallback callback){
        // Every operation sends the singleton's current params, so the builder calls must happen
        // on this instance before the operation starts.
        ShareManager.getInstance().start(act, operation, params, executor, callback);
    }

    /**
     * Lazily creates the singleton under a double-checked lock on the class.
     */
    public static ShareHelper getInstance(){
        if(instance == null){
            synchronized (ShareHelper.class){
                if(instance == null){
                    instance = new ShareHelper();
                }
            }
        }
        // Runs on every call, not only on first creation. Each getInstance therefore passes a
        // fresh default list (WX, WX_CIRCLE, QQ) and the default title to params.assign, after any
        // platform changes made earlier.
        instance.configurePlatforms();
        return instance;
    }

    /**
     * 设置默认的分享平台等配置参数
     */
    private void configurePlatforms() {
        // Only the first call allocates Params; later calls reuse the same object.
        if (params == null) {
            params = new Params();
        }
        List<SharePlatform> platforms = new ArrayList<>();
        platforms.add(SharePlatform.WX);
        platforms.add(SharePlatform.WX_CIRCLE);
        platforms.add(SharePlatform.QQ);
        params.assign("请选择分享平台", null, platforms, true, false);
    }

    public ShareHelper withWebLink(WebLink webLink) {
        // Rejects a null link or one missing its title or URL, and leaves any previously stored
        // link in place.
        if (webLink == null || TextUtils.isEmpty(webLink.getTitle())
                || TextUtils.isEmpty(webLink.getUrl())) {
            return this;
        }
        // Content is created on demand by each setter, so setters can be called in any order; only
        // the web link slot is replaced here.
        if(params.getContent() == null){
            params.setContent(new Content());
        }
        params.getContent().setWebLink(webLink);
        return this;
    }

    public ShareHelper withLink(String title, String desc, String iconUrl,
                          String url) {
        // Looser than withWebLink: it returns early only when both title and url are empty. For
        // example, title "A" with an empty url still builds and stores a link.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(url)) {
            return this;
        }
        WebLink webLink = new WebLink();
        webLink.setTitle(title);
        webLink.setDesc(desc);
        webLink.setUrl(url);
        webLink.setThumbUrl(iconUrl);
        if(params.getContent() == null){
            params.setContent(new Content());
        }
        params.getContent().setWebLink(webLink);
        return this;
    }

    public void share(Activity act){
        // The shorter overloads of share, deauthorize, authorize and getUserInfo pass null for the
        // omitted executor or callback. Each ends in start with its own ShareHost value.
        share(act, null, null);
    }

    public void share(Activity act, ShareExecutor executor){
        share(act, executor, null);
    }

    public void share(Activity act, ShareExecutor executor, ShareCallback callback){
        start(act, ShareHost.SHARE, executor, callback);
    }

    public void share(Activity act, ShareCallback callback){
        share(act, null, callback);
    }

    public void deauthorize(Activity act){
        deauthorize(act, null, null);
    }

    public void deauthorize(Activity act, ShareExecutor executor){
        deauthorize(act, executor, null);
    }

    public void deauthorize(Activity act, ShareExecutor executor, ShareCallback callback){
        start(act, ShareHost.UNAUTH, executor, callback);
    }

    public void deauthorize(Activity act, ShareCallback callback){
        deauthorize(act, null, callback);
    }

    public void authorize(Activity act){
        authorize(act, null, null);
    }

    public void authorize(Activity act, ShareExecutor executor){
        authorize(act, executor, null);
    }

    public void authorize(Activity act, ShareExecutor executor, ShareCallback callback){
        start(act, ShareHost.AUTH, executor, callback);
    }

    public void authorize(Activity act, ShareCallback callback){
        authorize(act, null, callback);
    }

    public void getUserInfo(Activity act){
        getUserInfo(act, null, null);
    }

    public void getUserInfo(Activity act, ShareExecutor executor){
        getUserInfo(act, executor, null);
    }

    public void getUserInfo(Activity act, ShareExecutor executor, ShareCallback callback){
        start(act, ShareHost.USER_INFO, executor, callback);
    }

    public void getUserInfo(Activity act, ShareCallback callback){
        getUserInfo(act, null, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onCreate(Bundle saveState){
        ShareManager.getInstance().onSaveInstanceState(saveState);
    }

    public void onDestroy() {
        ShareManager.getInstance().closeLoadingIfShare();
    }

    public void onPause(){
        ShareManager.getInstance().reset();
    }

    public ShareHelper addPlatform(SharePlatform sharePlatform) {
        if(sharePlatform == null){
            return this;
        }
        // Null platforms are dropped here, so Params never receives null from addPlatform or
        // removePlatform.
        params.addPlatform(sharePlatform);
        return this;
    }

    public ShareHelper removePlatform(SharePlatform sharePlatform) {
        if(sharePlatform == null){
            return this;
        }
        params.removePlatform(sharePlatform);
        return this;
    }

    public ShareHelper setImageResource(@DrawableRes int resource) {
        // -1 is the only value ignored; 0 or any other int is stored as the resource id.
        if(resource == -1){
            return this;
        }
        if(params.getContent() == null){
            params.setContent(new Content());
        }
        if(params.getContent().getImageText() == null){
            params.getContent().setImageText(new ImageText());
        }
        params.getContent().getImageText().setResId(resource);
        return this;
    }

    public ShareHelper setImageBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) return this;
        // The Bitmap itself is kept in DataCache under one fixed key, and only that key goes into
        // Params. A later setImageBitmap call therefore replaces the bitmap that any earlier
        // configuration referred to. The application context is used so the cache is not tied to
        // the calling Activity.
        DataCache.get(context.getApplicationContext(), SHARE_CACHE_NAME)
                .put(BITMAP_CACHE_KEY, bitmap);
        if(params.getContent() == null){
            params.setContent(new Content());
        }
        if(params.getContent().getImageText() == null){
            params.getContent().setImageText(new ImageText());
        }
        params.getContent().getImageText().setBitmapCacheKey(BITMAP_CACHE_KEY);
        return this;
    }

    public ShareHelper setImagePath(String src) {
        if(TextUtils.isEmpty(src)){
            return this;
        }
        if(params.getContent() == null){
            params.setContent(new Content());
        }
        if(params.getContent().getImageText() == null){
            params.getContent().setImageText(new ImageText());
        }
        // setImagePath and setImageUrl write the same url field of ImageText, so whichever runs
        // last wins.
        params.getContent().getImageText().setUrl(src);
        return this;
    }

    public ShareHelper setMiniProgram(MinParam minParam){
        if(minParam == null){
            return this;
        }
        if(params.getContent() == null){
            params.setContent(new Content());
        }
        // Mini program data sits beside the web link in Content, so both can be set for one share.
        params.getContent().setMinParam(minParam);
        return this;
    }

    public ShareHelper setCancelable(boolean cancelable) {
        params.setNeedAuthToLogin(cancelable);
        return this;
    }

    public ShareHelper setPlatforms(SharePlatform... platforms) {
        // Copies the varargs into a new ArrayList that replaces the whole platform list; null or
        // empty input keeps the current platforms.
        if (platforms != null && platforms.length > 0) {
            ArrayList<SharePlatform> list = new ArrayList<>(Arrays.asList(platforms));
            params.setPlatforms(list);
        }
        return this;
    }

    public ShareHelper setDirectShare(boolean directShare) {
        params.setShowProgress(directShare);
        return this;
    }

    public ShareHelper setImageUrl(String src) {
        if(TextUtils.isEmpty(src)){
            return this;
        }
        if(params.getContent() == null){
            params.setContent(new Content());
        }
        if(params.getContent().getImageText() == null){
            params.getContent().setImageText(new ImageText());
        }
        params.getContent().getImageText().setUrl(src);
        return this;
    }

    public ShareHelper setTargetUrl(String targetUrl) {
        if(TextUtils.isEmpty(targetUrl)){
            return this;
        }
        if(params.getContent() == null){
            params.setContent(new Content());
        }
        // Creates an empty WebLink if none exists and sets only its url; title and description
        // stay as they were, or unset.
        if(params.getContent().getWebLink() == null){
            params.getContent().setWebLink(new WebLink());
        }
        params.getContent().getWebLink().setUrl(targetUrl);
        return this;
    }

}
