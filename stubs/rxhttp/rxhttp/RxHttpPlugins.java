// Stand-in for RxHttp's rxhttp.RxHttpPlugins: the shared client, converter, param hook and cache settings.
package rxhttp;

import java.io.File;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.callback.Function;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    static OkHttpClient okClient = new OkHttpClient();
    static boolean debug;
    static Function<? super Param<?>, ? extends Param<?>> onParamAssembly;
    private static IConverter converter = GsonConverter.create();

    private RxHttpPlugins() {
    }

    /**
     * CacheMode here has ONLY_NETWORK alone: every request goes to the network and nothing is
     * read from or written to cacheDir, so there is nothing to keep.
     */
    public static void setCache(File cacheDir, long maxSize, CacheMode mode) {
    }

    /** The keys only shape cache keys, which ONLY_NETWORK never builds. */
    public static void setExcludeCacheKeys(String... keys) {
    }

    static void setConverter(IConverter c) {
        converter = c;
    }

    public static IConverter getConverter() {
        return converter;
    }
}
