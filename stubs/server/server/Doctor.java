// Local replacement backend: the online-doctor hand-off (the video-doctor products a page names by
// pmid, and the mini-program launch data for the signed-in user) and the page that ends a Huawei
// Health binding.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Doctor {
    /** pmid → the video-doctor service's product id */
    static final Map<String, String> PRODUCTS = new HashMap<>();

    static {
        PRODUCTS.put("1", "hh-video-doctor-family");
        PRODUCTS.put("2", "hh-video-doctor-personal");
    }

    static void register(HealthServer s) {
        s.route("/api/ym/hhvideoDoctor", r -> {
            JsonObject user = r.user();
            String product = PRODUCTS.get(r.str("pmid"));
            if (product == null) {
                throw new ApiError("没有这个问诊服务: " + r.str("pmid"));
            }
            String name = Table.str(user, "nickname");
            JsonObject out = new JsonObject();
            out.addProperty("sdkProductId", product);
            out.addProperty("userToken", r.token());
            out.addProperty("profileName", name.isEmpty() ? Table.str(user, "mobile") : name);
            return out;
        });
        // Where the Huawei sign-in sends the user back: a plain-text page the rights page reads.
        s.route("/hms/token", r -> {
            String text = r.store.userByToken(r.token()) != null ? "success" : "fail: 请先登录";
            return new HealthServer.Raw("text/plain;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        });
    }
}
