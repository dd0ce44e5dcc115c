package app.api;

import android.app.Application;
import android.content.Context;

import app.api.interceptor.RequestInterceptor;
import app.util.SpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import o.a0;
import o.d0.e.b;
import o.d0.f.c_2;
import o.d0.g.a;
import o.d0.k.s;
import o.v;

import okhttp3.OkHttpClient;

public class HttpConfig {
    @o.d0.b.a(name = "FastJsonConverter")
    public static c_2 jsonConverter = a.b();
    @o.d0.b.d_2(className = "Simple", name = "SimpleClient")
    public static OkHttpClient httpClient = new OkHttpClient.Builder().build();

    /**
     * Installs the shared client, cache and common parameters; the token is captured once, see
     * addCommonParams.
     */
    public static void init(Application application) {
        File externalCacheDir = application.getExternalCacheDir();
        File file = new File(externalCacheDir, "RxHttpCookie");
        // Every request gets 10-second connect, read and write timeouts and passes through
        // RequestInterceptor.
        v.f0(new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).addInterceptor(new RequestInterceptor("http", true)).build(), false);
        // Cache files go under the external cache directory, in RxHttpCache.
        a0.l(new File(application.getExternalCacheDir(), "RxHttpCache"), 100000L, b.ONLY_NETWORK);
        a0.o("time");
        v.E0(a.b());
        addCommonParams(application);
    }

    /**
     * The token is read once here and captured by the lambda, so after it changes this must be
     * called again or requests keep the old value; with none stored an empty string is sent.
     */
    public static void addCommonParams(Context context) {
        String str = (String) SpUtils.get(context, "key_token", "");
        v.K0(param -> {
            s state = param.u();
            if (!state.b()) {
                state.e();
            }
            // time is read per request, so each call carries its own millisecond timestamp;
            // versionName is fixed.
            return param.e("versionName", "1.0.4").e("time", System.currentTimeMillis()).S("User-Agent", "android").E("token", str);
        });
    }
}
