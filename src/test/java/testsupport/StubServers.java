/*
 * Makes sure the stub server from stubs/ is up before the tests use it. start probes local port
 * 443 and does nothing if something answers or an earlier call already ran. Otherwise it launches
 * stubserver.StubServer in a child JVM with this JVM's class path, ports 80 and 443 and the
 * keystore path, then polls for up to about 20 s.
 */
package testsupport;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts the stand-in server of stubs/ (stubserver.StubServer) once, in its own JVM, unless it already runs. */
public final class StubServers {
    private static boolean started;

    private StubServers() {
    }

    public static synchronized void start() throws Exception {
        if (started || listening()) {
            started = true;
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String keystore = System.getProperty("javax.net.ssl.trustStore", "target/stubserver.p12");
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "stubserver.StubServer", "80", "443", keystore)
                .redirectErrorStream(true)
                .redirectOutput(new File(new File(keystore).getParentFile(), "stubserver.log"))
                .start();
        // The hook stops the child when the test JVM exits; a server found already listening is
        // left alone.
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
        for (int i = 0; i < 200 && !listening(); i++) {
            Thread.sleep(100);
        }
        // started is set even if the port never opened in 200 tries, so a later call does not
        // launch again.
        started = true;
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", 443), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
