// Stand-in for the rxhttp.RxHttp class that RxHttp's code generator writes (rxhttp_package=rxhttp,
// rxhttp_rxjava=rxjava3): it knows the app's @DefaultDomain (ApiConfig.baseUrl) and @Parser (ResponseAdapter).
package rxhttp;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import app.api.ApiConfig;
import app.network.response.ResponseAdapter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.JsonParam;
import rxhttp.wrapper.param.Method;
import rxhttp.wrapper.param.NoBodyParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.parse.Parser;

public class RxHttp<P extends Param<P>, R extends RxHttp<P, R>> {
    protected final P param;
    private boolean assembled;

    protected RxHttp(P param) {
        this.param = param;
    }

    public static void init(OkHttpClient okHttpClient, boolean debug) {
        RxHttpPlugins.okClient = okHttpClient;
        RxHttpPlugins.debug = debug;
    }

    public static void setConverter(IConverter converter) {
        RxHttpPlugins.setConverter(converter);
    }

    /** The hook runs on every request's Param just before it is sent. */
    public static void setOnParamAssembly(Function<? super Param<?>, ? extends Param<?>> onParamAssembly) {
        RxHttpPlugins.onParamAssembly = onParamAssembly;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new NoBodyParam(withDomain(url), Method.GET));
    }

    public static RxHttpJsonParam postJson(String url) {
        return new RxHttpJsonParam(new JsonParam(withDomain(url), Method.POST));
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(new FormParam(withDomain(url), Method.POST));
    }

    /** A relative path is sent to the default domain, ApiConfig.baseUrl. */
    private static String withDomain(String url) {
        if (url.startsWith("http")) {
            return url;
        }
        String domain = ApiConfig.baseUrl;
        if (domain.endsWith("/") && url.startsWith("/")) {
            return domain + url.substring(1);
        }
        return domain.endsWith("/") || url.startsWith("/") ? domain + url : domain + "/" + url;
    }

    @SuppressWarnings("unchecked")
    public R add(String key, Object value) {
        param.add(key, value);
        return (R) this;
    }

    /** The answer's data as T; an answer with a non-zero code fails with a ParseException. */
    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseAdapter<T>(type));
    }

    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        return asParser(new ResponseAdapter<List<T>>(ParameterizedTypeImpl.get(List.class, type)));
    }

    public Observable<String> asString() {
        return asParser(response -> {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.request().url());
            }
            return response.body().string();
        });
    }

    /** Sends the request on an IO thread when subscribed; disposing cancels the call. */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = RxHttpPlugins.okClient.newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (RxHttpPlugins.debug) {
                    Log.d("RxHttp", response.code() + " " + response.request().url());
                }
                T result = parser.onParse(response);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private synchronized Request buildRequest() {
        if (!assembled && RxHttpPlugins.onParamAssembly != null) {
            param.setAssembling(true);
            RxHttpPlugins.onParamAssembly.apply(param);
            param.setAssembling(false);
        }
        assembled = true;
        return param.buildRequest();
    }
}
