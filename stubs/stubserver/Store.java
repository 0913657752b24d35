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
    /** Events, stats and reports received, in order, as "path?params". */
    public static final java.util.List<String> EVENTS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static Map<String, String> account(String userId) {
        return ACCOUNTS.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
    }
}
