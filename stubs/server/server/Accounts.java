// Local replacement backend: SMS-code sign-in, third-party sign-in and the user's profile.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public class Accounts {
    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final String[] PROFILE_KEYS = {"nickname", "sex", "birthday", "height", "weight", "bmi", "abo",
            "rh", "province", "city", "area", "classId", "studentId"};
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(HealthServer s) {
        Store st = s.store;
        s.route("/smsCode/{mobile}", r -> {
            String mobile = r.var("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
            HealthServer.smsSent(mobile, code);
            return "验证码已发送";
        });
        s.route("/codeLogin", r -> {
            String mobile = r.need("mobile");
            checkCode(st, mobile, r.need("password"));
            return login(st, userByMobile(st, mobile));
        });
        s.route("/openid/login", r -> {
            String key = openidKey(r);
            String openid = r.need("openid");
            JsonObject user = st.users.first(u -> openid.equals(Table.str(u, key)));
            JsonObject out = new JsonObject();
            out.addProperty("token", "");
            return user == null ? out : login(st, user);
        });
        s.route("/openid/register", r -> {
            String mobile = r.need("mobile");
            String key = openidKey(r);
            String openid = r.need("openid");
            checkCode(st, mobile, r.need("code"));
            JsonObject user = userByMobile(st, mobile);
            for (JsonObject other : st.users.where(u -> openid.equals(Table.str(u, key)))) {
                other.addProperty(key, "");
            }
            user.addProperty(key, openid);
            return login(st, user);
        });
        s.route("/user/info", Req::user);
        s.route("/user/update", r -> {
            JsonObject user = r.user();
            for (String key : PROFILE_KEYS) {
                if (r.has(key)) {
                    user.addProperty(key, r.str(key));
                }
            }
            return "修改成功";
        });
        s.route("/user/update/aims", r -> {
            JsonObject user = r.user();
            String step = r.need("targetStep");
            if (!step.matches("[1-9]\\d{0,5}")) {
                throw new ApiError("步数目标不正确: " + step);
            }
            // A time the user did not touch is sent empty and keeps its value.
            for (String key : new String[]{"sleepTime", "wakeTime"}) {
                if (!r.str(key).isEmpty() && !r.str(key).matches("([01]\\d|2[0-3]):[0-5]\\d")) {
                    throw new ApiError("时间格式不正确: " + r.str(key));
                }
            }
            user.addProperty("targetStep", step);
            for (String key : new String[]{"sleepTime", "wakeTime"}) {
                if (!r.str(key).isEmpty()) {
                    user.addProperty(key, r.str(key));
                }
            }
            return "保存成功";
        });
        s.route("/user/changeHead/{fileId}", r -> {
            if (st.files.get(parseId(r.var("fileId"))) == null) {
                throw new ApiError("文件不存在");
            }
            r.user().addProperty("avator", r.var("fileId"));
            return "修改成功";
        });
    }

    private static long parseId(String id) throws ApiError {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new ApiError("编号不正确: " + id);
        }
    }

    /** "1" is WeChat, "2" is QQ. */
    private static String openidKey(Req r) throws ApiError {
        switch (r.str("type")) {
            case "1":
                return "wxOpenid";
            case "2":
                return "qqOpenid";
            default:
                throw new ApiError("不支持的登录方式");
        }
    }

    private static void checkCode(Store st, String mobile, String code) throws ApiError {
        String[] sent = st.smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code)) {
            throw new ApiError("验证码错误");
        }
        st.smsCodes.remove(mobile);
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
            throw new ApiError("验证码已过期");
        }
    }

    /** The user with this mobile, created with an empty profile when new. */
    private static JsonObject userByMobile(Store st, String mobile) {
        JsonObject user = st.users.first(u -> mobile.equals(Table.str(u, "mobile")));
        if (user != null) {
            return user;
        }
        user = new JsonObject();
        for (String key : new String[]{"username", "nickname", "mobile", "password", "avator", "sex", "birthday",
                "province", "city", "area", "height", "weight", "bmi", "abo", "rh", "orgId", "orgName", "sleepTime",
                "wakeTime", "lastSignInTime", "wxOpenid", "qqOpenid"}) {
            user.addProperty(key, "");
        }
        user.addProperty("username", mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("targetStep", "10000");
        user.addProperty("sleepTime", "22:30");
        user.addProperty("wakeTime", "07:00");
        user.addProperty("status", 1);
        user.addProperty("createTime", Store.now());
        st.users.insert(user);
        user.addProperty("userId", user.get("id").getAsLong());
        return user;
    }

    private static JsonObject login(Store st, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, user.get("userId").getAsLong());
        JsonObject out = new JsonObject();
        out.addProperty("token", token);
        out.addProperty("userId", user.get("userId").getAsLong());
        return out;
    }
}
