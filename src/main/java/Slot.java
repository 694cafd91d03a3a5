/**
 * A Base64Decoder subclass that adds a handler field, which ContextInitializer.initialize fills
 * with an Errors built around the reporter. Its class initializer passes a new CodecBase(27) to
 * attachName with id 65 and a name decoded by this class's own five-position XOR key, and keeps
 * the result in reporter.
 */
class Slot extends Base64Decoder {
    static ErrorReporter reporter;
    Object handler;

    static {
        reporter = ContextInitializer.attachName(decodeString(toXorChars("")), 65, new CodecBase(27));
    }

    Slot(int slotInit) {
        super(slotInit);
    }

    private static char[] toXorChars(String _str) {
        char[] chars = _str.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 62;
        return chars;
    }

    private static String decodeString(char[] chars) {
        char[] decodedChars = chars;
        final int length = decodedChars.length;
        for (int i = 0; length > i; i++) {
            decodedChars[i] ^= (char) (switch (i % 5) {
                case 0 -> 100;
                case 1 -> 65;
                case 2 -> 18;
                case 3 -> 90;
                default -> 62;
            });
        }
        return new String(decodedChars).intern();
    }
}
