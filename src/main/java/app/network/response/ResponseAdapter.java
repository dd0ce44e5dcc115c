package app.network.response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import o.d0.b.f_2;
import o.d0.i.b;
import o.d0.j.d_2;
import o.d0.l.a;

import okhttp3.Response;

@f_2(name = "Response", wrappers = List.class)
public class ResponseAdapter<T> extends a<T> {
    public ResponseAdapter() {
    }

    public ResponseAdapter(Type type) {
        super(type);
    }

    @Override
    public T a(Response response) throws IOException {
        // The body is parsed as the app's Response envelope, typed by the same Type that is
        // compared with String below.
        Type specificType = b.a(com.fenravel.xmhealth.bean.Response.class, a);
        com.fenravel.xmhealth.bean.Response bean = (com.fenravel.xmhealth.bean.Response) b(response, specificType);
        T data = (T) bean.getData();
        // When a String is requested and data is null, msg is returned instead, so text-only
        // replies still succeed.
        if (data == null && a == String.class) {
            data = (T) bean.getMsg();
        }
        // A nonzero code fails even when data is present, and code 0 with null data fails too.
        if (bean.getCode() != 0 || data == null) {
            throw new d_2(String.valueOf(bean.getCode()), bean.getMsg(), response);
        }
        return data;
    }
}
