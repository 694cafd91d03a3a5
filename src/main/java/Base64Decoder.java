/**
 * Builds, once at class load, a 128-entry table from ASCII code to six-bit base64 value, with -1
 * for every unlisted code: 'A'–'Z' give 0–25, 'a'–'z' give 26–51 (97−71=26), and '0'–'9' give
 * 52–61.
 */
class Base64Decoder extends Cp1252Encoder {
    Object buffer;
    static int[] DECODE_TABLE = new int[128];
    static long bitBuffer;

    Base64Decoder(int position) {
        super(position);
    }

    // base64 character values; '*' and '-' also stand for 62 and 63
    static {
        for (int i = 0; i < DECODE_TABLE.length; i++)
            DECODE_TABLE[i] = -1;
        for (int i = 65; 90 >= i; i++)
            DECODE_TABLE[i] = i - 65;
        for (int i = 97; 122 >= i; i++)
            DECODE_TABLE[i] = i - 71;
        for (int i = 48; 57 >= i; i++)
            DECODE_TABLE[i] = 52 + i - 48;
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[42] = 62;
        DECODE_TABLE[47] = 63;
        DECODE_TABLE[45] = 63;
    }
}
