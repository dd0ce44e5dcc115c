// Local replacement backend: the user's messages (sent by the server on account events) and feedback.
package server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

public class Messages {
    static final int MAX_FEEDBACK = 300;

    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/user/message", r -> {
            long me = r.userId();
            List<JsonObject> rows = st.messages.where(m -> Table.num(m, "userId") == me);
            Collections.reverse(rows);
            return Store.page(r, rows);
        });
        s.route("/feedback/save", r -> {
            String type = r.need("type");
            String dsc = r.need("dsc");
            if (dsc.length() > MAX_FEEDBACK) {
                throw new ApiError("最多输入" + MAX_FEEDBACK + "字");
            }
            String pic = r.str("pic");
            for (String id : pic.isEmpty() ? new String[0] : pic.split(",")) {
                if (st.files.get(Accounts.parseId(id)) == null) {
                    throw new ApiError("图片不存在: " + id);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", r.userId());
            row.addProperty("type", type);
            row.addProperty("dsc", dsc);
            row.addProperty("pic", pic);
            row.addProperty("createTime", Store.now());
            st.feedback.insert(row);
            return "提交成功";
        });
    }

    /** Type 1 system, 2 mall, 3 health. */
    static void send(Store st, long userId, int type, String title, String msg) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("type", type);
        row.addProperty("title", title);
        row.addProperty("msg", msg);
        row.addProperty("createTime", Store.now());
        st.messages.insert(row);
    }
}
