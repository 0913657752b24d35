/*
 * Stand-in server routes (part of the stand-in server, see StubServer): the platform stats server
 * (portal.example/PlatformServer/stat/...). login.do, register.do and recharge.do record the event in Store.EVENTS;
 * events.do?accountid=X reads back the recorded events of an account, one a line; down.do?on=1 makes the event
 * routes fail (HTTP 500) until down.do?on=0, for a test of the stored-report replay.
 */
package stubserver;

public class PlatformRoutes {
    private static final String BASE = "/PlatformServer/stat/";
    private static volatile boolean down;

    public static void register() {
        for (String event : new String[] {"login", "register", "recharge"}) {
            StubServer.route(BASE + event + ".do", r -> {
                if (down) {
                    throw new IllegalStateException("stats server down");
                }
                Store.EVENTS.add(r.path + "?" + r.params);
                return "{\"status\":0}";
            });
        }
        StubServer.route(BASE + "events.do", r -> {
            StringBuilder out = new StringBuilder();
            for (String e : Store.EVENTS) {
                if (e.startsWith(BASE) && e.contains("accountid=" + r.get("accountid") + ",")) {
                    out.append(e).append('\n');
                }
            }
            return out.toString();
        });
        StubServer.route(BASE + "down.do", r -> {
            down = "1".equals(r.get("on"));
            return "down=" + down;
        });
    }
}
