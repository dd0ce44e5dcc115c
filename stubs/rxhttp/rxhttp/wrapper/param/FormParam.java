// Stand-in for RxHttp's rxhttp.wrapper.param.FormParam: a url-encoded form, or multipart once a file is added.
package rxhttp.wrapper.param;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FormParam extends Param<FormParam> {
    private final Map<String, File> files = new LinkedHashMap<>();

    public FormParam(String url, Method method) {
        super(url, method);
    }

    public FormParam addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected RequestBody getRequestBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            multipart.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            // Every file part goes out as application/octet-stream in this stub, while RxHttp's
            // FormParam takes the media type from the file name.
            multipart.addFormDataPart(e.getKey(), file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream")));
        }
        return multipart.build();
    }
}
