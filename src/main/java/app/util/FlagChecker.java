package app.util;

public class FlagChecker {
    private static final FlagChecker INSTANCE = new FlagChecker();

    public static FlagChecker getInstance() {
        return INSTANCE;
    }

    /**
     * True only for a non-null stored version with the flag off; an empty string still counts as
     * present.
     */
    public boolean isPresentAndUnflagged(String storedVersion, boolean isFlagEnabled) {
        return storedVersion != null && !isFlagEnabled;
    }

}
