// Local replacement backend: SMS-code sign-in, third-party sign-in, the user's profile, mobile,
// password and organisation.
package server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
        s.route("/user/changeMobile/check", r -> {
            JsonObject user = r.user();
            if (!r.need("mobile").equals(Table.str(user, "mobile"))) {
                throw new ApiError("不是当前账号的手机号");
            }
            checkCode(st, r.str("mobile"), r.need("password"));
            st.mobileChecks.put(r.userId(), System.currentTimeMillis());
            return "验证成功";
        });
        s.route("/user/changeMobile/update", r -> {
            String mobile = r.need("mobile");
            Long checked = st.mobileChecks.get(r.userId());
            if (checked == null || System.currentTimeMillis() - checked > CODE_LIFETIME_MS) {
                throw new ApiError("请先验证原手机号");
            }
            if (st.users.first(u -> mobile.equals(Table.str(u, "mobile"))) != null) {
                throw new ApiError("该手机号已被使用");
            }
            checkCode(st, mobile, r.need("password"));
            st.mobileChecks.remove(r.userId());
            r.user().addProperty("mobile", mobile);
            return "修改成功";
        });
        s.route("/user/changePassword", r -> {
            String old = st.passwords.get(r.userId());
            // Users who only signed in by SMS code have no password yet: their first change sets one.
            if (old != null && !old.equals(sha256(r.need("oldPassword")))) {
                throw new ApiError("原密码错误");
            }
            String password = r.need("newPassword");
            if (password.length() < 6 || password.length() > 20) {
                throw new ApiError("密码长度为6-20位");
            }
            st.passwords.put(r.userId(), sha256(password));
            return "修改成功";
        });
        s.route("/user/findOrgByCode/{code}", r -> {
            JsonObject org = st.orgs.first(o -> r.var("code").equalsIgnoreCase(Table.str(o, "code")));
            if (org == null) {
                throw new ApiError("没有找到该机构");
            }
            JsonObject out = org.deepCopy();
            out.remove("code");
            return out;
        });
        s.route("/user/bind/{orgId}", r -> {
            JsonObject org = st.orgs.get(parseId(r.var("orgId")));
            if (org == null) {
                throw new ApiError("没有找到该机构");
            }
            JsonObject user = r.user();
            user.addProperty("orgId", Table.str(org, "id"));
            user.addProperty("orgName", Table.str(org, "name"));
            Messages.send(st, r.userId(), 1, "加入机构", "您已加入" + Table.str(org, "name"));
            return "加入成功";
        });
    }

    static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static long parseId(String id) throws ApiError {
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
        Messages.send(st, user.get("userId").getAsLong(), 1, "欢迎", "欢迎使用，签到和完成任务可以获得积分");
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
