/*
 * Loads Firebase Remote Config defaults from R.xml.remote_config_defaults, fetches and activates
 * remote values, then copies fifteen boolean flags into the FeatureToggles singleton. initDefaults
 * must run before fetchConfig, since it is what sets mRemoteConfig. Each flag's key is a string
 * resource. The copy runs after every fetch attempt, successful or not, so a failed fetch still
 * applies the currently active or default values.
 */
package app.config2;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.size.R;

import app.tracking.Tracker;

/**
 * Copies Firebase Remote Config values into FeatureToggles after each fetch.
 */
public class RemoteConfigManager {

    private static RemoteConfigManager instance;

    /**
     * Null until initDefaults runs.
     */
    private FirebaseRemoteConfig mRemoteConfig;

    private RemoteConfigManager() {}

    /**
     * Creates the instance on the first call; synchronized so that concurrent first callers share
     * one object.
     */
    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    public void initDefaults() {
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public void fetchConfig(AppCompatActivity activity) {
        final AppCompatActivity context = activity;
        // The listener is registered against the activity, so Firebase drops it if the activity
        // stops first, and onConfigFetched then does not run.
        mRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, task -> onConfigFetched(context, task));
    }

    private void onConfigFetched(AppCompatActivity context, Task<Boolean> task) {
        if (task.isSuccessful()) {
            // getResult is true when newly fetched values were activated, and false when the
            // fetched values were already active.
            boolean updated = task.getResult();
            Log.d("RemoteConfig", "Config params updated: " + updated);
        } else {
            Log.d("RemoteConfig","Config params not successful");
        }
        // Runs on both branches, so the toggles are refreshed even after a failed fetch.
        applyFeatureToggles(context);
    }

    private void applyFeatureToggles(Context context) {
        // getBoolean yields false for a key that has neither a remote nor a default value.
        applyRedEye(mRemoteConfig.getBoolean(context.getString(R.string.feature_toggle_redeye)));
        applyInstoreMode(mRemoteConfig.getBoolean(context.getString(R.string.feature_toggle_instore_mode)));
        applyKlarnaInstore(mRemoteConfig.getBoolean(context.getString(R.string.feature_toggle_klarna_instore)));
        applyHoolahPayment(mRemoteConfig.getBoolean(context.getString(R.string.feature_hoolah_payment)));
        applyRelyPayment(mRemoteConfig.getBoolean(context.getString(R.string.feature_toggle_rely_payment)));
        applyRmsPayment(mRemoteConfig.getBoolean(context.getString(R.string.feature_rms_payment)));
        applyGooglePay(mRemoteConfig.getBoolean(context.getString(R.string.feature_googlepay_payment)));
        applyLoyalty(mRemoteConfig.getBoolean(context.getString(R.string.feature_loyalty_enabled)));
        applyRendavo(mRemoteConfig.getBoolean(context.getString(R.string.feature_rendavo_enabled)));
        applyIdealPayment(mRemoteConfig.getBoolean(context.getString(R.string.feature_ideal_payment_enabled)));
        applyConnectInstoreWifi(mRemoteConfig.getBoolean(context.getString(R.string.feature_connect_instore_wifi)));
        applyContentEditorV2(mRemoteConfig.getBoolean(context.getString(R.string.feature_content_editor_v2)));
        applyClearpayExpress(mRemoteConfig.getBoolean(context.getString(R.string.feature_clearpay_express_payment_enabled)));
        applyNikeConnected(mRemoteConfig.getBoolean(context.getString(R.string.feature_is_nike_connected_enabled)));
        applyPaymentService(mRemoteConfig.getBoolean(context.getString(R.string.feature_payment_service_enabled)));
    }

    private void applyClearpayExpress(boolean enabled) {
        FeatureToggles.getInstance().setClearpayExpressEnabled(enabled);
    }

    private void applyConnectInstoreWifi(boolean enabled) {
        FeatureToggles.getInstance().setConnectInstoreWifiEnabled(enabled);
    }

    private void applyContentEditorV2(boolean enabled) {
        FeatureToggles.getInstance().setContentEditorV2Enabled(enabled);
    }

    private void applyGooglePay(boolean enabled) {
        FeatureToggles.getInstance().setGooglePayEnabled(enabled);
    }

    private void applyHoolahPayment(boolean enabled) {
        FeatureToggles.getInstance().setHoolahPaymentEnabled(enabled);
    }

    private void applyIdealPayment(boolean enabled) {
        FeatureToggles.getInstance().setIdealPaymentEnabled(enabled);
    }

    private void applyInstoreMode(boolean enabled) {
        FeatureToggles.getInstance().setInstoreModeEnabled(enabled);
    }

    private void applyNikeConnected(boolean enabled) {
        FeatureToggles.getInstance().setNikeConnectedEnabled(enabled);
    }

    private void applyPaymentService(boolean enabled) {
        FeatureToggles.getInstance().setPaymentServiceEnabled(enabled);
    }

    private void applyKlarnaInstore(boolean enabled) {
        FeatureToggles.getInstance().setKlarnaInstoreEnabled(enabled);
    }

    private void applyLoyalty(boolean enabled) {
        FeatureToggles.getInstance().setLoyaltyEnabled(enabled);
    }

    private void applyRendavo(boolean enabled) {
        FeatureToggles.getInstance().setRendavoEnabled(enabled);
    }

    /**
     * Starts the tracker only when the flag is on; a false value here just updates the toggle.
     */
    private void applyRedEye(boolean enabled) {
        FeatureToggles.getInstance().setRedEyeEnabled(enabled);
        if (enabled) {
            Tracker.instance.start();
        }
    }

    private void applyRelyPayment(boolean enabled) {
        FeatureToggles.getInstance().setRelyPaymentEnabled(enabled);
    }

    private void applyRmsPayment(boolean enabled) {
        FeatureToggles.getInstance().setRmsPaymentEnabled(enabled);
    }

}
