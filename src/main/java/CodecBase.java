/*
 * ErrorReporter subclass with shared revision and token plus a per-instance table and tag.
 */
import java.util.Hashtable;

class CodecBase extends ErrorReporter {
    static int revision;
    static String token;
    Hashtable table;
    String tag;

    CodecBase(int codecInit) {
        super(codecInit);
    }
}
