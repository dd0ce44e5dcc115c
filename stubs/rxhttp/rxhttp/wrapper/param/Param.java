// Stand-in for RxHttp's rxhttp.wrapper.param.Param: url, verb, headers and parameters of one request.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class Param<P extends Param<P>> {
    private final String url;
    private final Method method;
    private final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, Object> params = new LinkedHashMap<>();

    protected Param(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    private boolean assembling;

    /**
     * While the app-wide parameters (RxHttp.setOnParamAssembly) are added, a key the request already
     * has keeps the request's value, as a server reading the first of repeated query keys sees it.
     */
    public void setAssembling(boolean assembling) {
        this.assembling = assembling;
    }

    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        if (!assembling || !params.containsKey(key)) {
            params.put(key, value);
        }
        return (P) this;
    }

    @SuppressWarnings("unchecked")
    public P addHeader(String key, String value) {
        headers.add(key, value);
        return (P) this;
    }

    protected HttpUrl getHttpUrl() {
        return HttpUrl.get(url);
    }

    protected abstract RequestBody getRequestBody();

    public Request buildRequest() {
        return new Request.Builder().url(getHttpUrl()).headers(headers.build())
                .method(method.name(), getRequestBody()).build();
    }
}
