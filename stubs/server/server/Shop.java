// Local replacement backend: the shop tab's goods list.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Shop {
    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/shop/good/list", r -> {
            JsonObject p = r.obj("params");
            String category = Table.str(p, "categoryId");
            List<JsonObject> goods = st.goods.where(g -> category.isEmpty() || category.equals(Table.str(g, "categoryId")));
            sortBy(goods, Table.str(p, "orderBySales"), "goodSales");
            sortBy(goods, Table.str(p, "orderByPrice"), "retailPrice");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goods) {
                JsonObject item = new JsonObject();
                item.addProperty("type", 1);
                item.addProperty("id", Table.num(g, "id"));
                item.addProperty("productId", Table.num(g.getAsJsonArray("productList").get(0).getAsJsonObject(), "id"));
                item.addProperty("goodName", Table.str(g, "goodName"));
                item.addProperty("picUrl", Table.str(g, "picUrl"));
                item.add("retailPrice", g.get("retailPrice"));
                item.add("goodSales", g.get("goodSales"));
                rows.add(item);
            }
            return Store.page(r, rows);
        });
    }

    /** "asc" or "desc" sorts by the key; anything else keeps the order. */
    private static void sortBy(List<JsonObject> goods, String order, String key) {
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> g.get(key).getAsDouble());
        if ("asc".equalsIgnoreCase(order)) {
            goods.sort(c);
        } else if ("desc".equalsIgnoreCase(order)) {
            goods.sort(c.reversed());
        }
    }
}
