/*
 * Exercises ContextInitializer. attachName sets a reporter's tag and returns that reporter for id
 * 65, but returns null for 64. initialize with id 27 returns the Logger with its handler, owner,
 * table, buffer and all-permission protection domain filled. Id 12 instead throws a
 * WrappedException around a NullPointerException.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.AllPermission;
import java.util.Hashtable;
import org.junit.Test;

public class ContextInitializerTest {
    @Test
    public void attachNameTagsOnlyWithItsId() {
        CodecBase reporter = new CodecBase(27);
        assertSame(reporter, ContextInitializer.attachName("name", 65, reporter));
        assertEquals("name", reporter.tag);
        // The same reporter with a different id gives null.
        assertNull(ContextInitializer.attachName("other", 64, reporter));
    }

    @Test
    public void initializeFillsReporter() {
        Logger reporter = new Logger(27);
        ErrorReporter dispatcher = new CodecBase(27);
        assertSame(reporter, ContextInitializer.initialize(27, reporter, dispatcher));
        assertTrue(reporter.handler instanceof Errors);
        assertSame(dispatcher, reporter.owner);
        assertTrue(reporter.table.isEmpty());
        // buffer is cast because only a Hashtable is expected here.
        assertTrue(((Hashtable) reporter.buffer).isEmpty());
        assertTrue(reporter.protectionDomain.getPermissions().implies(new AllPermission()));
    }

    @Test
    public void initializeWithWrongIdWrapsCause() {
        try {
            ContextInitializer.initialize(12, new Logger(27), null);
            fail();
        } catch (WrappedException e) {
            assertTrue(e.cause instanceof NullPointerException);
            // The detail must contain "-93," and the passed id "12,".
            assertTrue(e.detail, e.detail.contains("-93,") && e.detail.contains("12,"));
        }
    }
}
