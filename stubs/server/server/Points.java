// Local replacement backend: points (integral) balance, daily sign-in, shares and the me tab's figures.
package server;

import com.google.gson.JsonObject;

public class Points {
    static final int SIGN_IN_POINTS = 10;

    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/integral/signin", r -> {
            JsonObject user = r.user();
            if (Table.str(user, "lastSignInTime").startsWith(Store.today())) {
                throw new ApiError("今天已经签到过了");
            }
            add(st, r.userId(), SIGN_IN_POINTS, "每日签到");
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

    /** Books points for a user: positive amounts are income (flag 1), negative ones spending (flag 2). */
    static void add(Store st, long userId, long amount, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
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
