/*
 * Helpers that attach detail text to throwables and URL-encode strings.
 */
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class Errors {
    Errors(ErrorReporter reporter) {
    }

    /**
     * An existing WrappedException is extended in place rather than nested, e.g. detail "a"
     * wrapped with "b" becomes "a b".
     */
    static final WrappedException wrap(Throwable throwable, String detail) {
        if (throwable instanceof WrappedException) {
            WrappedException we = (WrappedException) throwable;
            we.detail += ' ' + detail;
            return we;
        }
        return new WrappedException(throwable, detail);
    }

    static final String urlEncode(String value, int position) {
        // Form encoding, so a space becomes '+'.
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
