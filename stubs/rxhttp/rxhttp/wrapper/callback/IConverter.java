// Stand-in for RxHttp's rxhttp.wrapper.callback.IConverter: turns a response body into an object.
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public interface IConverter {
    <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException;
}
