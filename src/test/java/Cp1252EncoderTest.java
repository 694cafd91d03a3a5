/*
 * Checks toCp1252Byte with -15625: ASCII and Latin-1 keep their code, '€' gives -128 (0x80), '™'
 * gives -103 (0x99), and 'Ω' gives '?'.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Cp1252EncoderTest {
    @Test
    public void toCp1252ByteMapsCharacters() {
        assertEquals('A', Cp1252Encoder.toCp1252Byte(-15625, 'A'));
        assertEquals((byte) 'é', Cp1252Encoder.toCp1252Byte(-15625, 'é'));
        assertEquals(-128, Cp1252Encoder.toCp1252Byte(-15625, '€'));
        assertEquals(-103, Cp1252Encoder.toCp1252Byte(-15625, '™'));
        assertEquals('?', Cp1252Encoder.toCp1252Byte(-15625, 'Ω'));
    }
}
