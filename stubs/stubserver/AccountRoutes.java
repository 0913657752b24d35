/*
 * Stand-in server routes (part of the stand-in server, see StubServer): the account server
 * /GameServer/client/index.jsp (on portal.example and server.example alike), by "mid":
 *   10801 login. type "guest": the device's guest account (_androidid, else imei), or with "openid" the QQ/WeChat
 *         account of that open id, made on first use; type "login": "account" (login name or bound phone) + "pwd".
 *         Other types ("loginMac", "paySuccess") are login-count reports: recorded in Store.EVENTS, code "0".
 *   10802 account report: type "checkclose" answers isClose, the login mode of the app "channelid" (Store.LOGIN_MODES,
 *         "0" unless set); others ("add") are recorded.
 *   10803 SMS code to "phone" for type "register" (phone not registered yet), "binding" (not bound to another
 *         account; "accountid" logged in) or "lookforPWD" (phone or account with a bound phone). The code is 123456.
 *   10804 check "code" for "phone": "register" and "lookforPWD" then allow 10805; "binding" binds the phone to
 *         "accountid".
 *   10805 new password "pwd" (6 or more characters) for "account": "register" makes the account (login name = the
 *         phone), "lookforPWD" changes its password.
 *   10809 real name: "accountid", "name", "idcard" (18 characters, birth date at 7-14) -> content.age, kept.
 * Replies: {"status":0,"description":...,"content":...}; a refusal is status 1 with the reason in "description".
 * A login's content: userid, token (new each login), account, phone, isBinding ("1"/""), age ("0" = not verified),
 * realName ("true" while not verified), isOpenRealName ("1" for an unverified registered or QQ/WeChat account; "0"
 * for guests, whose trial is timed, and verified accounts), worktype ("1" when today is in Store.HOLIDAYS, else "0"),
 * showkickout, closekickout, serverUrl.
 * Set up by tests: holiday.do ("date" yyyy-MM-dd, "on" 1 adds it, 0 removes it) and loginMode.do ("channelid",
 * "isClose"), both under /GameServer/client/.
 */
