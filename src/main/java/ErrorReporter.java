/*
 * Turns a message and an optional Throwable into a one-line report and logs it through Logger. It
 * then sends the report as a request relative to the applet code base, but only for code -1 and
 * only when that code base exists. The stack trace is flattened into space-separated class.method
 * names, followed by the exception's own description. A WrappedException is unwrapped first, and
 * its detail goes at the front. Fixed text pieces are held XOR-encoded and decoded into strings at
 * class load.
 */
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

class ErrorReporter {
    static ErrorReporter instance;
    /**
     * Counts every reportError call, whether or not a report is sent.
     */
    static int errorCount;
    /**
     * When non-zero, reportError drops the WrappedException detail and handles just one trace
     * line; ContextInitializer.initialize also reads it.
     */
    public static int debugFlag;
    private static final String[] strings;

    static {
        strings = new String[]{decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
                decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
                decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};
        instance = ContextInitializer.attachName(decodeString(toXorChars("")), 65, new CodecBase(27));
    }

    ErrorReporter(int errorInit) {
    }

    static final void reportError(String message, int errorCode, Throwable throwable) {
        int d = debugFlag;
        try {
            errorCount++;
            try {
                String errorMsg = "";
                if (throwable != null) {
                    Throwable t = throwable;
                    // For a wrapper, the trace of its cause is used, and the wrapper's detail plus
                    // a separator goes first.
                    if (throwable instanceof WrappedException) {
                        WrappedException we = (WrappedException) t;
                        t = we.cause;
                        errorMsg = we.detail + strings[9];
                        if (d != 0) {
                            errorMsg = "";
                        }
                    }
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    t.printStackTrace(pw);
                    pw.close();
                    String stackTrace = sw.toString();
                    BufferedReader reader = new BufferedReader(new StringReader(stackTrace));
                    // the first line of the trace names the exception itself
                    String firstLine = reader.readLine();
                    // Each later line is a frame. For example, "\tat Foo.bar(Foo.java:12)" is cut
                    // before '(' to "\tat Foo.bar", trimmed, then cut after its last space and
                    // tab, leaving "Foo.bar". When the lines run out, strings[12] and the first
                    // line are appended and the loop ends.
                    while (true) {
                        String newLine = reader.readLine();
                        if (newLine != null || d != 0) {
                            int index1 = newLine.indexOf('(');
                            int index2 = newLine.indexOf(')', index1 + 1);
                            String classAndMethod = -1 != index1 ? newLine.substring(0, index1) : newLine;
                            if (d != 0)
                                classAndMethod = newLine;
                            classAndMethod = classAndMethod.trim();
                            classAndMethod = classAndMethod.substring(1 + classAndMethod.lastIndexOf(' '));
                            classAndMethod = classAndMethod.substring(classAndMethod.lastIndexOf('\t') + 1);
                            errorMsg += classAndMethod;
                            if (index1 != -1 && index2 != -1) {
                                // If strings[6] occurs after the '(', the text from five
                                // characters past the match up to ')' is appended directly after
                                // the name.
                                int index3 = newLine.indexOf(strings[6], index1);
                                if (index3 != -1)
                                    errorMsg += newLine.substring(index3 + 5, index2);
                            }
                            errorMsg += ' ';
                            // Without debug the loop moves to the next line; with debug, the first
                            // frame is followed at once by the closing part.
                            if (d == 0)
                                continue;
                        }
                        errorMsg += strings[12] + firstLine;
                        break;
                    }
                }
                // The message follows the trace text, with a separator only when a throwable
                // produced text before it.
                if (null != message) {
                    if (null != throwable) {
                        errorMsg += strings[9];
                    }
                    errorMsg += message;
                }
                Logger.log(errorMsg, -7842);
                // Encoded with errorCode + 16; for -1, the only code that reaches sending, this is
                // 15, the same value used for the other fields.
                String encodedMessage = Errors.urlEncode(errorMsg, errorCode + 16);
                URL url = null;
                if (AppletHolder.applet != null) {
                    url = AppletHolder.applet.getCodeBase();
                } else {
                    try {
                        // With no applet, a non-null StateHolder.current raises
                        // IllegalStateException, which the outer catch prints. Either way url
                        // stays null and the method returns below.
                        if (null != StateHolder.current)
                            throw new IllegalStateException();
                    } catch (Exception e) {
                        throw e;
                    }
                }
                try {
                    if (url == null)
                        return;
                } catch (Exception e) {
                    throw e;
                }
                String browserName = strings[4];
                String browserVersion = strings[1];
                // Only errorCode -1 goes on to send; any other code stops after logging.
                if (errorCode != -1)
                    return;
                // If reading these properties throws, the defaults from strings[4] and strings[1]
                // are kept.
                try {
                    browserName = System.getProperty(strings[7]);
                    browserVersion = System.getProperty(strings[8]);
                } catch (Exception e) {
                }
                // The revision and session seed are each multiplied by the constant written here.
                // The token is URL-encoded when set; otherwise a product with
                // Base64Decoder.bitBuffer is used.
                StringBuilder urlStringBuilder = new StringBuilder()
                        .append(strings[5])
                        .append(CodecBase.revision * 978730149)
                        .append(strings[10])
                        .append(1481214925 * WrappedException.sessionSeed)
                        .append(strings[3]);
                if (null != CodecBase.token) {
                    urlStringBuilder.append(Errors.urlEncode(CodecBase.token, 15));
                } else {
                    urlStringBuilder.append("" + -2271987181041301121L * Base64Decoder.bitBuffer);
                }
                String urlString = urlStringBuilder
                        .append(strings[2])
                        .append(Errors.urlEncode(browserName, errorCode + 16))
                        .append(strings[0])
                        .append(Errors.urlEncode(browserVersion, 15))
                        .append(strings[11])
                        .append(encodedMessage)
                        .toString();
                // urlString is resolved against the code base. One byte of the response is read,
                // and finally closes the stream even if that read throws.
                URL targetURL = new URL(url, urlString);
                DataInputStream inputStream = new DataInputStream(targetURL.openStream());
                try {
                    inputStream.read();
                } finally {
                    inputStream.close();
                }
            } catch (Exception e) {
                // Any Exception while building or sending the report is printed here instead of
                // reaching the caller.
                e.printStackTrace();
            }
            return;
        } catch (RuntimeException rt1) {
            throw rt1;
        }
    }

    private static char[] toXorChars(String _str) {
        char[] chars = _str.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 123;
        return chars;
    }

    /**
     * Same five-position XOR scheme as ContextInitializer, with this class's own keys.
     */
    private static String decodeString(char[] chars) {
        char[] decodedChars = chars;
        final int length = decodedChars.length;
        for (int i = 0; length > i; i++) {
            decodedChars[i] ^= (char) (switch (i % 5) {
                case 0 -> 44;
                case 1 -> 66;
                case 2 -> 63;
                case 3 -> 91;
                default -> 123;
            });
        }
        return new String(decodedChars).intern();
    }

}
