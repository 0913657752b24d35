/* Stand-in server routes (part of the stand-in server, see StubServer). */
package stubserver;

public class PayRoutes {
    public static void register() {
    }
}
