/* Stand-in server routes (part of the stand-in server, see StubServer). */
package stubserver;

import java.util.Map;

/**
 * The sysaria SDK's config and event server (host sdk.example, base path /sdk/), and the account pages of its user
 * center that the account server does not serve. Every reply is {"code":0,"data":{...}} or {"code":1,"msg":"..."}.
 * - /sdk/config (app_id, channel_id): the asking app's init config, from Store.CONFIGS (seeded for 10001, the app id
 *   of the manifest: two notices, pay order WeChat (13) then Alipay (12)); an app id not held there is refused;
 *   each request is kept in Store.EVENTS; after /sdk/down?on=1 it fails until /sdk/down?on=0.
 * - /sdk/event: any fields; kept in Store.EVENTS as "/sdk/event?{...}". /sdk/events reads back every
 *   /sdk/ entry of Store.EVENTS, one a line.
 * - /sdk/user/info, /sdk/user/password (old_password, new_password), /sdk/user/code, /sdk/user/unbind (code): for
 *   the account "uid" whose "token" matches; code texts the account server's code (AccountRoutes.CODE) to the
 *   bound phone (Store.CODES "unbind:" + phone), unbind needs it.
 */
public class SysariaRoutes {
    private static final String HOST = "sdk.example";
    private static volatile boolean down;

    public static void register() {
        Store.CONFIGS.put("10001", "{\"app_key\":\"sdkkey\",\"game_id\":\"1\",\"package_id\":\"2\","
                + "\"kefu_url\":\"http://sdk.example/sdk/kefu.html\",\"is_online\":\"1\",\"channel_label\":\"ysdk\","
                + "\"is_popup_auth\":\"1\",\"con_pay_types\":\"1\",\"is_auth_channel\":\"0\","
                + "\"alert_content\":[\"<p>公告一：欢迎</p>\",\"<p>公告二：活动</p>\"],\"paysort\":[\"13\",\"12\"]}");
        StubServer.route(HOST + "/sdk/config", r -> {
            Store.EVENTS.add(r.path + "?" + r.params);
            String config = Store.CONFIGS.get(r.get("app_id"));
            return down ? fail("server down") : config == null ? fail("unknown app_id") : ok(config);
        });
        StubServer.route(HOST + "/sdk/event", r -> record(r));
        StubServer.route(HOST + "/sdk/events", r -> {
            StringBuilder out = new StringBuilder();
            for (String e : Store.EVENTS) {
                if (e.startsWith("/sdk/")) {
                    out.append(e).append('\n');
                }
            }
            return out.toString();
        });
        StubServer.route(HOST + "/sdk/down", r -> {
            down = "1".equals(r.get("on"));
            return "down=" + down;
        });
        StubServer.route(HOST + "/sdk/user/info", r -> {
            Map<String, String> a = account(r);
            if (a == null) {
                return fail("未登录");
            }
            String id = a.getOrDefault("idcard", "");
            return ok(PayRoutes.json("phone", a.getOrDefault("phone", ""), "age", a.getOrDefault("age", "0"),
                    "realname", a.getOrDefault("realname", ""),
                    "idcard", id.length() > 7 ? id.substring(0, 3) + "***********" + id.substring(id.length() - 4) : id));
        });
        StubServer.route(HOST + "/sdk/user/password", r -> {
            Map<String, String> a = account(r);
            if (a == null || !r.get("old_password").equals(a.get("password"))) {
                return fail("原密码错误");
            }
            a.put("password", r.get("new_password"));
            return ok("{}");
        });
        StubServer.route(HOST + "/sdk/user/code", r -> {
            Map<String, String> a = account(r);
            if (a == null || a.getOrDefault("phone", "").isEmpty()) {
                return fail("未绑定手机");
            }
            Store.CODES.put("unbind:" + a.get("phone"), AccountRoutes.CODE);
            return ok("{}");
        });
        StubServer.route(HOST + "/sdk/user/unbind", r -> {
            Map<String, String> a = account(r);
            String phone = a == null ? "" : a.getOrDefault("phone", "");
            if (phone.isEmpty() || !r.get("code").equals(Store.CODES.get("unbind:" + phone))) {
                return fail("验证码错误");
            }
            Store.CODES.remove("unbind:" + phone);
            a.put("phone", "");
            return ok("{}");
        });
    }

    /** The account named by "uid", if "token" is its token. */
    private static Map<String, String> account(StubServer.Request r) {
        Map<String, String> a = Store.ACCOUNTS.get(r.get("uid"));
        return a != null && !r.get("token").isEmpty() && r.get("token").equals(a.get("token")) ? a : null;
    }

    private static String record(StubServer.Request r) {
        Store.EVENTS.add(r.path + "?" + r.params);
        return ok("{}");
    }

    private static String ok(String data) {
        return "{\"code\":0,\"data\":" + data + "}";
    }

    private static String fail(String msg) {
        return PayRoutes.json("code", 1, "msg", msg);
    }
}
