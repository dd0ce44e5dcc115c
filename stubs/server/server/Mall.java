// Local replacement backend: the points mall (goods bought with points, their exchange orders and
// the receipt), the health videos, the questionnaires and the weather computed from coordinates.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

public class Mall {
    /** Exchange order states, as the app shows them: 待发货, 待收货, 已完成. */
    static final int WAIT_SHIP = 0, WAIT_RECEIVE = 1, DONE = 2;
    /** Mall goods: name, norm, points, shop price, stock. */
    static final String[][] GOODS = {{"运动水杯", "500ml 不锈钢", "100", "39", "20"},
            {"瑜伽垫", "加厚 10mm", "300", "89", "5"}, {"智能体脂秤", "蓝牙 白色", "2000", "199", "0"}};

    /** Health videos: title; all of type 1, the type the app asks for. */
    static final String[] VIDEOS = {"晨起拉伸五分钟", "办公室肩颈放松", "健步走的正确姿势", "睡前呼吸放松", "家庭血压测量方法",
            "膝关节保护训练", "科学饮水小知识", "饭后散步多久合适", "心率区间怎么看", "核心力量入门", "平板支撑要点", "跳绳热身指南"};

    /** Questionnaires: name, then their questions (each answered 是/否 on the page). */
    static final String[][] QUESTIONS = {{"睡眠质量自评", "您是否经常入睡困难？", "您夜间是否容易醒来？", "您白天是否感到困倦？"},
            {"心血管风险评估", "您是否吸烟？", "您的家人是否有高血压？", "您是否每周运动三次以上？"},
            {"饮食习惯调查", "您是否每天吃早餐？", "您是否常吃油炸食品？", "您每天是否喝足八杯水？"}};

    /** Cities the weather names the place after: name, latitude, longitude. */
    static final Object[][] CITIES = {{"无锡", 31.568, 120.299}, {"上海", 31.23, 121.47}, {"北京", 39.90, 116.40},
            {"广州", 23.13, 113.26}, {"成都", 30.57, 104.07}, {"哈尔滨", 45.80, 126.53}, {"乌鲁木齐", 43.83, 87.62}};

    public final Table goods = new Table();
    public final Table questions = new Table();
    public final Table videos = new Table();
    public final Table orders = new Table();

