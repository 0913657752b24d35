/* Stand-in server routes (part of the stand-in server, see StubServer). */
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pay server: order creation with its verdict, then the channel requests (Alipay order, Heepay
 * order, answered with the stand-in's own merchant number, Ipaynow signature) and the YSDK pay report, all against
 * the orders in Store.ORDERS.
 * Orders are kept by the game's order id; a channel's "ZZ" debug suffix is dropped.
 * <p>
 * Verdict of createOrder.do (accountid, amount, orderid, ...): no order for an unknown account or
 * an order already paid (reply "fail"); "openGuest" with accountEmpty for a guest without a bound
 * phone; "fail" over the spending limits of verified minors (under 8: none; under 16: 50 yuan;
 * under 18: 100 yuan a payment); else "xiaoaopay" with the account's own "payXType" (set by
 * setChannel.do, accountid + payXType) if it has one, YSDK accounts included; without one, "ysdk"
 * for YSDK accounts and "hyH5" for the others.
 */
public class PayRoutes {
    /** The merchant number the stand-in answers Heepay orders with (its own; the requests name none). */
    private static final String HEEPAY_AGENT_ID = "10000";
    static final String REAL_NAME_TIP = "根据国家相关规定，游戏充值需要先完成实名认证，请完善实名信息后再进行充值。";

    public static void register() {
        StubServer.route("/PayServer/xoPay/createOrder.do", PayRoutes::createOrder);
        StubServer.route("/PayServer/xoPay/setChannel.do", r -> {
            Map<String, String> account = Store.ACCOUNTS.get(r.get("accountid"));
            if (account == null) {
                return "fail";
            }
            account.put("payXType", r.get("payXType"));
            return "ok";
        });
        StubServer.route("/PayServer/AlipayOrder/alipayOrder.do", r -> {
            Map<String, String> order = open(r.get("outTradeNo"), "alipay");
            return order == null ? "fail" : "out_trade_no=" + order.get("orderid") + "&total_amount="
                    + r.get("totalAmount") + "&subject=" + r.get("body") + "&sign=" + sign(r.body);
        });
        StubServer.Route heepay = r -> {
            Map<String, String> order = open(r.get("agent_bill_id"), "heepay");
            String xml = order == null ? "<root><HasError>true</HasError><Message>订单不存在</Message></root>"
                    : "<root><HasError>false</HasError><token_id>" + sign(r.body) + "</token_id><AgentID>"
                    + HEEPAY_AGENT_ID + "</AgentID><AgentBillID>" + r.get("agent_bill_id") + "</AgentBillID></root>";
            return json("result", xml, "agent_id", HEEPAY_AGENT_ID, "agent_bill_id", r.get("agent_bill_id"));
        };
        StubServer.route("/PayServer/MainHeeWXpay/hnysheeppaySignService.do", heepay);
        StubServer.route("/PayServer/GuangZhouHeeWXpay/pay.do", heepay);
        StubServer.route("/PayServer/ipaynow/signService.do",
                r -> open(r.get("mhtOrderNo"), "ipaynow") == null ? "fail" : "mhtSignature=" + sign(r.body));
        StubServer.route("/PayServer/qqpayNotifyPay/ysdkResult.do", PayRoutes::ysdkResult);
    }

    private static String createOrder(StubServer.Request r) {
        Map<String, String> account = Store.ACCOUNTS.get(r.get("accountid"));
        Map<String, String> old = Store.ORDERS.get(r.get("orderid"));
        if (account == null || r.get("orderid").isEmpty() || old != null && "paid".equals(old.get("state"))) {
            return "fail";
        }
        int age = number(account.get("age"));
        int amount = number(r.get("amount"));
        boolean empty = "guest".equals(account.get("type")) && isEmpty(account.get("phone"));
        String payType = "xiaoaopay";
        String msg = "";
        if (empty) {
            payType = "openGuest";
            msg = "游客账号无法充值，请先注册或绑定手机号。";
        } else if (age > 0 && age < 8) {
            payType = "fail";
            msg = "根据国家相关规定，未满8周岁的用户不能充值。";
        } else if (age > 0 && age < 16 && amount > 5000 || age > 0 && age < 18 && amount > 10000) {
            payType = "fail";
            msg = "根据国家相关规定，未成年用户单次充值不得超过" + (age < 16 ? 50 : 100) + "元。";
        }
        String payXType = !isEmpty(account.get("payXType")) ? account.get("payXType")
                : "ysdk".equals(account.get("type")) ? "ysdk" : "hyH5";
        Map<String, String> order = new ConcurrentHashMap<>(r.params);
        order.put("state", "xiaoaopay".equals(payType) ? "created" : "refused");
        order.put("payXType", payXType);
        Store.ORDERS.put(r.get("orderid"), order);
        return json("payType", payType, "payXType", payXType, "msg", msg, "realNameTip", REAL_NAME_TIP,
                "accountEmpty", empty);
    }

    /** The YSDK report, as a form or as the "{k=v, k=v}" text of a stored report: ret 0 once the order is paid. */
    private static String ysdkResult(StubServer.Request r) {
        Map<String, String> report = r.params;
        if (!report.containsKey("billno") && r.body.startsWith("{")) {
            report = new ConcurrentHashMap<>();
            for (String pair : r.body.substring(1, r.body.length() - 1).split(", ")) {
                int eq = pair.indexOf('=');
                report.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String billNo = report.getOrDefault("billno", "");
        Map<String, String> order = Store.ORDERS.get(billNo.replace("ZZ", ""));
        if (order == null || !order.get("amount").equals(report.get("amt")) || "refused".equals(order.get("state"))) {
            return json("ret", 1, "msg", "订单不存在或金额不符");
        }
        order.put("state", "paid");
        order.put("channel", "ysdk");
        return json("ret", 0, "msg", "ok");
    }

    /** The created order a channel request names, marked with the channel; null when there is none to pay. */
    private static Map<String, String> open(String orderNo, String channel) {
        Map<String, String> order = Store.ORDERS.get(orderNo.replace("ZZ", ""));
        if (order == null || !"created".equals(order.get("state"))) {
            return null;
        }
        order.put("channel", channel);
        return order;
    }

    private static String sign(String text) {
        return Integer.toHexString(text.hashCode());
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** A flat JSON object of name/value pairs; strings are quoted, numbers and booleans are not. */
    static String json(Object... pairs) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            sb.append(i == 0 ? "" : ",").append('"').append(pairs[i]).append("\":");
            sb.append(v instanceof String ? '"' + ((String) v).replace("\\", "\\\\").replace("\"", "\\\"") + '"' : v);
        }
        return sb.append('}').toString();
    }
}
