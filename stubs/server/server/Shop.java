// Local replacement backend: the shop (goods and their products, cart, orders and their payment)
// and the shipping addresses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Shop {
    static final int WAIT_PAY = 101, CANCELLED = 102, WAIT_SHIP = 201, WAIT_CONFIRM = 301, CONFIRMED = 401;
    /** The order list's status names (an empty name lists every order). */
    static final Map<String, List<Integer>> STATUS_NAMES = Map.of("waitPay", List.of(WAIT_PAY), "waitShip",
            List.of(WAIT_SHIP), "waitConfirm", List.of(WAIT_CONFIRM), "confirm", List.of(CONFIRMED, 402));
    /** Region ids above the provinces (whole tree, country): stored paths start with them. */
    static final String REGION_ROOT = "0#100000#";
    private static final String MERCHANT = "health-local";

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
        s.route("/shop/good/detail", r -> {
            JsonObject g = product(st, r.num("productId", -1))[0].deepCopy();
            long stock = 0;
            for (JsonElement p : g.getAsJsonArray("productList")) {
                stock += Table.num(p.getAsJsonObject(), "stockNum");
            }
            g.addProperty("productId", r.num("productId", -1));
            g.addProperty("stockNum", stock);
            g.addProperty("displaySales", 0);
            g.addProperty("freeShipping", Table.num(g, "freight") == 0);
            JsonArray imgList = new JsonArray();
            JsonObject img = new JsonObject();
            img.add("url", g.get("picUrl"));
            imgList.add(img);
            g.add("imgList", imgList);
            return g;
        });
        s.route("/shop/good/detail/html/{productId}", r -> {
            JsonObject g;
            try {
                g = product(st, Long.parseLong(r.var("productId")))[0];
            } catch (NumberFormatException e) {
                throw new ApiError("商品不存在");
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Content.esc(Table.str(g, "goodName"))
                    + "</title></head><body><img style=\"width:100%\" src=\"" + r.url("/common/download/" + Table.str(g, "picUrl"))
                    + "\"><p>" + Content.esc(Table.str(g, "goodDetail")) + "</p></body></html>";
            return new HealthServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });

        s.route("/shop/order/cart/list", r -> {
            long me = r.userId();
            JsonArray out = new JsonArray();
            for (JsonObject cart : st.carts.where(c -> Table.num(c, "userId") == me)) {
                out.add(cartItem(st, cart));
            }
            return out;
        });
        s.route("/shop/order/cart/add", r -> {
            long me = r.userId();
            long productId = r.num("productId", -1);
            long num = r.num("num", 0);
            JsonObject[] gp = product(st, productId);
            if (num < 1) {
                throw new ApiError("数量不能少于1");
            }
            JsonObject cart = st.carts.first(c -> Table.num(c, "userId") == me && Table.num(c, "productId") == productId);
            long total = num + (cart == null ? 0 : Table.num(cart, "cartNum"));
            if (total > Table.num(gp[1], "stockNum")) {
                throw new ApiError("库存不足");
            }
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("userId", me);
                cart.addProperty("productId", productId);
                cart.addProperty("createTime", Store.now());
                st.carts.insert(cart);
            }
            cart.addProperty("cartNum", total);
            return cartItem(st, cart);
        });
        s.route("/shop/order/cart/sub", r -> {
            long me = r.userId();
            long productId = r.num("productId", -1);
            JsonObject cart = st.carts.first(c -> Table.num(c, "userId") == me && Table.num(c, "productId") == productId);
            if (cart == null) {
                throw new ApiError("购物车里没有这件商品");
            }
            long total = Table.num(cart, "cartNum") - r.num("num", 0);
            if (total < 1) {
                throw new ApiError("数量不能少于1");
            }
            cart.addProperty("cartNum", total);
            return cartItem(st, cart);
        });
        s.route("/shop/order/cart/deleteObject", r -> {
            long me = r.userId();
            for (JsonElement id : r.arr("ids")) {
                JsonObject cart = st.carts.get(id.getAsLong());
                if (cart != null && Table.num(cart, "userId") == me) {
                    st.carts.remove(id.getAsLong());
                }
            }
            return "删除成功";
        });

        s.route("/shop/order/preview/order", r -> {
            long me = r.userId();
            JsonObject out = priced(lines(st, r, me));
            JsonObject address = r.num("addressId", 0) > 0 ? address(st, me, r.num("addressId", 0))
                    : st.addresses.where(a -> Table.num(a, "userId") == me).stream()
                    .min(Comparator.comparingLong(a -> -Table.num(a, "defaultAddress"))).orElse(null);
            out.add("address", address == null ? null : addressItem(st, address));
            return out;
        });
        s.route("/shop/order/create/order", r -> {
            long me = r.userId();
            if (r.num("addressId", 0) <= 0) {
                throw new ApiError("请选择收货地址");
            }
            JsonObject address = address(st, me, r.num("addressId", 0));
            List<JsonObject> lines = lines(st, r, me);
            JsonObject order = priced(lines);
            order.addProperty("userId", me);
            order.addProperty("orderStatus", WAIT_PAY);
            order.add("orderPrice", order.remove("totalPrice"));
            order.addProperty("orderMessage", r.str("remark"));
            order.addProperty("receiverName", Table.str(address, "consignee"));
            order.addProperty("receiverMobile", Table.str(address, "mobile"));
            order.addProperty("receiverAddress", addressText(st, address));
            order.addProperty("shipCompanyName", "");
            order.addProperty("shipExpressNum", "");
            order.addProperty("createTime", Store.now());
            st.orders.insert(order);
            order.addProperty("orderSn", new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%06d", Table.num(order, "id")));
            for (JsonObject line : lines) {
                line.addProperty("orderId", Table.num(order, "id"));
                line.add("orderSn", order.get("orderSn"));
                if (line.has("cartId")) {
                    st.carts.remove(Table.num(line, "cartId"));
                }
            }
            stock(st, order, -1);
            return order.deepCopy();
        });
        s.route("/shop/order/payOrder", r -> {
            JsonObject order = order(st, r.userId(), r.num("id", -1));
            if (Table.num(order, "orderStatus") != WAIT_PAY) {
                throw new ApiError("订单已支付或已关闭");
            }
            String type = r.need("payType");
            String amount = String.format("%.2f", order.get("orderPrice").getAsDouble());
            JsonObject pay = new JsonObject();
            if ("zfb".equals(type)) {
                // The body holds only app_id, method, out_trade_no and total_amount, with no
                // signature. Alipay's app-pay order string carries the trade number and amount
                // inside biz_content, along with charset, timestamp, version, sign_type and sign.
                pay.addProperty("body", "app_id=" + r.str("appId") + "&method=alipay.trade.app.pay&out_trade_no="
                        + Table.str(order, "orderSn") + "&total_amount=" + amount);
            } else if ("wx".equals(type)) {
                pay.addProperty("appId", r.str("appId"));
                pay.addProperty("partnerId", MERCHANT);
                pay.addProperty("prepayId", "wx" + Table.str(order, "orderSn"));
                pay.addProperty("packageValue", "Sign=WXPay");
                pay.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is an MD5, in upper-case hex, of this object's JSON text with the
                // amount appended. WeChat Pay instead signs the sorted key=value fields together
                // with the merchant's API key. The partnerId here is also a fixed name rather than
                // a merchant number.
                pay.addProperty("sign", md5(pay.toString() + amount));
            } else {
                throw new ApiError("不支持的支付方式");
            }
            order.addProperty("payType", type);
            JsonObject out = new JsonObject();
            out.addProperty("payType", type);
            out.add("payData", pay);
            return out;
        });
        s.route("/shop/order/list", r -> {
            long me = r.userId();
            String name = Table.str(r.obj("params"), "orderStatusName");
            List<Integer> statuses = STATUS_NAMES.get(name);
            if (!name.isEmpty() && statuses == null) {
                throw new ApiError("没有这种订单状态: " + name);
            }
            List<JsonObject> rows = st.orders.where(o -> Table.num(o, "userId") == me
                    && (statuses == null || statuses.contains((int) Table.num(o, "orderStatus"))));
            rows.sort(Comparator.comparingLong(o -> -Table.num(o, "id")));
            return Store.page(r, rows).deepCopy();
        });
        s.route("/shop/order/info", r -> order(st, r.userId(), r.num("orderId", -1)).deepCopy());
        s.route("/shop/order/cancel/order", r -> {
            JsonObject order = order(st, r.userId(), r.num("orderId", -1));
            if (Table.num(order, "orderStatus") != WAIT_PAY) {
                throw new ApiError("只有待付款的订单可以取消");
            }
            order.addProperty("orderStatus", CANCELLED);
            stock(st, order, 1);
            return "取消成功";
        });
        s.route("/shop/order/receipt/order", r -> {
            JsonObject order = order(st, r.userId(), r.num("orderId", -1));
            if (Table.num(order, "orderStatus") != WAIT_CONFIRM) {
                throw new ApiError("订单尚未发货，不能确认收货");
            }
            order.addProperty("orderStatus", CONFIRMED);
            order.addProperty("confirmTime", Store.now());
            return "收货成功";
        });

        s.route("/shop/address/list", r -> {
            long me = r.userId();
            List<JsonObject> rows = st.addresses.where(a -> Table.num(a, "userId") == me);
            rows.sort(Comparator.comparingLong(a -> -Table.num(a, "defaultAddress")));
            JsonArray out = new JsonArray();
            for (JsonObject a : rows) {
                out.add(addressItem(st, a));
            }
            return out;
        });
        s.route("/shop/address/insert", r -> {
            JsonObject a = new JsonObject();
            a.addProperty("userId", r.userId());
            a.addProperty("createTime", Store.now());
            fillAddress(st, r, a);
            st.addresses.insert(a);
            return "添加成功";
        });
        s.route("/shop/address/update", r -> {
            fillAddress(st, r, address(st, r.userId(), r.num("id", -1)));
            return "修改成功";
        });
        s.route("/shop/address/delete", r -> {
            st.addresses.remove(Table.num(address(st, r.userId(), r.num("id", -1)), "id"));
            return "删除成功";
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

    /** The goods row and its product (sku) with this id. */
    private static JsonObject[] product(Store st, long productId) throws ApiError {
        for (JsonObject g : st.goods.all()) {
            for (JsonElement p : g.getAsJsonArray("productList")) {
                if (Table.num(p.getAsJsonObject(), "id") == productId) {
                    return new JsonObject[]{g, p.getAsJsonObject()};
                }
            }
        }
        throw new ApiError("商品不存在");
    }

    private static List<String> specValues(JsonObject product) {
        List<String> values = new ArrayList<>();
        for (JsonElement spec : product.getAsJsonArray("specsList")) {
            values.add(Table.str(spec.getAsJsonObject(), "value"));
        }
        return values;
    }

    private static JsonObject cartItem(Store st, JsonObject cart) throws ApiError {
        JsonObject[] gp = product(st, Table.num(cart, "productId"));
        JsonObject item = cart.deepCopy();
        item.addProperty("goodId", Table.num(gp[0], "id"));
        item.add("goodName", gp[0].get("goodName"));
        item.add("goodPicUrl", gp[0].get("picUrl"));
        item.add("productPicUrl", gp[1].get("picUrl"));
        item.add("retailPrice", gp[1].get("retailPrice"));
        item.add("stockNum", gp[1].get("stockNum"));
        JsonArray specs = new JsonArray();
        specValues(gp[1]).forEach(specs::add);
        item.add("specsValue", specs);
        return item;
    }

    /** The goods lines an order asks for: the chosen cart lines, or one product and its number. */
    private static List<JsonObject> lines(Store st, Req r, long userId) throws ApiError {
        List<JsonObject> lines = new ArrayList<>();
        if (r.has("cartIdList")) {
            for (JsonElement id : r.arr("cartIdList")) {
                JsonObject cart = st.carts.get(id.getAsLong());
                if (cart == null || Table.num(cart, "userId") != userId) {
                    throw new ApiError("购物车商品已不存在");
                }
                JsonObject line = line(st, Table.num(cart, "productId"), Table.num(cart, "cartNum"));
                line.addProperty("cartId", Table.num(cart, "id"));
                lines.add(line);
            }
        } else {
            lines.add(line(st, r.num("productId", -1), r.num("number", 0)));
        }
        if (lines.isEmpty()) {
            throw new ApiError("请选择商品");
        }
        return lines;
    }

    private static JsonObject line(Store st, long productId, long number) throws ApiError {
        JsonObject[] gp = product(st, productId);
        if (number < 1) {
            throw new ApiError("购买数量不能少于1");
        }
        if (number > Table.num(gp[1], "stockNum")) {
            throw new ApiError(Table.str(gp[0], "goodName") + "库存不足");
        }
        double price = gp[1].get("retailPrice").getAsDouble();
        JsonObject line = new JsonObject();
        line.addProperty("goodId", Table.num(gp[0], "id"));
        line.addProperty("productId", productId);
        line.add("goodName", gp[0].get("goodName"));
        line.add("goodPic", gp[1].get("picUrl"));
        line.addProperty("specsValueStr", String.join(" ", specValues(gp[1])));
        line.addProperty("number", number);
        line.addProperty("productPrice", price);
        line.addProperty("totalPrice", cents(price * number));
        line.add("freight", gp[0].get("freight"));
        return line;
    }

    /** {goodList, goodsPrice, freightPrice, totalPrice}: freight is charged once per goods. */
    private static JsonObject priced(List<JsonObject> lines) {
        JsonArray goodList = new JsonArray();
        double goods = 0, freight = 0;
        Set<Long> charged = new HashSet<>();
        for (JsonObject line : lines) {
            goodList.add(line);
            goods += line.get("totalPrice").getAsDouble();
            if (charged.add(Table.num(line, "goodId"))) {
                freight += line.get("freight").getAsDouble();
            }
        }
        JsonObject out = new JsonObject();
        out.add("goodList", goodList);
        out.addProperty("goodsPrice", cents(goods));
        out.addProperty("freightPrice", cents(freight));
        out.addProperty("totalPrice", cents(goods + freight));
        return out;
    }

    /** Takes (-1) or gives back (1) the order's products from stock, and counts the sales. */
    private static void stock(Store st, JsonObject order, int sign) throws ApiError {
        for (JsonElement e : order.getAsJsonArray("goodList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject[] gp = product(st, Table.num(line, "productId"));
            long n = Table.num(line, "number");
            gp[1].addProperty("stockNum", Table.num(gp[1], "stockNum") + sign * n);
            gp[0].addProperty("goodSales", Table.num(gp[0], "goodSales") - sign * n);
        }
    }

    private static JsonObject order(Store st, long userId, long id) throws ApiError {
        JsonObject order = st.orders.get(id);
        if (order == null || Table.num(order, "userId") != userId) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    static JsonObject address(Store st, long userId, long id) throws ApiError {
        JsonObject a = st.addresses.get(id);
        if (a == null || Table.num(a, "userId") != userId) {
            throw new ApiError("收货地址不存在");
        }
        return a;
    }

    /** Checks and stores the form of the address screen; a default address clears the others'. */
    private static void fillAddress(Store st, Req r, JsonObject a) throws ApiError {
        String consignee = r.need("consignee").trim();
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号码");
        }
        String path = r.need("cityIdPath");
        path = path.startsWith(REGION_ROOT) ? path.substring(REGION_ROOT.length()) : path;
        String[] ids = path.split("#");
        String parent = "";
        for (String id : ids) {
            String[] region = st.regions.get(id);
            if (region == null || !region[1].equals(parent)) {
                throw new ApiError("请选择正确的省市区");
            }
            parent = id;
        }
        if (ids.length < 2) {
            throw new ApiError("请选择正确的省市区");
        }
        long isDefault = r.num("defaultAddress", 0) == 1 ? 1 : 0;
        if (isDefault == 1) {
            for (JsonObject other : st.addresses.where(o -> Table.num(o, "userId") == Table.num(a, "userId"))) {
                other.addProperty("defaultAddress", 0);
            }
        }
        a.addProperty("consignee", consignee);
        a.addProperty("mobile", mobile);
        a.addProperty("cityIdPath", REGION_ROOT + path);
        a.addProperty("details", r.need("details").trim());
        a.addProperty("defaultAddress", isDefault);
        a.addProperty("updateTime", Store.now());
    }

    /** Region names and details, space separated: "省 市 区 详细地址". */
    static String addressText(Store st, JsonObject a) {
        StringBuilder text = new StringBuilder();
        for (String id : Table.str(a, "cityIdPath").substring(REGION_ROOT.length()).split("#")) {
            text.append(st.regions.get(id)[0]).append(' ');
        }
        return text.append(Table.str(a, "details")).toString();
    }

    private static JsonObject addressItem(Store st, JsonObject a) {
        JsonObject item = a.deepCopy();
        String[] ids = Table.str(a, "cityIdPath").substring(REGION_ROOT.length()).split("#");
        item.addProperty("province", st.regions.get(ids[0])[0]);
        item.addProperty("city", st.regions.get(ids[1])[0]);
        item.addProperty("areas", ids.length > 2 ? st.regions.get(ids[2])[0] : "");
        item.addProperty("address", addressText(st, a));
        return item;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
