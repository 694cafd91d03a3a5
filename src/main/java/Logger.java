/*
 * Slot subclass holding a ProtectionDomain; log prints its message to standard output.
 */
import java.security.ProtectionDomain;

class Logger extends Slot {
    ProtectionDomain protectionDomain;

    Logger(int loggerInit) {
        super(loggerInit);
    }

    static final void log(String message, int position) {
        System.out.println(message);
    }
}
