/*
 * Applet whose init publishes this instance through AppletHolder.applet.
 */
import java.applet.Applet;

public class Rs2Applet extends Applet {
    static int counter;

    public void init() {
        AppletHolder.applet = this;
    }
}
