/*
 * Starts a local HTTP server on a free port and makes it the code base of an Rs2Applet. It then
 * checks that reportError sends exactly one request whose raw path holds the encoded message, the
 * exception class and the wrapped detail. A second call with a null throwable and position 3 must
 * only print its message and send nothing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Vector;
import org.junit.Test;

public class ErrorReporterTest {
    @Test
    public void reportErrorSendsReportToCodeBase() throws Exception {
        Vector<String> requests = new Vector<>();
        // Port 0 lets the system choose a free port, read back through getAddress when the code
        // base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw path is kept so encoded forms such as '+' stay visible; the reply is status
            // 200 with a one-byte body.
            requests.add(exchange.getRequestURI().getRawPath());
            exchange.sendResponseHeaders(200, 1);
            exchange.getResponseBody().write(1);
            exchange.close();
        });
        server.start();
        try {
            URL codeBase = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Rs2Applet applet = new Rs2Applet();
            applet.setStub(new AppletStub() {
                public boolean isActive() { return true; }
                public URL getDocumentBase() { return codeBase; }
                public URL getCodeBase() { return codeBase; }
                public String getParameter(String name) { return null; }
                public AppletContext getAppletContext() { return null; }
                public void appletResize(int width, int height) { }
            });
            // Publishes the applet through AppletHolder before reportError runs.
            applet.init();
            ErrorReporter.reportError("the message", -1, Errors.wrap(new IllegalStateException(), "a detail"));
            assertEquals(1, requests.size());
            String path = requests.get(0);
            // In the encoded path, spaces appear as '+', so "a detail" shows as "a+detail".
            assertTrue(path, path.contains("a+detail") && path.contains("java.lang.IllegalStateException") && path.contains("the+message"));

            PrintStream out = System.out;
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            // Output is captured to check the printed message; the finally restores System.out
            // even if reportError throws.
            System.setOut(new PrintStream(log));
            try {
                ErrorReporter.reportError("not sent", 3, null);
            } finally {
                System.setOut(out);
            }
            assertTrue(log.toString().contains("not sent"));
            // The count stays at 1, so this call made no request.
            assertEquals(1, requests.size());
        } finally {
            server.stop(0);
        }
    }
}
