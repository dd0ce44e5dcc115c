// Stand-in for RxHttp's rxhttp.wrapper.param.JsonParam: parameters travel as one JSON object body.
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonParam extends Param<JsonParam> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();

    public JsonParam(String url, Method method) {
        super(url, method);
    }

    public JsonParam addAll(String jsonObject) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(jsonObject).getAsJsonObject().entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        return this;
    }

    public JsonParam addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    @Override
    protected RequestBody getRequestBody() {
        return RequestBody.create(GSON.toJson(params), JSON);
    }
}
