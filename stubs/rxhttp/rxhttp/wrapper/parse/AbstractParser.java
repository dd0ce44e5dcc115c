// Stand-in for RxHttp's rxhttp.wrapper.parse.AbstractParser: a Parser for a target Type, using the set converter.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import rxhttp.RxHttpPlugins;

public abstract class AbstractParser<T> implements Parser<T> {
    protected Type mType;

    /** For subclasses that fix T, e.g. {@code new AbstractParser<Bean>() {...}}. */
    public AbstractParser() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    protected <R> R convert(Response response, Type type) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.request().url());
        }
        return RxHttpPlugins.getConverter().convert(response.body(), type, false);
    }
}
