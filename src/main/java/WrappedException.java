/**
 * Runtime exception holding the original throwable and a detail string that Errors.wrap extends in
 * place.
 */
class WrappedException extends RuntimeException {
    static int sessionSeed;
    Throwable cause;
    String detail;

    WrappedException(Throwable cause, String detail) {
        this.cause = cause;
        this.detail = detail;
    }
}
