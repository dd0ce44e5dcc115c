// Local replacement backend: the initial store (organisations, device types, adverts, news, goods
// and their pictures), created in code, and the regions of the app's city.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

class Seed {
    private static final String[] TOPICS = {"每日步行", "规律作息", "心率常识", "血压测量", "合理饮水", "睡前放松",
            "久坐提醒", "饮食均衡", "体温监测", "运动热身"};
    /**
     * News types the callers ask for: 7 home feed, 1 steps, 2 blood pressure, 3 heart rate, 4 sleep,
     * 5 blood oxygen, 10 temperature and breath rate, 11 pressure, 12 HRV.
     */
    private static final int[][] NEWS = {{7, 25}, {1, 3}, {2, 3}, {3, 3}, {4, 3}, {5, 3}, {10, 3}, {11, 3}, {12, 3}};
    private static final String[][] GOODS = {{"智能手环", "199"}, {"电子体温计", "39"}, {"电子血压计", "159"},
            {"运动水杯", "29"}, {"瑜伽垫", "69"}, {"跳绳", "19"}, {"护腰", "49"}, {"睡眠眼罩", "15"}, {"计步器", "35"},
            {"体重秤", "89"}, {"颈枕", "59"}, {"按摩球", "25"}};
    private static final String[] COLOURS = {"黑色", "白色"};
    /** The app's region table, read from the project directory the server runs in. */
    static final String REGIONS = "src/main/assets/city.json";

    static void fill(Store st) {
        deviceType(st, "智能手环", "手环 XM-01", "xm-01", "bluetooth", "blMacAddress");
        deviceType(st, "智能手表", "定位手表", "watch-q1", "qrcode", "imeiCode");

        ad(st, "launchImage", "启动页", "", "img", 0);
        for (int i = 1; i <= 3; i++) {
            ad(st, "index", "首页推荐 " + i, "/news/html/" + i, "url", i);
        }
        for (int i = 1; i <= 2; i++) {
            ad(st, "shop_index", "商城推荐 " + i, "", "img", i);
        }

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int n = 0;
        for (int[] kind : NEWS) {
            for (int i = 0; i < kind[1]; i++, n++) {
                String topic = TOPICS[n % TOPICS.length];
                JsonObject row = new JsonObject();
                row.addProperty("type", kind[0]);
                row.addProperty("title", topic + "（第" + (i + 1) + "期）");
                row.addProperty("shareDescription", topic + "的小知识");
                row.addProperty("body", topic + "的小知识。\n养成好习惯，从每天做起。");
                row.addProperty("iconUrl", picture(st, "news" + n, 240, 160, n));
                row.addProperty("createTime", day.format(new Date(System.currentTimeMillis() - 86400000L * i)));
                row.addProperty("clickCount", 0);
                row.addProperty("top", i == 0);
                st.news.insert(row);
            }
        }

        for (int i = 0; i < GOODS.length; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("goodName", GOODS[i][0]);
            g.addProperty("categoryId", String.valueOf(i % 3 + 1));
            g.addProperty("retailPrice", Double.parseDouble(GOODS[i][1]));
            g.addProperty("picUrl", picture(st, "good" + i, 300, 300, i + 3));
            g.addProperty("goodSales", 10 * (GOODS.length - i));
            g.addProperty("freight", 0);
            g.addProperty("goodDetail", GOODS[i][0] + "，日常健康好帮手。");
            st.goods.insert(g);
            // The first goods comes in colours, one product each; the others have one product.
            String[] colours = i == 0 ? COLOURS : new String[]{null};
            JsonArray specList = new JsonArray();
            if (i == 0) {
                JsonObject spec = new JsonObject();
                spec.addProperty("code", "颜色");
                JsonArray values = new JsonArray();
                for (String c : COLOURS) {
                    values.add(c);
                }
                spec.add("value", values);
                specList.add(spec);
            }
            JsonArray products = new JsonArray();
            for (int k = 0; k < colours.length; k++) {
                JsonObject p = new JsonObject();
                p.addProperty("id", Table.num(g, "id") * 10 + k + 1);
                p.add("retailPrice", g.get("retailPrice"));
                p.addProperty("stockNum", 100);
                p.add("picUrl", g.get("picUrl"));
                JsonArray specs = new JsonArray();
                if (colours[k] != null) {
                    JsonObject value = new JsonObject();
                    value.addProperty("code", "颜色");
                    value.addProperty("value", colours[k]);
                    specs.add(value);
                }
                p.add("specsList", specs);
                products.add(p);
            }
            g.add("specList", specList);
            g.add("productList", products);
        }

        org(st, "HC1001", "社区健康服务中心", "中心路 1 号");
        org(st, "HC1002", "职工健康俱乐部", "园区路 8 号");
        try {
            regions(st, JsonParser.parseString(java.nio.file.Files.readString(Paths.get(REGIONS))).getAsJsonArray(), "");
        } catch (IOException e) {
            System.out.println("[seed] no region table at " + REGIONS + ": addresses cannot be saved");
        }
    }

    private static void regions(Store st, JsonArray nodes, String parent) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            st.regions.put(Table.str(n, "id"), new String[]{Table.str(n, "name"), parent});
            if (n.has("children")) {
                regions(st, n.getAsJsonArray("children"), Table.str(n, "id"));
            }
        }
    }

    private static void deviceType(Store st, String category, String name, String code, String appHandle, String unique) {
        JsonObject cat = new JsonObject();
        cat.addProperty("name", category);
        cat.addProperty("pid", 0);
        cat.addProperty("pName", "");
        st.deviceCategories.insert(cat);
        cat.addProperty("idPath", Table.str(cat, "id"));
        JsonObject type = new JsonObject();
        type.addProperty("type", 1);
        type.addProperty("categoryId", Table.num(cat, "id"));
        type.addProperty("name", name);
        type.addProperty("code", code);
        type.addProperty("appHandle", appHandle);
        type.addProperty("uniqueColumn", unique);
        type.addProperty("icon", picture(st, code, 160, 160, st.deviceTypes.all().size()));
        st.deviceTypes.insert(type);
    }

    /** An organisation that users join with its invite code. */
    private static void org(Store st, String code, String name, String address) {
        JsonObject org = new JsonObject();
        org.addProperty("code", code);
        org.addProperty("name", name);
        org.addProperty("address", address);
        org.addProperty("logo", picture(st, code, 160, 160, st.orgs.all().size() + 7));
        st.orgs.insert(org);
    }

    private static void ad(Store st, String type, String name, String contentUrl, String contentType, int sort) {
        JsonObject ad = new JsonObject();
        ad.addProperty("type", type);
        ad.addProperty("name", name);
        ad.addProperty("describe", name);
        ad.addProperty("imgUrl", "launchImage".equals(type) ? picture(st, name, 720, 1280, sort)
                : picture(st, name, 750, 300, sort + 5));
        ad.addProperty("contentUrl", contentUrl);
        ad.addProperty("contentType", contentType);
        ad.addProperty("shareType", "");
        ad.addProperty("urlParam", "");
        ad.addProperty("shareUrlParam", "");
        ad.addProperty("sort", sort);
        st.ads.insert(ad);
    }

    /** A plain PNG picture (coloured background, light circle) stored as a file; returns its fileId. */
    static String picture(Store st, String name, int w, int h, int shade) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((shade * 0.13f) % 1f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(255, 255, 255, 120));
        int d = Math.min(w, h) / 2;
        g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Table.str(st.saveFile(name + ".png", "image/png", out.toByteArray()), "fileId");
    }
}
