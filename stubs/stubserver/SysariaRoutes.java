/* Stand-in server routes (part of the stand-in server, see StubServer). */
package stubserver;

public class SysariaRoutes {
    public static void register() {
    }
}
