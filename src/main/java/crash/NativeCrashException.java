package crash;

/**
 * A {@link RuntimeException} thrown when a native exception is read from a minidump file.
 */
public class NativeCrashException extends RuntimeException {
    /**
     * Carries a fixed message only, with no cause or detail.
     */
    public NativeCrashException() {
        super("Native exception read from a minidump file");
    }
}