    static void register(HealthServer s) {
        Store st = s.store;
        Mall mall = st.mall;
        Table goods = mall.goods;
        Table orders = mall.orders;
        for (int i = 0; i < GOODS.length; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("name", GOODS[i][0]);
            g.addProperty("norm", GOODS[i][1]);
            g.addProperty("integral", Integer.parseInt(GOODS[i][2]));
            g.addProperty("price", Double.parseDouble(GOODS[i][3]));
            g.addProperty("stock", Integer.parseInt(GOODS[i][4]));
            g.addProperty("pic", Seed.picture(st, "mall" + i, 300, 300, i + 11));
            goods.insert(g);
        }

        for (int i = 0; i < VIDEOS.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("title", VIDEOS[i]);
            v.addProperty("type", 1);
            v.addProperty("cover", Seed.picture(st, "video" + i, 480, 270, i + 17));
            v.addProperty("file", Table.str(st.saveFile("video" + i + ".mp4", "video/mp4", new byte[0]), "fileId"));
            mall.videos.insert(v);
        }

        for (int i = 0; i < QUESTIONS.length; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("name", QUESTIONS[i][0]);
            q.addProperty("imgUrl", Seed.picture(st, "question" + i, 480, 200, i + 23));
            q.addProperty("status", 1);
            q.addProperty("createTime", Store.now());
            mall.questions.insert(q);
        }

        s.route("/question/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject q : mall.questions.all()) {
                JsonObject item = q.deepCopy();
                item.addProperty("url", r.url("/question/html/" + Table.num(q, "id")));
                rows.add(item);
            }
            return Store.page(r, rows);
        });
        s.route("/question/html/{id}", r -> {
            JsonObject q = mall.questions.get(DeviceFamilies.parse(r.var("id")));
            if (q == null) {
                throw new ApiError("问卷不存在");
            }
            String[] row = QUESTIONS[(int) Table.num(q, "id") - 1];
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(Content.esc(row[0])).append("</title></head><body><h1>").append(Content.esc(row[0])).append("</h1><form>");
            for (int k = 1; k < row.length; k++) {
                html.append("<p>").append(Content.esc(row[k])).append("</p><label><input type=\"radio\" name=\"q").append(k)
                        .append("\">是</label><label><input type=\"radio\" name=\"q").append(k).append("\">否</label>");
            }
            html.append("</form></body></html>");
            return new HealthServer.Raw("text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
        String[] icons = new String[3];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = Seed.picture(st, "weather-index" + i, 64, 64, i + 29);
        }
        s.route("/location/weather", r -> weather(r, LocalDate.now().getDayOfYear(), icons));
        s.route("/user/healthy/videos", r -> {
            long type = r.num("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : mall.videos.where(v -> Table.num(v, "type") == type)) {
                JsonObject item = new JsonObject();
                item.add("id", v.get("id"));
                item.add("title", v.get("title"));
                item.addProperty("img", r.url("/common/download/" + Table.str(v, "cover")));
                item.addProperty("url", r.url("/common/download/" + Table.str(v, "file")));
                rows.add(item);
            }
            return Store.page(r, rows);
        });
        s.route("/integral/index", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : goods.all()) {
                JsonObject item = g.deepCopy();
                item.addProperty("layoutType", 1);
                rows.add(item);
            }
            return Store.page(r, rows);
        });
        s.route("/integral/goods/{id}", r -> {
            JsonObject g = good(goods, r.var("id"));
            JsonObject out = g.deepCopy();
            JsonArray banners = new JsonArray();
            banners.add(Table.str(g, "pic"));
            out.add("bannerArray", banners);
            out.addProperty("detail", r.url("/integral/goods/html/" + Table.num(g, "id")));
            // 0 sold out, 1 the user's points are short, 2 it can be exchanged
            out.addProperty("previewStatus", Table.num(g, "stock") <= 0 ? 0
                    : Points.balance(st, r.userId()) < Table.num(g, "integral") ? 1 : 2);
            return out;
        });
        s.route("/integral/goods/html/{id}", r -> {
            JsonObject g = good(goods, r.var("id"));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Content.esc(Table.str(g, "name"))
                    + "</title></head><body><img style=\"width:100%\" src=\"" + r.url("/common/download/" + Table.str(g, "pic"))
                    + "\"><p>" + Content.esc(Table.str(g, "name") + " " + Table.str(g, "norm")) + "</p></body></html>";
            return new HealthServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.route("/integral/order/pre", r -> {
            long me = r.userId();
            JsonObject out = new JsonObject();
            out.add("goods", good(goods, r.str("goodsId")));
            JsonObject address = r.num("addressId", 0) > 0 ? Shop.address(st, me, r.num("addressId", 0))
                    : st.addresses.where(a -> Table.num(a, "userId") == me).stream()
                    .min(Comparator.comparingLong(a -> -Table.num(a, "defaultAddress"))).orElse(null);
            if (address != null) {
                JsonObject item = new JsonObject();
                item.add("id", address.get("id"));
                item.add("consignee", address.get("consignee"));
                item.add("mobile", address.get("mobile"));
                item.add("defaultAddress", address.get("defaultAddress"));
                item.addProperty("address", Shop.addressText(st, address));
                out.add("address", item);
            }
            return out;
        });
        s.route("/integral/cash", r -> {
            long me = r.userId();
            JsonObject g = good(goods, r.str("goodsId"));
            JsonObject address = Shop.address(st, me, r.num("addressId", -1));
            if (Table.num(g, "stock") <= 0) {
                throw new ApiError("商品已兑换完");
            }
            long cost = Table.num(g, "integral");
            if (Points.balance(st, me) < cost) {
                throw new ApiError("积分不足，无法兑换");
            }
            g.addProperty("stock", Table.num(g, "stock") - 1);
            JsonObject order = new JsonObject();
            order.addProperty("userId", me);
            order.addProperty("goodsId", Table.num(g, "id"));
            order.add("goodsName", g.get("name"));
            order.add("goodsIcon", g.get("pic"));
            order.addProperty("integral", cost);
            order.addProperty("orderStatus", WAIT_SHIP);
            order.add("name", address.get("consignee"));
            order.add("mobile", address.get("mobile"));
            order.addProperty("address", Shop.addressText(st, address));
            order.addProperty("shipCompany", "");
            order.addProperty("shipNo", "");
            order.addProperty("createTime", Store.now());
            orders.insert(order);
            order.addProperty("orderNo", "JF" + Store.today().replace("-", "") + String.format("%05d", Table.num(order, "id")));
            Points.award(st, me, "cash@" + Table.num(order, "id"), -cost, "兑换" + Table.str(g, "name"));
            return "兑换成功";
        });
        s.route("/integral/order/list", r -> {
            long me = r.userId();
            JsonObject p = r.obj("params");
            long status = p.has("orderStatus") ? p.get("orderStatus").getAsLong() : -1;
            List<JsonObject> rows = orders.where(o -> Table.num(o, "userId") == me
                    && (status < 0 || Table.num(o, "orderStatus") == status));
            Collections.reverse(rows);
            return Store.page(r, rows);
        });
        s.route("/integral/order/info/{id}", r -> order(orders, r.userId(), r.var("id")));
        s.route("/integral/receipt/{id}", r -> {
            JsonObject order = order(orders, r.userId(), r.var("id"));
            if (Table.num(order, "orderStatus") != WAIT_RECEIVE) {
                throw new ApiError("订单当前不能确认收货");
            }
            order.addProperty("orderStatus", DONE);
            return "收货成功";
        });
    }

    /**
     * The weather computed from the coordinates and the day of the year: a seasonal temperature
     * curve that cools and widens with latitude, humidity that rises towards the coast and the
     * south, and the sections apiNames asks for (condition, aqi, index).
     */
    static JsonObject weather(Req r, int dayOfYear, String[] icons) throws ApiError {
        double lat = Double.parseDouble(r.need("latitude"));
        double lon = Double.parseDouble(r.need("longitude"));
        String apiNames = r.str("apiNames");
        Object[] city = CITIES[0];
        for (Object[] c : CITIES) {
            if (Math.hypot(lat - (double) c[1], lon - (double) c[2]) < Math.hypot(lat - (double) city[1], lon - (double) city[2])) {
                city = c;
            }
        }
        double season = -Math.cos(2 * Math.PI * (dayOfYear - 15) / 365.0);
        long temp = Math.round(28 - 0.55 * Math.max(Math.abs(lat) - 20, 0) + (4 + 0.45 * Math.abs(lat)) * (season - 1) / 2 + 5);
        long humidity = Math.max(20, Math.min(95, Math.round(90 - 1.2 * Math.abs(lat - 22) - 0.8 * Math.max(0, 122 - lon) + 10 * season)));
        long uvi = Math.max(1, Math.round((10 - Math.abs(lat) / 8) * (0.6 + 0.4 * season)));
        long pm25 = Math.round(25 + 1.5 * Math.max(0, lat - 25) * (1 - season));
        JsonObject out = new JsonObject();
        JsonObject cityInfo = new JsonObject();
        cityInfo.addProperty("name", (String) city[0]);
        cityInfo.addProperty("cityId", java.util.Arrays.asList(CITIES).indexOf(city) + 1);
        out.add("cityInfo", cityInfo);
        if (apiNames.contains("condition")) {
            JsonObject condition = new JsonObject();
            condition.addProperty("temp", String.valueOf(temp));
            condition.addProperty("condition", humidity > 80 ? "小雨" : humidity > 60 ? "多云" : "晴");
            condition.addProperty("humidity", humidity + "%");
            condition.addProperty("uvi", String.valueOf(uvi));
            condition.addProperty("vis", (humidity > 80 ? 5 : humidity > 60 ? 10 : 20) + "km");
            condition.addProperty("windDir", season > 0 ? "东南风" : "西北风");
            condition.addProperty("realFeel", String.valueOf(temp));
            out.add("condition", condition);
        }
        if (apiNames.contains("aqi")) {
            JsonObject aqi = new JsonObject();
            aqi.addProperty("pm25", String.valueOf(pm25));
            aqi.addProperty("value", String.valueOf(Math.round(pm25 * 1.4)));
            out.add("aqi", aqi);
        }
        if (apiNames.contains("index")) {
            JsonArray index = new JsonArray();
            index.add(liveIndex(icons[0], "穿衣指数", temp < 10 ? 5 : temp < 20 ? 3 : 1, temp < 10 ? "寒冷" : temp < 20 ? "舒适" : "炎热",
                    temp < 10 ? "建议穿棉衣、羽绒服" : temp < 20 ? "建议穿薄外套" : "建议穿短袖"));
            index.add(liveIndex(icons[1], "紫外线指数", uvi >= 7 ? 4 : uvi >= 3 ? 2 : 1, uvi >= 7 ? "强" : uvi >= 3 ? "中等" : "弱",
                    uvi >= 3 ? "外出注意防晒" : "无需特别防护"));
            index.add(liveIndex(icons[2], "运动指数", humidity > 80 || pm25 > 75 ? 3 : 1, humidity > 80 || pm25 > 75 ? "较不宜" : "适宜",
                    humidity > 80 || pm25 > 75 ? "建议在室内运动" : "适合户外运动"));
            JsonObject liveInfo = new JsonObject();
            liveInfo.add("liveIndex", index);
            out.add("liveInfo", liveInfo);
        }
        return out;
    }

    private static JsonObject liveIndex(String icon, String name, int level, String status, String desc) {
        JsonObject item = new JsonObject();
        item.addProperty("icon", icon);
        item.addProperty("name", name);
        item.addProperty("level", String.valueOf(level));
        item.addProperty("status", status);
        item.addProperty("desc", desc);
        return item;
    }

    private static JsonObject good(Table goods, String id) throws ApiError {
        JsonObject g = goods.get(DeviceFamilies.parse(id));
        if (g == null) {
            throw new ApiError("商品不存在");
        }
        return g;
    }

    private static JsonObject order(Table orders, long userId, String id) throws ApiError {
        JsonObject o = orders.get(DeviceFamilies.parse(id));
        if (o == null || Table.num(o, "userId") != userId) {
            throw new ApiError("订单不存在");
        }
        return o;
    }
}
