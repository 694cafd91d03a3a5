/**
 * Holds one shared static ErrorReporter reference, current, starting as null.
 */
final class StateHolder {
    static ErrorReporter current = null;
}
