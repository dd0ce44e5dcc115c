// Local replacement backend: friends (requests by mobile, answers, list) and the daily step ranking
// of everyone or of one's friends.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Friends {
    /** Request status, sent to the app as isAgree. */
    static final int PENDING = 0, ACCEPTED = 1, DECLINED = 2;
    static final int RANKING_SIZE = 50;
    private static final String[] CARD_KEYS = {"userId", "nickname", "mobile", "avator", "sex", "birthday", "height",
            "weight", "province", "city", "area", "orgName"};

    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/user/myFriends", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (long id : friendIds(st, r.userId())) {
                JsonObject card = card(st, st.users.get(id));
                card.addProperty("friendFlag", 1);
                out.add(card);
            }
            return out;
        });
        s.route("/user/applyFriends", r -> {
            long me = r.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject req : st.friends.where(f -> Table.num(f, "friendId") == me)) {
                JsonObject card = card(st, st.users.get(Table.num(req, "userId")));
                card.addProperty("isAgree", Table.num(req, "status"));
                card.addProperty("createTime", Table.str(req, "createTime"));
                out.add(card);
            }
            Collections.reverse(out);
            return out;
        });
        s.route("/user/apply", r -> {
            long me = r.userId();
            long from = r.num("uid", -1);
            long status = r.num("status", -1);
            if (status != ACCEPTED && status != DECLINED) {
                throw new ApiError("status 只能是 1 或 2");
            }
            JsonObject req = st.friends.first(f -> Table.num(f, "userId") == from && Table.num(f, "friendId") == me
                    && Table.num(f, "status") == PENDING);
            if (req == null) {
                throw new ApiError("没有待处理的好友申请");
            }
            req.addProperty("status", status);
            String name = Table.str(r.user(), "nickname");
            Messages.send(st, from, 1, "好友申请", name + (status == ACCEPTED ? "同意了您的好友申请" : "拒绝了您的好友申请"));
            return "操作成功";
        });
        s.route("/user/findUserByMobile/{mobile}", r -> {
            long me = r.userId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.users.where(u -> r.var("mobile").equals(Table.str(u, "mobile")))) {
                JsonObject card = card(st, u);
                card.addProperty("friendFlag", flag(st, me, Table.num(u, "userId")));
                out.add(card);
            }
            if (out.isEmpty()) {
                throw new ApiError("查无此人");
            }
            return out;
        });
        s.route("/user/addFriend/{mobile}", r -> {
            long me = r.userId();
            JsonObject other = st.users.first(u -> r.var("mobile").equals(Table.str(u, "mobile")));
            if (other == null) {
                throw new ApiError("查无此人");
            }
            long id = Table.num(other, "userId");
            if (id == me) {
                throw new ApiError("不能添加自己为好友");
            }
            int flag = flag(st, me, id);
            if (flag == ACCEPTED) {
                throw new ApiError("你们已经是好友了");
            }
            if (flag == PENDING) {
                throw new ApiError("已经申请过了，请等待对方同意");
            }
            JsonObject req = new JsonObject();
            req.addProperty("userId", me);
            req.addProperty("friendId", id);
            req.addProperty("status", PENDING);
            req.addProperty("createTime", Store.now());
            st.friends.insert(req);
            Messages.send(st, id, 1, "好友申请", Table.str(r.user(), "nickname") + "申请添加您为好友");
            return "申请成功";
        });
        s.route("/collect/steps/ranking/day", r -> {
            long me = r.userId();
            String day = r.has("day") ? r.str("day") : Store.today();
            List<Long> ids = new ArrayList<>();
            if ("true".equals(r.str("world"))) {
                for (JsonObject u : st.users.all()) {
                    ids.add(Table.num(u, "userId"));
                }
            } else {
                ids.add(me);
                ids.addAll(friendIds(st, me));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (long id : ids) {
                JsonObject u = st.users.get(id);
                JsonObject row = new JsonObject();
                row.addProperty("userId", id);
                row.addProperty("userName", Table.str(u, "nickname"));
                row.addProperty("avator", Table.str(u, "avator"));
                row.addProperty("steps", Devices.stepsOn(st, id, day));
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong((JsonObject x) -> -Table.num(x, "steps")).thenComparingLong(x -> Table.num(x, "userId")));
            JsonArray list = new JsonArray();
            JsonObject self = null;
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i);
                // Equal steps share a place, as on the me tab.
                boolean tie = i > 0 && Table.num(rows.get(i - 1), "steps") == Table.num(row, "steps");
                row.addProperty("sort", tie ? Table.num(rows.get(i - 1), "sort") : i + 1);
                if (Table.num(row, "userId") == me) {
                    self = row;
                }
                if (i < RANKING_SIZE) {
                    list.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("self", self);
            out.add("rankingList", list);
            return out;
        });
    }

    /** My accepted friends, whichever side asked. */
    static List<Long> friendIds(Store st, long me) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject f : st.friends.where(f -> Table.num(f, "status") == ACCEPTED)) {
            if (Table.num(f, "userId") == me) {
                ids.add(Table.num(f, "friendId"));
            } else if (Table.num(f, "friendId") == me) {
                ids.add(Table.num(f, "userId"));
            }
        }
        return ids;
    }

    /** 1 friends, 0 a request between us waits, -1 neither. */
    private static int flag(Store st, long me, long other) {
        if (friendIds(st, me).contains(other)) {
            return ACCEPTED;
        }
        boolean waiting = st.friends.first(f -> Table.num(f, "status") == PENDING
                && (Table.num(f, "userId") == me && Table.num(f, "friendId") == other
                || Table.num(f, "userId") == other && Table.num(f, "friendId") == me)) != null;
        return waiting ? PENDING : -1;
    }

    /** What a friend row shows of a user, with today's steps. */
    private static JsonObject card(Store st, JsonObject user) {
        JsonObject card = new JsonObject();
        for (String key : CARD_KEYS) {
            card.add(key, user.get(key));
        }
        card.addProperty("step", Devices.stepsOn(st, Table.num(user, "userId"), Store.today()));
        return card;
    }
}
