// Stand-in for the generated rxhttp.RxHttpFormParam: a form request, multipart when it carries a file.
package rxhttp;

import java.io.File;

import rxhttp.wrapper.param.FormParam;

public class RxHttpFormParam extends RxHttp<FormParam, RxHttpFormParam> {
    public RxHttpFormParam(FormParam param) {
        super(param);
    }

    public RxHttpFormParam addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }
}
