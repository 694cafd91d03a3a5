/*
 * Builds the standard Base64 alphabet and a tagged CodecBase when the class loads, and prepares
 * reporter objects. initialize takes one object and, through casts to several types, gives it an
 * Errors handler, an owner, two empty Hashtables and a ProtectionDomain. attachName stores a name
 * tag on a CodecBase. Text for failure messages is kept XOR-encoded and decoded once into strings
 * at class load. Both methods wrap any RuntimeException with a context string that records the id
 * and whether each reference argument was null.
 */
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.Permissions;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Hashtable;

final class ContextInitializer {
    /**
     * Counts attachName calls that stored a tag, which are only those with id 65.
     */
    static int initCount;
    /**
     * Counts initialize calls, including ones that later fail, because it rises before the first
     * cast.
     */
    static int setupCount;
    private static char[] base64Alphabet;
    static ErrorReporter context;
    private static final String[] strings;

    static {
        // Must be filled before attachName runs at the end of this block, since a failure there
        // builds its message from these entries.
        strings = new String[]{decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};
        base64Alphabet = new char[64];
        int i = 0;
        // Indexes 0–25 get 'A'–'Z' (65 is 'A'), 26–51 get 'a'–'z' and 52–61 get '0'–'9'; for
        // example, index 27 holds 'b'.
        int c = 65;
        try {
            for (; i < 26; i++)
                base64Alphabet[i] = (char)(c++);
        } catch (RuntimeException rt) {
            throw rt;
        }
        int ch = 97;
        try {
            for (int j = 26; j < 52; j++)
                base64Alphabet[j] = (char)(ch++);
        } catch (RuntimeException rt) {
            throw rt;
        }
        ch = 48;
        try {
            for (int k = 52; k < 62; k++)
                base64Alphabet[k] = (char)(ch++);
        } catch (RuntimeException rt) {
            throw rt;
        }
        base64Alphabet[63] = '/';
        base64Alphabet[62] = '+';
        context = ContextInitializer.attachName(decodeString(toXorChars("")), 65, new CodecBase(27));
    }

    static final ErrorReporter initialize(int initReporterId, ErrorReporter reporter, ErrorReporter dispatcher) {
        int d = ErrorReporter.debugFlag;
        try {
            // The casts below need reporter to be a Slot, Cp1252Encoder, CodecBase, Base64Decoder
            // and Logger at once; a null or differently typed reporter throws there and ends in
            // the wrapped exception.
            setupCount++;
            ((Slot)reporter).handler = new Errors(reporter);
            ((Cp1252Encoder)reporter).owner = dispatcher;
            ((CodecBase)reporter).table = new Hashtable();
            ((Base64Decoder)reporter).buffer = new Hashtable();
            Permissions permissions = new Permissions();
            try {
                // The domain grants AllPermission to a CodeSource with no location and no
                // certificates.
                permissions.add(new AllPermission());
                ((Logger)reporter).protectionDomain = new ProtectionDomain(new CodeSource(null, (Certificate[])null), permissions);
                // Only id 27 skips the nested call; any other id calls initialize again with -93
                // and two nulls.
                if (initReporterId != 27)
                    ContextInitializer.initialize(-93, null, null);
            } catch (RuntimeException rt) {
                throw rt;
            }
        } catch (RuntimeException rt) {
            // For example, id 5 with both references set gives prefix + "5," + marker + "," +
            // marker + ")", where each marker depends only on null-ness.
            throw Errors.wrap(rt, strings[1] + initReporterId + ','
                    + (null != reporter ? strings[0] : strings[2]) + ','
                    + (null != dispatcher ? strings[0] : strings[2]) + ')');
        }
        if (d != 0) {
            Rs2Applet.counter++;
        }
        return reporter;
    }

    static final ErrorReporter attachName(String str, int id, ErrorReporter reporter) {
        try {
            // Any id but 65 returns null without touching reporter or initCount.
            if (id != 65)
                return null;
            ((CodecBase)reporter).tag = str;
            initCount++;
            return reporter;
        } catch (RuntimeException rt) {
            throw Errors.wrap(rt, strings[3] + (null != str ? strings[0] : strings[2]) + ',' + id + ','
                    + (null != reporter ? strings[0] : strings[2]) + ')');
        }
    }

    private static char[] toXorChars(String _str) {
        char[] chars = _str.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 83;
        return chars;
    }

    private static String decodeString(char[] chars) {
        char[] decodedChars = chars;
        final int length = decodedChars.length;
        for (int i = 0; length > i; i++) {
            // The key repeats every five positions, so index 7 uses the key of index 2. Applying
            // the same XOR again restores the input; the array is changed in place.
            decodedChars[i] ^= (char) (switch (i % 5) {
                case 0 -> 110;
                case 1 -> 85;
                case 2 -> 101;
                case 3 -> 113;
                default -> 83;
            });
        }
        return new String(decodedChars).intern();
    }
}
