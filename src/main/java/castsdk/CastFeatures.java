package castsdk;

import com.google.android.gms.common.Feature;

/**
 * The Play services features that the Cast calls need on the device.
 */
public final class CastFeatures {
    /**
     * Reading the Cast namespaces needs the module flag control of the Cast module.
     */
    public static final Feature[] READ_FEATURES = {new Feature("module_flag_control", 1L)};

    private CastFeatures() {
    }
}
