// Local replacement backend: adverts (launch, home and shop banners) and health news.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

public class Content {
    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/market/advert/list", r -> {
            String type = r.need("type");
            List<JsonObject> ads = st.ads.where(a -> type.equals(Table.str(a, "type")));
            ads.sort(Comparator.comparingLong(a -> Table.num(a, "sort")));
            JsonArray out = new JsonArray();
            for (JsonObject ad : ads) {
                JsonObject item = ad.deepCopy();
                if (Table.str(ad, "contentUrl").startsWith("/")) {
                    item.addProperty("contentUrl", r.url(Table.str(ad, "contentUrl")));
                }
                out.add(item);
            }
            return out;
        });
        s.route("/news/list", r -> {
            String type = r.obj("params").has("type") ? r.obj("params").get("type").getAsString() : r.str("type");
            List<JsonObject> rows = st.news.where(n -> type.isEmpty() || type.equals(Table.str(n, "type")));
            rows.sort(Comparator.<JsonObject>comparingInt(n -> n.get("top").getAsBoolean() ? 0 : 1)
                    .thenComparing(n -> Table.str(n, "createTime"), Comparator.reverseOrder())
                    .thenComparing(n -> -Table.num(n, "id")));
            JsonObject page = Store.page(r, rows);
            JsonArray records = new JsonArray();
            for (int i = 0; i < page.getAsJsonArray("records").size(); i++) {
                JsonObject item = page.getAsJsonArray("records").get(i).getAsJsonObject().deepCopy();
                String url = r.url("/news/html/" + Table.num(item, "id"));
                item.addProperty("content", url);
                item.addProperty("shareUrl", url);
                item.remove("body");
                records.add(item);
            }
            page.add("records", records);
            return page;
        });
        s.route("/news/info", r -> {
            JsonObject n = article(st, r.num("id", -1));
            n.addProperty("clickCount", Table.num(n, "clickCount") + 1);
            return "ok";
        });
        s.route("/news/html/{id}", r -> {
            JsonObject n;
            try {
                n = article(st, Long.parseLong(r.var("id")));
            } catch (NumberFormatException e) {
                throw new ApiError("文章不存在");
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(Table.str(n, "title"))
                    + "</title></head><body><h1>" + esc(Table.str(n, "title")) + "</h1><p>" + esc(Table.str(n, "createTime"))
                    + "</p><p>" + esc(Table.str(n, "body")).replace("\n", "</p><p>") + "</p></body></html>";
            return new HealthServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private static JsonObject article(Store st, long id) throws ApiError {
        JsonObject n = st.news.get(id);
        if (n == null) {
            throw new ApiError("文章不存在");
        }
        return n;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
