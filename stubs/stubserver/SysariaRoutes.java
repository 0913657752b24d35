/* Stand-in server routes (part of the stand-in server, see StubServer). */
package stubserver;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The sysaria SDK's config and event server (host sdk.example, base path /sdk/), and the account pages of its user
 * center that the account server does not serve. Every reply is {"code":0,"data":{...}} or {"code":1,"msg":"..."}.
 * - /sdk/config (app_id, channel_id): the package's init config, two notices, pay order WeChat (13) then Alipay (12).
 * - /sdk/event, /sdk/log: any fields; kept in Store.EVENTS as "/sdk/event?{...}".
 * - /sdk/user/info, /sdk/user/password (old_password, new_password), /sdk/user/code, /sdk/user/unbind (code): for
 *   the account "uid" whose "token" matches; code texts a code to the bound phone (Store.CODES), unbind needs it.
 */
public class SysariaRoutes {
    private static final String HOST = "sdk.example";

    public static void register() {
        StubServer.route(HOST + "/sdk/config", r -> ok("\"app_key\":\"sdkkey\",\"game_id\":\"1\",\"package_id\":\"2\","
                + "\"kefu_url\":\"http://sdk.example/sdk/kefu.html\",\"is_online\":\"1\",\"channel_label\":\"ysdk\","
                + "\"is_popup_auth\":\"1\",\"con_pay_types\":\"1\",\"is_auth_channel\":\"0\","
                + "\"alert_content\":[\"<p>公告一：欢迎</p>\",\"<p>公告二：活动</p>\"],\"paysort\":[\"13\",\"12\"]"));
        StubServer.route(HOST + "/sdk/event", r -> record(r));
        StubServer.route(HOST + "/sdk/log", r -> record(r));
        StubServer.route(HOST + "/sdk/user/info", r -> {
            Map<String, String> a = account(r);
            if (a == null) {
                return fail("未登录");
            }
            String id = a.getOrDefault("idcard", "");
            return ok("\"phone\":" + q(a.getOrDefault("phone", "")) + ",\"age\":" + q(a.getOrDefault("age", "0"))
                    + ",\"realname\":" + q(a.getOrDefault("realname", ""))
                    + ",\"idcard\":" + q(id.length() > 7 ? id.substring(0, 3) + "***********" + id.substring(id.length() - 4) : id));
        });
        StubServer.route(HOST + "/sdk/user/password", r -> {
            Map<String, String> a = account(r);
            if (a == null || !r.get("old_password").equals(a.get("password"))) {
                return fail("原密码错误");
            }
            a.put("password", r.get("new_password"));
            return ok("");
        });
        StubServer.route(HOST + "/sdk/user/code", r -> {
            Map<String, String> a = account(r);
            if (a == null || a.getOrDefault("phone", "").isEmpty()) {
                return fail("未绑定手机");
            }
            Store.CODES.put(a.get("phone"), String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
            return ok("");
        });
        StubServer.route(HOST + "/sdk/user/unbind", r -> {
            Map<String, String> a = account(r);
            String phone = a == null ? "" : a.getOrDefault("phone", "");
            if (phone.isEmpty() || !r.get("code").equals(Store.CODES.get(phone))) {
                return fail("验证码错误");
            }
            Store.CODES.remove(phone);
            a.put("phone", "");
            return ok("");
        });
    }

    /** The account named by "uid", if "token" is its token. */
    private static Map<String, String> account(StubServer.Request r) {
        Map<String, String> a = Store.ACCOUNTS.get(r.get("uid"));
        return a != null && !r.get("token").isEmpty() && r.get("token").equals(a.get("token")) ? a : null;
    }

    private static String record(StubServer.Request r) {
        Store.EVENTS.add(r.path + "?" + r.params);
        return ok("");
    }

    private static String ok(String fields) {
        return "{\"code\":0,\"data\":{" + fields + "}}";
    }

    private static String fail(String msg) {
        return "{\"code\":1,\"msg\":" + q(msg) + "}";
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
