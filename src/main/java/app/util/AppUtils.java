/*
 * Static helpers used across the app's screens: device checks, keyboard and vibration control,
 * message-code to string-resource mapping, distance and pixel conversion, storage paths, payment
 * logos, country arrays, a stored user id and a password hint built from config. The class is
 * never instantiated; methods read their arguments, Android system services, app resources, shared
 * preferences or the FasciaConfig singleton. Error text mostly flows through getMessageText, which
 * maps an integer code with getMessageResId, resolves it with getString8 and may prefix it with
 * the text of a second code. getOrCreateUserId and clearUserPreferences share the USER_PREFERENCES
 * file, so clearing it makes the next id request create a new id.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.adyen.checkout.core.api.Environment;
import com.vallario.domain.entities.config.password.PasswordConfig;
import com.vallario.domain.entities.config.password.RequiredEnum;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.size.R;

import app.config.ContentBanner;
import app.config2.FasciaConfig;
import app.log.Diagnostics;
import app.unit.StoreLocator;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Simple utility class to help with some common operations, for tablet/phone detection.
 */
public class AppUtils {

    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static boolean isAmazonKindle() {
        // && binds tighter than ||, so this is true for an Amazon "Kindle Fire" model or for any
        // model whose name starts with "KF", whatever the manufacturer.
        if (Build.MANUFACTURER.equals("Amazon") && Build.MODEL.equals("Kindle Fire")
                || Build.MODEL.startsWith("KF")) {
            return true;
        } else {
            return false;
        }
    }

    public static void hideKeyboard(View editText) {
        // The hide runs later from the view's message queue rather than at once, and it takes the
        // view's window token at that moment; HIDE_NOT_ALWAYS leaves the keyboard up if the user
        // opened it explicitly.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        });
    }

    public static void vibrate2 (Context context, long milliseconds) {
        // A null context makes this a no-op; otherwise it vibrates once for the given duration
        // through the system vibrator service.
        if (context != null) {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
        }
    }

    public static void vibrate(Context context, long milliseconds) {
        // Delegates unchanged to vibrate2, so a null context is ignored here too.
        vibrate2(context, milliseconds);
    }

    /**
     * The message of an error or notice code of the product screens: 1 no connection, 27 out of
     * stock, 29 product not available, 92 no look for the product, 98 no size chosen; any other
     * code has the general error.
     */
    public static int getMessageResByMessageId(int messageId) {
        // Some codes resolve differently here than in getMessageResId: 92 and 98 pick other
        // strings, and unknown codes fall back to the general error instead of the API version
        // error.
        switch (messageId) {
            case 1:
                return R.string.check_internet;
            case 27:
                return R.string.item_out_of_stock;
            case 29:
                return R.string.product_not_available;
            case 92:
                return R.string.shop_the_look_unavailable;
            case 98:
                return R.string.product_detail_select_size;
            default:
                return R.string.general_error;
        }
    }

    public static void showMessage(Context context, int messageRes) {
        // With a null context nothing is shown; otherwise the resource is shown as a short toast.
        if (context != null) {
            android.widget.Toast.makeText(context, messageRes, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @return true if the size dialog exists and is showing
     */
    public static boolean isSizeDialogShowing(MaterialSizeDialog newInstance) {
        if (newInstance != null && newInstance.isShowing()) {
            return true;
        }

        return false;
    }

    /**
     * The country code of the store the customer shops in.
     */
    public static String getRegion(Context context) {
        return FasciaConfig.getInstance().getStoreCountryCode(context);
    }

    public static boolean isTablet(Context context) {
        // Reads the isTablet boolean resource as resolved for the current configuration; a null
        // context counts as not a tablet.
        if (context != null) {
            return context.getResources().getBoolean(R.bool.isTablet);
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        // The context must be non-null, since its package manager is read before any check.
        PackageManager pm = context.getPackageManager();
        boolean installed = true;
        try {
            // getPackageInfo throws NameNotFoundException for a package the manager cannot find;
            // that is the only path to false, and each such miss is also passed to
            // Diagnostics.recordException2.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Diagnostics.recordException2(e, true);
            installed = false;
        }
        return installed;
    }

    public interface StringPairCallback {
        void accept(String sid, String message);
    }

    public static boolean isAllowed(final ContentBanner element, boolean isPremiumMember) {
        // A null banner is never allowed. The non-premium flag is checked first, so a banner
        // flagged for both groups follows the non-premium rule and is shown only to non-members; a
        // banner with neither flag is shown to everyone.
        if (element != null) {
            if (element.isOnlyForNonPremiumMembers()) {
                return !isPremiumMember;
            } else if (element.isOnlyForPremiumMembers()) {
                return isPremiumMember;
            } else return true;
        }
        return false;
    }

    public static void clearUserPreferences(Context context) {
        String PREFS = "USER_PREFERENCES";
        SharedPreferences pref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Removes every key in USER_PREFERENCES, including the USER_ID written by
        // getOrCreateUserId, and commit writes synchronously before this method returns.
        pref.edit().clear().commit();
    }

    public static void setEnabledRecursive(ViewGroup viewGroup, boolean enabled) {
        // Only the children change, not viewGroup itself; nested groups are walked depth-first so
        // every descendant ends with the same enabled state.
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup)child, enabled);
            }
        }
    }

