/*
 * Builds an Rs2Applet whose document and code base both come from the "codebase" system property,
 * defaulting to a local server on port 8080. It then prints sample outputs of Cp1252Encoder, the
 * Base64 decode table and ContextInitializer.initialize. Last, it calls initialize with id 5 and
 * hands any WrappedException to ErrorReporter.reportError.
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

class Example {
    public static void main(String[] args) throws Exception {
        URL codeBase = new URL(System.getProperty("codebase", "http://127.0.0.1:8080/"));
        Rs2Applet applet = new Rs2Applet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codeBase; }
            public URL getCodeBase() { return codeBase; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        // init publishes the applet through AppletHolder before any report is made at the end.
        applet.init();

        for (char c : "Aé€Ω".toCharArray())
            System.out.println(c + " -> " + Cp1252Encoder.toCp1252Byte(-15625, c));
        for (char c : "Qz9-".toCharArray())
            System.out.println(c + " -> " + Base64Decoder.DECODE_TABLE[c]);
        Logger logger = new Logger(27);
        System.out.println("initialize -> " + (ContextInitializer.initialize(27, logger, null) == logger));
        try {
            // ContextInitializerTest expects a WrappedException when the id differs from 27; this
            // call uses 5.
            ContextInitializer.initialize(5, new Logger(27), null);
        } catch (WrappedException e) {
            ErrorReporter.reportError("example report", -1, e);
        }
    }
}
