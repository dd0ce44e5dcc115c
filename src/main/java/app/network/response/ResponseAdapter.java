/*
 * RxHttp parser that reads the body as the server's Response envelope around the requested type
 * and returns only its data.
 */
package app.network.response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import rxhttp.wrapper.annotation.Parser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;

import okhttp3.Response;

@Parser(name = "Response", wrappers = List.class)
public class ResponseAdapter<T> extends AbstractParser<T> {
    public ResponseAdapter() {
    }

    public ResponseAdapter(Type type) {
        super(type);
    }

    @Override
    public T onParse(Response response) throws IOException {
        Type specificType = ParameterizedTypeImpl.get(com.fenravel.xmhealth.bean.Response.class, mType);
        com.fenravel.xmhealth.bean.Response bean = (com.fenravel.xmhealth.bean.Response) convert(response, specificType);
        T data = (T) bean.getData();
        // For String targets a missing data field falls back to msg, so code 0 with data null and
        // msg "ok" returns "ok".
        if (data == null && mType == String.class) {
            data = (T) bean.getMsg();
        }
        // A nonzero code, or data that is still null, throws ParseException carrying the code as
        // text and the server message.
        if (bean.getCode() != 0 || data == null) {
            throw new ParseException(String.valueOf(bean.getCode()), bean.getMsg(), response);
        }
        return data;
    }
}
