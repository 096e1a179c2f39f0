package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Store.text;

/**
 * Start-up and session: version and the update download (stubs/server/files), signing key, login
 * and logout, password, push, IM, location. (The answers to a transfer order that a push offers are
 * OrderApi's.)
 */
class SessionApi {

    static void register(StubServer server) {
        server.open("version.json", SessionApi::version);
        server.file("download/shop_seller.apk");
        server.open("hellotcm.json", SessionApi::key);
        server.open("appLongin.json", SessionApi::login);
        server.open("phone_verify_code_app.json", SessionApi::verifyCode);
        server.open("findPsw.json", SessionApi::findPassword);
        server.open("app_err_info_add.json", SessionApi::errorLog);
        server.on("appLongout.json", SessionApi::logout);
        server.on("buyer/account_password_save.json", SessionApi::password);
        server.on("saveClientId.json", SessionApi::clientId);
        server.on("buyer/getRongCloudToken.json", SessionApi::rongToken);
        server.on("buyer/getUserInfoByRongCloudUserId.json", SessionApi::rongUser);
        server.on("seller/unShipOrderListCount.json", SessionApi::unshippedCount);
        server.on("seller/sendGoodsAddLocation.json", SessionApi::location);
    }

    /** {os_flag, app_version} → the latest version of that app. */
    static JsonObject version(Call c) {
        JsonElement latest = c.store.data.getAsJsonObject("version").get(text(c.model(), "os_flag"));
        if (latest == null) {
            return Reply.fail("未知的应用");
        }
        JsonObject answer = Reply.ok();
        answer.add("versionInfo", latest);
        return answer;
    }

    /** Signed with the app's own key → a fresh request-signing key and its expiry. */
    static JsonObject key(Call c) throws Exception {
        if (c.store.unsign(c.model(), true) == null) {
            return Reply.fail("签名错误");
        }
        JsonObject answer = Reply.ok();
        for (Map.Entry<String, JsonElement> e : c.store.issueKey().entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** {username, password, drivice, clientid} → the session id and the store. */
    static JsonObject login(Call c) {
        JsonObject m = c.model();
        JsonObject account = c.store.find("accounts", "username", text(m, "username"));
        if (account == null || text(m, "password").isEmpty()
                || !text(account, "password").equals(text(m, "password"))) {
            return Reply.fail("用户名或密码错误");
        }
        if (!text(m, "clientid").isEmpty()) {
            account.addProperty("clientid", text(m, "clientid"));
        }
        JsonObject shop = c.store.find("stores", "store_id", text(account, "store_id"));
        JsonObject info = new JsonObject();
        info.addProperty("store_id", text(account, "store_id"));
        info.addProperty("userId", text(account, "userId"));
        info.addProperty("store_name", text(shop, "store_name"));
        info.addProperty("store_telephone", text(shop, "store_telephone"));
        JsonObject answer = Reply.ok();
        answer.addProperty("sessionid", c.store.login(c.session, text(account, "username")));
        answer.add("store_info", info);
        return answer;
    }

    static JsonObject logout(Call c) {
        c.store.logout(c.session);
        JsonObject answer = Reply.ok();
        answer.add("objs", new JsonArray());
        return answer;
    }

    /** The account whose username, or whose store's telephone, is this number; or null. */
    static JsonObject accountByPhone(Store store, String telephone) {
        JsonObject account = store.find("accounts", "username", telephone);
        JsonObject shop = store.find("stores", "store_telephone", telephone);
        return account != null || shop == null ? account
                : store.find("accounts", "store_id", text(shop, "store_id"));
    }

    /** Signed "telephone=…" → a code sent to it; "fail" with the seconds to wait when too soon. */
    static JsonObject verifyCode(Call c) throws Exception {
        Map<String, String> fields = c.store.unsign(c.model(), false);
        if (fields == null) {
            return Reply.fail("签名错误");
        }
        String telephone = fields.get("telephone");
        if (telephone == null || accountByPhone(c.store, telephone) == null) {
            return Reply.fail("该手机号未注册");
        }
        int wait = c.store.sendCode(telephone);
        JsonObject answer = wait == 0 ? Reply.ok() : Reply.fail(wait + "秒内不可重复发送");
        answer.addProperty("time", String.valueOf(wait == 0 ? 120 : wait));
        answer.add("objs", new JsonArray());
        return answer;
    }

    /** resetPasswordJSON {telephone, code, password} → the account's new password. */
    static JsonObject findPassword(Call c) {
        JsonObject m = c.json("resetPasswordJSON");
        JsonObject account = accountByPhone(c.store, text(m, "telephone"));
        if (account == null) {
            return Reply.fail("该手机号未注册");
        }
        if (text(m, "password").isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        if (!c.store.useCode(text(m, "telephone"), text(m, "code"))) {
            return Reply.fail("验证码错误");
        }
        account.addProperty("password", text(m, "password"));
        return Reply.ok();
    }

    /** Query passwords {old_password, new_password} → the new password. */
    static JsonObject password(Call c) {
        JsonObject m = c.json("passwords");
        if (!text(c.account, "password").equals(text(m, "old_password"))) {
            return Reply.fail("原密码错误");
        }
        if (text(m, "new_password").isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        c.account.addProperty("password", text(m, "new_password"));
        return Reply.ok();
    }

    /** A crash report → kept in the list "errorLogs". */
    static JsonObject errorLog(Call c) {
        c.store.list("errorLogs").add(c.model());
        return Reply.ok();
    }

    /** {clientid, drivice} → the push client id of the account. */
    static JsonObject clientId(Call c) {
        c.account.addProperty("clientid", text(c.model(), "clientid"));
        return Reply.ok();
    }

    /** The IM token names the account's IM user id. */
    static JsonObject rongToken(Call c) {
        String id = text(c.account, "rongCloudUserId");
        JsonObject answer = Reply.ok();
        answer.addProperty("rongCloudToken", "rc:" + id);
        answer.addProperty("rongCloudUserId", id);
        return answer;
    }

    /** {rongCloudUserId} → that IM user's name and logo. */
    static JsonObject rongUser(Call c) {
        JsonObject user = c.store.find("rongUsers", "rongCloudUserId", text(c.model(), "rongCloudUserId"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject answer = Reply.ok();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    /** How many of the store's orders wait for delivery (stage "send"). */
    static int unshipped(Call c) {
        int count = 0;
        for (JsonElement e : c.store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (text(order, "store_id").equals(text(c.account, "store_id")) && "send".equals(text(order, "stage"))) {
                count++;
            }
        }
        return count;
    }

    static JsonObject unshippedCount(Call c) {
        JsonObject answer = Reply.ok();
        answer.addProperty("count", String.valueOf(unshipped(c)));
        return answer;
    }

    /** {clientId, points: [{lng, lat, time}]} → kept in the list "locations"; answers the count. */
    static JsonObject location(Call c) {
        JsonObject m = c.model();
        JsonObject answer = Reply.ok();
        for (JsonElement e : m.getAsJsonArray("points")) {
            JsonObject point = e.getAsJsonObject();
            point.addProperty("store_id", text(c.account, "store_id"));
            point.addProperty("clientId", text(m, "clientId"));
            c.store.list("locations").add(point);
            answer.addProperty("Lat", text(point, "lat"));
            answer.addProperty("Lng", text(point, "lng"));
        }
        answer.addProperty("count", String.valueOf(unshipped(c)));
        return answer;
    }
}