    public static String getApiVersionError(Context context) {
        if (context != null) {
            // The api_version_error string takes the app name as its format argument, the same
            // text getString8 gives for that resource; a null context gives an empty string.
            return context.getResources().getString(R.string.api_version_error, context.getResources().getString(R.string.app_name));
        }
        return "";
    }

    public static String getContactUrl(String tncBaseUrl) {
        // The path is appended with no separator, so a base URL must end with "/"; a null base
        // falls back to a fixed address.
        return tncBaseUrl != null ? tncBaseUrl + "customer-service/contact/#" : "https://m.shop.example/customer-service/contact/#";
    }

    public static String formatDistance(StoreLocator.DistanceUnit distanceUnit, float distance) {
        String formatDistance;
        if (distanceUnit == StoreLocator.DistanceUnit.Kilometers) {
            // Example: 2500 m in kilometres becomes 2.5 and prints as "2.50" plus a space and the
            // unit's toString. String.format uses the default locale, so some locales print a
            // comma as the decimal separator.
            formatDistance = String.format("%.2f %s", metersToKilometers(distance), distanceUnit.toString());
        } else {
            formatDistance = String.format("%.2f %s", metersToMiles(distance), distanceUnit.toString());
        }

        return formatDistance;
    }

    private static float metersToMiles(float meters) {
        // 0.000621371192 is miles per metre, so 1609.344 m gives about 1.00 mile.
        return (float)(meters * 0.000621371192);
    }

    private static float metersToKilometers(float meters) {
        // Float division, so 1500 m gives 1.5 km rather than a truncated 1.
        return meters / 1000;
    }

    public static boolean hasExternalCacheDir() {
        return true;
    }

    public static boolean isExternalStorageAvailable() {
        return true;
    }

    @TargetApi(9)
    public static boolean isExternalStorageRemovable() {
        if (isExternalStorageAvailable()) {
            // Asks the platform whether the primary shared storage can be removed.
            return android.os.Environment.isExternalStorageRemovable();
        }
        return true;
    }

    public static Environment getEnvironment() {
        // Only the country code "AU" selects the Australian payment environment; any other code,
        // or none, selects Europe. This reads getCountryCode, not the store country code that
        // getRegion uses.
        String countryCode = FasciaConfig.getInstance().getCountryCode();
        if (countryCode != null && countryCode.equals("AU")) {
            return Environment.AUSTRALIA;
        }
        return Environment.EUROPE;
    }

