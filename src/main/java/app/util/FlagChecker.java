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

    /**
     * True when the feature config turns the feature on for the region; no config leaves it off.
     */
    public boolean isEnabled(org.json.JSONObject featureConfig, String region) {
        return featureConfig != null && featureConfig.optBoolean(region);
    }

}