package stubserver;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountRoutes {
    static final String CODE = "123456";
    private static final String HELP_URL = "http://res.gameportal.example/sdk/ys/kf.html";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(10001);

    public static void register() {
        StubServer.route("/GameServer/client/index.jsp", AccountRoutes::handle);
        StubServer.route("/GameServer/client/holiday.do", r -> {
            if ("1".equals(r.get("on"))) {
                Store.HOLIDAYS.add(r.get("date"));
            } else {
                Store.HOLIDAYS.remove(r.get("date"));
            }
            return "ok";
        });
        StubServer.route("/GameServer/client/loginMode.do", r -> {
            Store.LOGIN_MODES.put(r.get("channelid"), r.get("isClose"));
            return "ok";
        });
    }

    private static String handle(StubServer.Request r) {
        String type = r.get("type");
        switch (r.get("mid")) {
            case "10801":
                return login(r, type);
            case "10802":
                Store.EVENTS.add(r.path + "?" + r.params);
                return PayRoutes.json("status", 0, "isClose", Store.LOGIN_MODES.getOrDefault(r.get("channelid"), "0"));
            case "10803":
                return sendCode(r.get("phone"), type, Store.ACCOUNTS.get(r.get("accountid")));
            case "10804":
                return checkCode(r.get("phone"), r.get("code"), type, Store.ACCOUNTS.get(r.get("accountid")));
            case "10805":
                return newPassword(r.get("account"), r.get("pwd"), type);
            case "10809":
                return realName(Store.ACCOUNTS.get(r.get("accountid")), r.get("name"), r.get("idcard"));
            default:
                return refuse("unknown mid");
        }
    }

    private static String login(StubServer.Request r, String type) {
        Map<String, String> account;
        if ("guest".equals(type)) {
            String device = r.get("_androidid").isEmpty() ? r.get("imei") : r.get("_androidid");
            String openid = r.get("openid");
            String key = openid.isEmpty() ? "device" : "openid";
            account = find(key, openid.isEmpty() ? device : openid);
            if (account == null) {
                account = create(openid.isEmpty() ? "guest" : "ysdk", "", "", "");
                account.put(key, openid.isEmpty() ? device : openid);
            }
        } else if ("login".equals(type)) {
            account = byName(r.get("account"));
            if (account == null) {
                return refuse("账号不存在");
            }
            if (!account.get("password").equals(r.get("pwd"))) {
                return refuse("密码错误");
            }
        } else {
            Store.EVENTS.add(r.path + "?" + r.params);
            return PayRoutes.json("status", 0, "code", "0", "content", "");
        }
        account.put("token", UUID.randomUUID().toString());
        boolean unverified = "0".equals(account.get("age"));
        return PayRoutes.json("status", 0, "description", "登录成功", "content", new StringBuilder(PayRoutes.json(
                "userid", account.get("userid"), "token", account.get("token"), "account", account.get("account"),
                "phone", account.get("phone"), "isBinding", account.get("phone").isEmpty() ? "" : "1",
                "age", account.get("age"), "realName", String.valueOf(unverified),
                "isOpenRealName", unverified && !"guest".equals(account.get("type")) ? "1" : "0",
                "worktype", Store.HOLIDAYS.contains(LocalDate.now().toString()) ? "1" : "0",
                "showkickout", "false", "closekickout", "0", "serverUrl", HELP_URL)));
    }

    private static String sendCode(String phone, String type, Map<String, String> loggedIn) {
        Map<String, String> owner = byName(phone);
        if (phone.isEmpty()) {
            return refuse("手机号不能为空");
        } else if ("register".equals(type) && owner != null) {
            return refuse("该手机号已经被注册");
        } else if ("binding".equals(type) && loggedIn == null) {
            return refuse("请先登录");
        } else if ("binding".equals(type) && owner != null && owner != loggedIn) {
            return refuse("该手机号已经被绑定");
        } else if ("lookforPWD".equals(type) && (owner == null || owner.get("phone").isEmpty())) {
            return refuse("该手机号未绑定账号");
        } else if (!type.matches("register|binding|lookforPWD")) {
            return refuse("unknown type");
        }
        Store.CODES.put(type + ":" + phone, CODE);
        return PayRoutes.json("status", 0, "description", "验证码已发送");
    }

    private static String checkCode(String phone, String code, String type, Map<String, String> loggedIn) {
        if (code.isEmpty() || !code.equals(Store.CODES.get(type + ":" + phone))) {
            return refuse("验证码错误");
        }
        if ("binding".equals(type)) {
            Map<String, String> owner = byName(phone);
            if (loggedIn == null || owner != null && owner != loggedIn) {
                return refuse(loggedIn == null ? "请先登录" : "该手机号已经被绑定");
            }
            loggedIn.put("phone", phone);
            Store.CODES.remove(type + ":" + phone);
            return PayRoutes.json("status", 0, "description", "绑定成功");
        }
        Store.CODES.put(type + ":" + phone, "checked");
        return PayRoutes.json("status", 0, "description", "验证成功");
    }

    private static String newPassword(String name, String pwd, String type) {
        if (!"checked".equals(Store.CODES.get(type + ":" + name))) {
            return refuse("请先验证手机号");
        } else if (pwd.length() < 6) {
            return refuse("密码长度不能小于6位");
        }
        Store.CODES.remove(type + ":" + name);
        Map<String, String> account = byName(name);
        if ("register".equals(type) && account == null) {
            create("account", name, name, pwd);
            return PayRoutes.json("status", 0, "description", "注册成功");
        } else if ("lookforPWD".equals(type) && account != null) {
            account.put("password", pwd);
            return PayRoutes.json("status", 0, "description", "密码修改成功");
        }
        return refuse("register".equals(type) ? "该手机号已经被注册" : "账号不存在");
    }

    private static String realName(Map<String, String> account, String name, String idcard) {
        if (account == null) {
            return refuse("账号不存在");
        }
        int age;
        try {
            if (name.isEmpty() || idcard.length() != 18) {
                throw new IllegalArgumentException();
            }
            LocalDate birth = LocalDate.parse(idcard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            age = Period.between(birth, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return refuse("姓名或身份证号码有误");
        }
        account.put("realname", name);
        account.put("idcard", idcard);
        account.put("age", String.valueOf(age));
        return PayRoutes.json("status", 0, "description", "认证成功",
                "content", new StringBuilder(PayRoutes.json("age", String.valueOf(age))));
    }

    private static Map<String, String> create(String type, String name, String phone, String pwd) {
        String id = String.valueOf(NEXT_ID.getAndIncrement());
        Map<String, String> account = Store.account(id);
        account.put("userid", id);
        account.put("type", type);
        account.put("account", name);
        account.put("phone", phone);
        account.put("password", pwd);
        account.put("age", "0");
        account.put("realname", "");
        account.put("idcard", "");
        return account;
    }

    /** The account with this login name or bound phone. */
    private static Map<String, String> byName(String name) {
        Map<String, String> account = find("account", name);
        return account != null ? account : find("phone", name);
    }

    private static Map<String, String> find(String key, String value) {
        for (Map<String, String> account : Store.ACCOUNTS.values()) {
            if (!value.isEmpty() && value.equals(account.get(key))) {
                return account;
            }
        }
        return null;
    }

    private static String refuse(String description) {
        return PayRoutes.json("status", 1, "description", description);
    }
}
