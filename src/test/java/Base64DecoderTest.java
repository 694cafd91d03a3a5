/*
 * Checks Base64Decoder.DECODE_TABLE, indexed by character. Letters and digits map to their Base64
 * values, both '+' and '*' give 62, both '/' and '-' give 63, and any other character, such as
 * '$', gives -1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Base64DecoderTest {
    @Test
    public void decodeTableGivesBase64Values() {
        assertEquals(0, Base64Decoder.DECODE_TABLE['A']);
        assertEquals(26, Base64Decoder.DECODE_TABLE['a']);
        assertEquals(52, Base64Decoder.DECODE_TABLE['0']);
        assertEquals(62, Base64Decoder.DECODE_TABLE['+']);
        assertEquals(62, Base64Decoder.DECODE_TABLE['*']);
        assertEquals(63, Base64Decoder.DECODE_TABLE['/']);
        assertEquals(63, Base64Decoder.DECODE_TABLE['-']);
        assertEquals(-1, Base64Decoder.DECODE_TABLE['$']);
    }
}