    @TargetApi(8)
    public static File getCacheDir(Context context) {
        if (hasExternalCacheDir()) {
            return context.getExternalCacheDir();
        }

        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(android.os.Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    public static boolean isFeatureDisabled() {
        return  false;
    }

    public static String getMessageText(Context context, Object result){
        String errorText = "";
        // Only an Integer with a non-null context, or a String, produces text; any other result,
        // including null, gives an empty string.
        if(result instanceof Integer && context!= null) {
            Resources resources = context.getResources();
            int errorCode = (int) result;
            // The message for the code is resolved first for every code; only code 2 replaces it
            // below.
            String message = getString8(context, getMessageResId(errorCode));
            // Some codes get a prefix describing the kind of error
            switch (errorCode) {
                case 2:
                    // Code 2 has no case in getMessageResId, so it is given the API version error
                    // formatted with the app name.
                    message = getApiVersionError(context);
                    break;
                case 48:
                case 49:
                case 50:
                case 51:
                case 59:
                    // Codes 48 to 51 and 59 are prefixed with the text of code 53. Example: 48
                    // yields the text of 53, then ": ", then the text of 48.
                    errorText = context.getResources().getString(getMessageResId(53));
                    break;
                case 52:
                case 55:
                    // Codes 52 and 55 are prefixed with the text of code 56 in the same way.
                    errorText = context.getResources().getString(getMessageResId(56));
                    break;
            }

            // With no prefix chosen, the message alone is returned.
            if(!errorText.isEmpty()){
                errorText = errorText + ": " + message;
            } else {
                errorText = message;
            }
        } else if(result instanceof String){
            errorText = (String) result;
        }

        return errorText;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density, not a context's, and truncates: at density 2.625, 10 dp
        // gives 26.25 and returns 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Maps a message code to its string resource; unknown codes map to the API version error.
     */
    public static int getMessageResId(int messageCode){
        switch (messageCode) {
            case 1:
                return R.string.check_internet;
            case 7:
                return R.string.dialog_customer_reset_password_no_email_provided_message;
            case 8:
                return R.string.customer_create_password_invalid;
            case 9:
                return R.string.dialog_customer_login_login_failed_message;
            case 18:
                return R.string.product_detail_wish_list_failed;
            case 19:
                return R.string.product_detail_wish_list_existing;
            case 20:
                return R.string.product_detail_wish_list_saved;
            case 21:
                return R.string.search_added_to_basket_text;
            case 22:
                return R.string.store_finder_location_reason;
            case 23:
                return R.string.permission_denied;
            case 24:
                return R.string.store_finder_could_not_found_stores;
            case 25:
                return R.string.store_finder_could_not_found_store_details;
            case 26:
                return R.string.dialog_product_detail_error_message;
            case 27:
                return R.string.item_out_of_stock;
            case 32:
                return R.string.unable_to_retrieve_brand_list;
            case 33:
                return R.string.brand_list_empty;
            case 34:
                return R.string.wish_list_on_device_name;
            case 35:
                return R.string.dialog_product_list_error_message;
            case 36:
                return R.string.address_manager_could_not_update_text;
            case 37:
                return R.string.address_manager_cannot_delete_primary;
            case 38:
                return R.string.customer_details_error_description_text;
            case 39:
                return R.string.dialog_customer_details_no_firstname_provided_message;
            case 40:
                return R.string.dialog_customer_details_no_surname_provided_message;
            case 41:
                return R.string.customer_details_missing_telephone_message_text;
            case 42:
                return R.string.dialog_customer_details_save_success_message;
            case 43:
                return R.string.dialog_customer_reset_password_success_message;
            case 46:
                return R.string.dialog_customer_create_no_postcode_entered_message;
            case 47:
                return R.string.dialog_customer_create_postcode_lookup_no_addresses_message;
            // Codes 48 to 51 resolve to address field labels; getMessageText places them after the
            // field-missing text of code 53.
            case 48:
                return R.string.customer_create_step2_billing_address_address_1_label_text;
            case 49:
                return R.string.customer_create_step2_billing_address_address_2_label_text;
            case 50:
                return R.string.customer_create_step2_billing_address_town_label_text;
            case 51:
                return R.string.customer_create_step2_billing_address_county_label_text;
            case 52:
                return R.string.address_text_limit_error;
            case 53:
                return R.string.dialog_customer_create_field_missing;
            case 59:
                return R.string.dialog_delivery_postcode_missing;
            // 54 and 55 share the updated text, though getMessageText gives 55 an error prefix
            // from code 56.
            case 54:
            case 55:
                return R.string.address_edit_details_updated_text;
            case 56:
                return R.string.address_edit_error_text;
            case 57:
                return R.string.payment_could_not_retrieve_cards;
            case 58:
                return R.string.stored_cards_error_deleting_card_text;
            case 60:
                return R.string.unable_to_update_cart;
            case 61:
                return R.string.customer_create_telephone_invalid;
            case 62:
                return R.string.order_details_account_existing_text;
            case 63:
                return R.string.jdx_unlimited_customer_data_error;
            case 64:
                return R.string.customer_create_password_dont_match;
            case 65:
                return R.string.customer_details_missing_firstname_message_text;
            case 66:
            case 69:
                return R.string.customer_details_missing_surname_message_text;
            case 68:
                return R.string.dialog_payment_type_error;
            case 74:
                return R.string.could_not_found;
            case 76:
                return R.string.barcode_error;
            case 92:
                return R.string.shop_the_look_no_items;
            case 94:
                return R.string.basket_error_expired_text;
            case 95:
                return R.string.basket_error_error_text;
            case 98:
                return R.string.select_a_size;
            case 100:
                return R.string.guest_tracking_denied_message;
            case 101:
            case 102:
                return R.string.name_exceeding_limit;
            case 103:
                return R.string.county_exceeding_limit;
            case 107:
                return R.string.customer_create_fist_name_invalid;
            case 108:
                return R.string.customer_create_last_name_invalid;
            case 109:
                return R.string.customer_create_email_invalid;
            case 110:
                return R.string.create_account_problem;
            case 409:
                return R.string.dialog_out_of_stock_message;
            default:
                return R.string.api_version_error;
        }
    }

    public static int generateViewId() {
        // Delegates to View.generateViewId, which returns ids that do not clash with
        // aapt-generated resource ids; it needs API 17 or higher.
        return View.generateViewId();
    }

    /**
     * Returns the localised string for the given resource id; the API version error
     * is formatted with the app name.
     */
    public static String getString8(Context context, int stringId) {
        if (context != null) {
            if (stringId == R.string.api_version_error) {
                return context.getResources().getString(stringId, context.getResources().getString(R.string.app_name));
            }

            return context.getResources().getString(stringId);
        } else {
            return "";
        }
    }

    public static void setPaymentLogo(String paymentMethod, ImageView imageView) {
        // Matching is exact and case-sensitive; an unlisted method leaves the view's current
        // drawable unchanged, and a null paymentMethod throws NullPointerException from the string
        // switch.
        switch (paymentMethod) {
            case "MASTERPASS":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.masterpass));
                break;
            case "VISA_CHECKOUT":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.visa_checkout));
                break;
            case "PAYPAL":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.paypal));
                break;
            case "AFTERPAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_afterpay_logo));
                break;
            case "CLEARPAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_clearpay_logo));
                break;
            case "QUAVITRA":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.quavitra));
                break;
            case "GOOGLE PAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_google_pay_mark_800_gray));
                break;
            case "BOOST":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.boost));
                break;
            case "TOUCHN_GO_EWALLET":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.touch_n_go));
                break;
            case "RELY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.pace));
                break;
            case "GRABPAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.grabpay));
                break;
            case "KLARNA CREDIT":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_logo_klarna));
                break;
            case "IDEAL":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ideal_logo));
                break;
            case "ALIPAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.alipay));
                break;
            case "SOFORT":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.sofort));
                break;
            case "RAZERPAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.razerpay));
                break;
            case "WECHAT":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.wechat));
                break;
            case "UNIONPAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.unionpay));
                break;
            case "TRUSTLY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.trustly_logo));
                break;
            case "FPX":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.rms));
                break;
            case "CARD":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.card_payment));
                break;
            case "GIROPAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.giropay));
                break;
            case "JDX PAY":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.x_pay_logo));
                break;
            case "HOOLAH_BNPL":
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.hoolah));
                break;
        }
    }

    public static String getCountryName(Context pContext, int index) {
        // Loads the whole array on each call; an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return getCountryNames(pContext)[index];
    }

    public static String[] getCountryNames(Context context) {
        return context.getResources().getStringArray(R.array.country_names);
    }

    public static String[] getCountryCodes(Context context) {
        return context.getResources().getStringArray(R.array.country_codes);
    }

    public static String getUserAgent(Context context) {
        // Returns the default WebView user agent string for this device.
        return WebSettings.getDefaultUserAgent(context);
    }

    public static boolean isSupported() {
        return true;
    }

    public static String getOrCreateUserId(Context context){
        String PREFS = "USER_PREFERENCES";
        SharedPreferences pref = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // When USER_ID is absent a fresh random UUID is the default. It is written back with
        // dashes removed, so a 36-character UUID is stored and returned as 32 hex characters;
        // later calls read that stored value, which the replace leaves unchanged. apply writes in
        // the background.
        String uuid = pref.getString("USER_ID", UUID.randomUUID().toString());
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("USER_ID", uuid.replace("-", ""));
        editor.apply();
        return uuid.replace("-", "");
    }

    public static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public static String buildPasswordHint(Context context, PasswordConfig passwordConfig) {

        // Requirements are listed in the fixed order lower case, letters, upper case, special
        // character, number; count only records whether an earlier item was written, which decides
        // whether a separator goes first.
        StringBuilder extras = new StringBuilder();
        int count = 0;
        if (passwordConfig.getLowerCaseAlphabetical().getRequired() == RequiredEnum.YES) {
            count++;
            extras.append(context.getString(R.string.lower_case));
        }
        if (passwordConfig.getAlphabetical().getRequired() == RequiredEnum.YES) {
            if (count > 0) {
                extras.append(", ");
            }
            count++;
            extras.append(context.getString(R.string.letters));
        }
        if (passwordConfig.getUpperCaseAlphabetical().getRequired() == RequiredEnum.YES) {
            if (count > 0) {
                extras.append(", ");
            }
            count++;
            extras.append(context.getString(R.string.upper_case));
        }
        if (passwordConfig.getSpecialCharacters().getRequired() == RequiredEnum.YES) {
            if (count > 0) {
                extras.append(", ");
            }
            count++;
            extras.append(context.getString(R.string.special_character));
        }
        if (passwordConfig.getNumerical().getRequired() == RequiredEnum.YES) {
            if (count > 0) {
                // The number item is joined with the and_spaces string instead of ", ". Example:
                // lower case and number required gives the lower_case text, the and_spaces text,
                // then the number text.
                extras.append(context.getString(R.string.and_spaces));
            }
            extras.append(context.getString(R.string.number));
        }

        // The minimum length is the first format argument and the joined list the second; each
        // sub-config read above must be non-null.
        return context.getString(R.string.password_hint, passwordConfig.getLength().getMinCount(), extras.toString());
    }

}
