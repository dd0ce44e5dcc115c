// Stand-in for RxHttp's rxhttp.wrapper.callback.Function (the type of RxHttp.setOnParamAssembly).
package rxhttp.wrapper.callback;

public interface Function<T, R> {
    R apply(T t);
}
