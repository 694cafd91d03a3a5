/*
 * Static slot for the running applet, set by Rs2Applet.init.
 */
import java.applet.Applet;

final class AppletHolder {
    static Applet applet;
}
