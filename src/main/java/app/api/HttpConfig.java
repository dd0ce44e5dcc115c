/*
 * Configures RxHttp once at startup with a base URL override, a shared OkHttp client, a disk
 * cache, Gson parsing and parameters added to every request. addCommonParams reads the saved token
 * only when it is called, so it must run again after the token changes.
 */
package app.api;

import android.app.Application;
import android.content.Context;

import app.api.interceptor.RequestInterceptor;
import app.util.SpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.param.Method;
import rxhttp.RxHttp;

import okhttp3.OkHttpClient;

public class HttpConfig {
    @rxhttp.wrapper.annotation.Converter(name = "FastJsonConverter")
    public static IConverter jsonConverter = GsonConverter.create();
    @rxhttp.wrapper.annotation.OkClient(className = "Simple", name = "SimpleClient")
    public static OkHttpClient httpClient = new OkHttpClient.Builder().build();

    public static void init(Application application) {
        // The system property api.baseUrl, when set, points every request at another server.
        ApiConfig.baseUrl = System.getProperty("api.baseUrl", ApiConfig.baseUrl);
        File externalCacheDir = application.getExternalCacheDir();
        File file = new File(externalCacheDir, "RxHttpCookie");
        // Connect, read and write each time out after 10 seconds.
        RxHttp.init(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).addInterceptor(new RequestInterceptor("http", true)).build(), false);
        // The cache is capped at 100000 bytes, and ONLY_NETWORK as the default mode means requests
        // bypass it.
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, CacheMode.ONLY_NETWORK);
        // The time parameter changes on every request, so leaving it in the cache key would make
        // every key unique.
        RxHttpPlugins.setExcludeCacheKeys("time");
        RxHttp.setConverter(GsonConverter.create());
        addCommonParams(application);
    }

    public static void addCommonParams(Context context) {
        String token = (String) SpUtils.get(context, "key_token", "");
        RxHttp.setOnParamAssembly(param -> {
            Method method = param.getMethod();
            if (!method.isGet()) {
                method.isPost();
            }
            // Each request gets the version name, the current time in milliseconds, a user agent
            // and the token that was read when this lambda was built.
            return param.add("versionName", "1.0.4").add("time", System.currentTimeMillis()).addHeader("User-Agent", "android").addHeader("token", token);
        });
    }
}
