/* Stand-in server state (part of the stand-in server, see StubServer): everything kept in memory. */
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    /** Accounts by user id; each a bag of named values (phone, password, token, bound phone, age, ...). */
    public static final Map<String, Map<String, String>> ACCOUNTS = new ConcurrentHashMap<>();
    /** SMS codes sent, by phone number. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** Orders by order id; each a bag of named values. */
    public static final Map<String, Map<String, String>> ORDERS = new ConcurrentHashMap<>();
    /** Holidays, as yyyy-MM-dd: a login on one of them answers worktype "1". */
    public static final java.util.Set<String> HOLIDAYS = ConcurrentHashMap.newKeySet();
    /** Login modes (the checkclose answer's isClose) by app id; "0" for an app not named here. */
    public static final Map<String, String> LOGIN_MODES = new ConcurrentHashMap<>();
    /** The sysaria SDK's server config (its JSON data) by app id. */
    public static final Map<String, String> CONFIGS = new ConcurrentHashMap<>();
    /** Events, stats and reports received, in order, as "path?params". */
    public static final java.util.List<String> EVENTS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static Map<String, String> account(String userId) {
        return ACCOUNTS.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
    }
}
