// Stand-in for RxHttp's rxhttp.wrapper.cahce.CacheMode (package name spelled as in the library).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Always ask the network; nothing is read from or written to a cache. */
    ONLY_NETWORK
}
