// Local replacement backend: points (integral) balance, daily sign-in, missions, the ledger, shares
// and the me tab's figures.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Points {
    static final int SIGN_IN_POINTS = 10;
    /** Missions: code (num), name, description, points. Newcomer ones count once, daily ones each day. */
    static final String[][] TIRO = {{"1001", "完善资料", "填写性别、生日、身高和体重", "20"},
            {"1002", "设置头像", "上传一张头像", "10"}, {"1003", "加入机构", "用邀请码加入机构", "20"},
            {"1004", "添加好友", "添加一位好友", "10"}};
    static final String[][] DAILY = {{"2001", "每日签到", "在我的页面签到", String.valueOf(SIGN_IN_POINTS)},
            {"2002", "步数达标", "当天步数达到目标步数", "10"}, {"1008", "分享应用", "分享应用5次", "10"}};
    /** Mission 1008 is done after this many shares; the app shows its progress as "(n/5)". */
    static final int SHARES = 5;

    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/integral/signin", r -> {
            JsonObject user = r.user();
            if (Table.str(user, "lastSignInTime").startsWith(Store.today())) {
                throw new ApiError("今天已经签到过了");
            }
            award(st, r.userId(), "2001@" + Store.today(), SIGN_IN_POINTS, "每日签到");
            user.addProperty("lastSignInTime", Store.now());
            return "签到成功，积分+" + SIGN_IN_POINTS;
        });
        s.route("/user/share/{eventId}", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", r.userId());
            row.addProperty("eventId", r.var("eventId"));
            row.addProperty("createTime", Store.now());
            st.shares.insert(row);
            return "ok";
        });
        s.route("/integral/tiro", r -> missions(st, r.user(), TIRO, "tiro"));
        s.route("/integral/daily", r -> missions(st, r.user(), DAILY, "daily"));
        s.route("/integral/details", r -> {
            long me = r.userId();
            long flag = r.num("flag", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : st.points.where(p -> Table.num(p, "userId") == me && (flag == 0 || Table.num(p, "flag") == flag))) {
                JsonObject row = new JsonObject();
                row.add("integral", p.get("integral"));
                row.add("type", p.get("name"));
                row.add("createTime", p.get("createTime"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return Store.page(r, rows);
        });
        s.route("/user/userIntegral", r -> String.valueOf(balance(st, r.userId())));
        s.route("/user/otherInfo", r -> {
            long me = r.userId();
            long mySteps = Devices.stepsOn(st, me, Store.today());
            int rank = 1;
            for (JsonObject u : st.users.all()) {
                if (Devices.stepsOn(st, Table.num(u, "userId"), Store.today()) > mySteps) {
                    rank++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("sportsRanking", rank);
            out.addProperty("integral", balance(st, me));
            return out;
        });
    }

    /**
     * The missions with their progress (tip) and status (1 open, 2 done). A done mission books its
     * points when the list is read, once (daily ones once a day).
     */
    private static List<JsonObject> missions(Store st, JsonObject user, String[][] catalogue, String type) {
        long me = Table.num(user, "userId");
        String today = Store.today();
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < catalogue.length; i++) {
            String[] m = catalogue[i];
            long tip;
            long goal = 1;
            switch (m[0]) {
                case "1001":
                    tip = filled(user, "sex") && filled(user, "birthday") && filled(user, "height") && filled(user, "weight") ? 1 : 0;
                    break;
                case "1002":
                    tip = filled(user, "avator") ? 1 : 0;
                    break;
                case "1003":
                    tip = filled(user, "orgId") ? 1 : 0;
                    break;
                case "1004":
                    tip = Math.min(Friends.friendIds(st, me).size(), 1);
                    break;
                case "2001":
                    tip = Table.str(user, "lastSignInTime").startsWith(today) ? 1 : 0;
                    break;
                case "2002":
                    long target = Table.num(user, "targetStep");
                    tip = target > 0 && Devices.stepsOn(st, me, today) >= target ? 1 : 0;
                    break;
                default:
                    goal = SHARES;
                    tip = Math.min(st.shares.where(x -> Table.num(x, "userId") == me && Table.str(x, "createTime").startsWith(today)).size(), SHARES);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", i + 1);
            row.addProperty("num", m[0]);
            row.addProperty("name", m[1]);
            row.addProperty("dsc", m[2]);
            row.addProperty("integral", Integer.parseInt(m[3]));
            row.addProperty("type", type);
            row.addProperty("tip", tip);
            row.addProperty("status", tip >= goal ? 2 : 1);
            if (tip >= goal) {
                award(st, me, m[0] + "@" + ("daily".equals(type) ? today : "once"), Integer.parseInt(m[3]), m[1]);
            }
            out.add(row);
        }
        return out;
    }

    private static boolean filled(JsonObject user, String key) {
        return !Table.str(user, key).isEmpty();
    }

    /**
     * Books points once for a key (a mission and, for daily ones, the day): repeated calls add nothing.
     * Positive amounts are income (flag 1), negative ones spending (flag 2).
     */
    static void award(Store st, long userId, String key, long amount, String name) {
        if (st.points.first(p -> Table.num(p, "userId") == userId && key.equals(Table.str(p, "key"))) != null) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("key", key);
        row.addProperty("integral", amount);
        row.addProperty("name", name);
        row.addProperty("flag", amount >= 0 ? 1 : 2);
        row.addProperty("createTime", Store.now());
        st.points.insert(row);
    }

    static long balance(Store st, long userId) {
        long sum = 0;
        for (JsonObject row : st.points.where(p -> Table.num(p, "userId") == userId)) {
            sum += Table.num(row, "integral");
        }
        return sum;
    }
}
