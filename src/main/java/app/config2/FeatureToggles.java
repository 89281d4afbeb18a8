/*
 * Holds one process-wide set of on/off switches for payment methods, in-store features and other
 * app features, behind a single instance that is made on first use. Callers get it through
 * getInstance, write a switch through its setter and read it through its is-method, and the last
 * write wins. Only getInstance takes a lock; the setters and getters read and write plain fields
 * directly.
 */
package app.config2;

/**
 * Process-wide flags filled from Firebase Remote Config. Every flag reads false until
 * RemoteConfigManager applies a fetch result. Nothing here persists them, so each new process
 * starts from false again.
 */
public final class  FeatureToggles {


    /**
     * Set by the first getInstance call and returned unchanged after that, so every caller reads
     * and writes the same switches.
     */
    private static FeatureToggles instance;

    private boolean defaultOn = true;

    /**
     * Each switch is a separate field that only its own setter and getter touch, so changing one
     * never changes another.
     */
    private boolean redEyeEnabled;
    private boolean instoreModeEnabled;
    private boolean klarnaInstoreEnabled;
    private boolean hoolahPaymentEnabled;
    private boolean relyPaymentEnabled;
    private boolean rmsPaymentEnabled;
    private boolean googlePayEnabled;
    private boolean loyaltyEnabled;
    private boolean rendavoEnabled;
    private boolean idealPaymentEnabled;
    private boolean connectInstoreWifiEnabled;
    private boolean contentEditorV2Enabled;
    private boolean clearpayExpressEnabled;
    private boolean legacyEnabled;
    private boolean nikeConnectedEnabled;
    private boolean paymentServiceEnabled;

    /**
     * Private so that no second set of switches can be made; getInstance is the only way to get
     * one.
     */
    private FeatureToggles() {}

    /**
     * Lazily created and synchronized, so concurrent first calls share one instance.
     */
    public static synchronized FeatureToggles getInstance() {
        // The null check runs under the class lock, so two threads making the first call together
        // cannot each create an instance and end up writing to different ones.
        if (instance == null) {
            instance = new FeatureToggles();
        }
        return instance;
    }

    /**
     * Each setter is called once per fetch from RemoteConfigManager.applyFeatureToggles, which
     * overwrites the previous value whether or not the fetch succeeded.
     */
    public void setPaymentServiceEnabled(boolean paymentServiceEnabled) {
        this.paymentServiceEnabled = paymentServiceEnabled;
    }

    public void setRmsPaymentEnabled(boolean rmsPaymentEnabled) {
        this.rmsPaymentEnabled = rmsPaymentEnabled;
    }

    public void setRedEyeEnabled(boolean enabled) {
        this.redEyeEnabled = enabled;
    }

    public void setRelyPaymentEnabled(boolean enabled) {
        relyPaymentEnabled = enabled;
    }

    /**
     * Getters return the field as it is at the moment of the call, so a value read before a later
     * setter call is not updated.
     */
    public boolean isInstoreModeEnabled() {
        return instoreModeEnabled;
    }

    public boolean isClearpayExpressEnabled() { return clearpayExpressEnabled; }

    public boolean isConnectInstoreWifiEnabled() {
        return connectInstoreWifiEnabled;
    }

    public boolean isGooglePayEnabled() { return googlePayEnabled; }

    public boolean isHoolahPaymentEnabled() { return hoolahPaymentEnabled; }

    public boolean isIdealPaymentEnabled() { return idealPaymentEnabled; }

    public boolean isKlarnaInstoreEnabled() { return klarnaInstoreEnabled; }

    public boolean isLoyaltyEnabled() { return loyaltyEnabled; }

    public boolean isRendavoEnabled() { return rendavoEnabled; }

    public boolean isNikeConnectedEnabled() { return nikeConnectedEnabled; }

    public boolean isPaymentServiceEnabled() {
        return paymentServiceEnabled;
    }

    public boolean isLegacyEnabled() { return legacyEnabled; }

    public boolean isRelyPaymentEnabled() { return relyPaymentEnabled; }

    public boolean isRmsPaymentEnabled() {
        return rmsPaymentEnabled;
    }

    /**
     * Setters store the argument as given and check nothing against other switches; for example,
     * turning clearpay express on does not depend on any other flag being on.
     */
    public void setClearpayExpressEnabled(boolean clearpayExpressEnabled) {
        this.clearpayExpressEnabled = clearpayExpressEnabled;
    }

    public void setConnectInstoreWifiEnabled(boolean connectInstoreWifiEnabled) {
        this.connectInstoreWifiEnabled = connectInstoreWifiEnabled;
    }

    public void setContentEditorV2Enabled(boolean contentEditorV2Enabled) { this.contentEditorV2Enabled = contentEditorV2Enabled; }

    public void setGooglePayEnabled(boolean googlePayEnabled) { this.googlePayEnabled = googlePayEnabled; }

    public void setHoolahPaymentEnabled(boolean hoolahPaymentEnabled) { this.hoolahPaymentEnabled = hoolahPaymentEnabled; }

    public void setIdealPaymentEnabled(boolean idealPaymentEnabled) { this.idealPaymentEnabled = idealPaymentEnabled; }

    public void setInstoreModeEnabled(boolean instoreModeEnabled) { this.instoreModeEnabled = instoreModeEnabled; }

    public void setKlarnaInstoreEnabled(boolean klarnaInstoreEnabled) { this.klarnaInstoreEnabled = klarnaInstoreEnabled; }

    public void setLoyaltyEnabled(boolean loyaltyEnabled) { this.loyaltyEnabled = loyaltyEnabled; }

    public void setRendavoEnabled(boolean rendavoEnabled) { this.rendavoEnabled = rendavoEnabled; }

    public void setNikeConnectedEnabled(boolean nikeConnectedEnabled) { this.nikeConnectedEnabled = nikeConnectedEnabled; }
}
