// Stand-in for RxHttp's rxhttp.wrapper.converter.GsonConverter: JSON body -> object with Gson.
package rxhttp.wrapper.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.IConverter;

public class GsonConverter implements IConverter {
    private final Gson gson;

    private GsonConverter(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverter create() {
        return new GsonConverter(new Gson());
    }

    @Override
    public <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException {
        // needDecodeResult is ignored in this stub, while RxHttp's GsonConverter, given true,
        // first passes the body text through the result decoder set on RxHttpPlugins before Gson
        // reads it.
        try {
            return gson.fromJson(body.charStream(), type);
        } catch (RuntimeException e) {
            throw new IOException("Cannot parse the response as " + type, e);
        } finally {
            body.close();
        }
    }
}
