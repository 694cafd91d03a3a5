/**
 * Converts one char to a windows-1252 byte through toCp1252Byte, and every call adds one to the
 * shared static callCount. The mapping runs only when position is -15625; any other position
 * returns the byte 'V'. With ErrorReporter.debugFlag nonzero it returns -125. Otherwise chars
 * 1–127 and 160–255 keep their low byte, so 200 becomes (byte) 200 = -56. A fixed set of other
 * code points maps to bytes between -128 and -97, for example 8364 to -128. Char 0 and every other
 * char give 63. A RuntimeException raised inside is rethrown through Errors.wrap with a message
 * joining errorPrefix, the position and the char. The two private helpers compute errorPrefix once
 * at class load by changing a string's chars and interning the result.
 */
class Cp1252Encoder extends CodecBase {
    Object owner;

    static int callCount;
    private static final String errorPrefix = decodeString(
          toXorChars(""));

    Cp1252Encoder(int position) {
        super(position);
    }

    // Maps a character to its windows-1252 byte; unmapped characters become '?'
    static final byte toCp1252Byte(int position, char value) {
        int flag = ErrorReporter.debugFlag;
        try {
            callCount++;
            if (position != -15625)
                 return 'V';
            // with the flag set every character ends up as -125
            if (flag != 0)
                return -125;
            if (value > 0 && value <= 127 || value >= 160 && value <= 255)
                return (byte) value;
            if (8364 == value)
                return -128;
            if (8218 == value)
                return -126;
            if (402 == value)
                return -125;
            if (8222 == value)
                return -124;
            if (8230 == value)
                return -123;
            if (8224 == value)
                return -122;
            if (8225 == value)
                return -121;
            if (710 == value)
                return -120;
            if (8240 == value)
                return -119;
            if (352 == value)
                return -118;
            if (8249 == value)
                return -117;
            if (338 == value)
                return -116;
            if (381 == value)
                return -114;
            if (8216 == value)
                return -111;
            if (8217 == value)
                return -110;
            if (8220 == value)
                return -109;
            if (8221 == value)
                return -108;
            if (8226 == value)
                return -107;
            if (8211 == value)
                return -106;
            if (8212 == value)
                return -105;
            if (732 == value)
                return -104;
            if (8482 == value)
                return -103;
            if (353 == value)
                return -102;
            if (8250 == value)
                return -101;
            if (339 == value)
                return -100;
            if (382 == value)
                return -98;
            if (376 == value)
                return -97;
            return 63;
        } catch (RuntimeException exception) {
            throw Errors.wrap(exception,errorPrefix + position +
                  ',' + value + ')');
        }
    }

    private static char[] toXorChars(String s) {
        char[] cs = s.toCharArray();
        if (cs.length == 1)
            cs[0] ^= 17;
        return cs;
    }

    private static String decodeString(char[] cs) {
        int length = cs.length;
        for (int index = 0; index < length; index++)
            cs[index] ^= index % 5 == 0 ? 'D' : index % 5 == 1 ? 'G' : index % 5 == 2 ? 'W' : index % 5 == 3 ? '\004' : '\021';
        return new String(cs).intern();
    }
}
