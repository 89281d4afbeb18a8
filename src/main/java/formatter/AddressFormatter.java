package formatter;

import android.content.Context;

import java.util.Locale;

/**
 * Lays out an address given as comma separated parts and a country code: one part a line (or one line), the
 * country's name last.
 */
public final class AddressFormatter {

    private AddressFormatter() {
    }

    public static String format(Context context, String address, String countryCode, boolean multiLine, Locale locale) {
        StringBuilder out = new StringBuilder();
        if (address != null) {
            for (String part : address.split(",")) {
                if (!part.trim().isEmpty()) {
                    out.append(out.length() > 0 ? (multiLine ? "\n" : ", ") : "").append(part.trim());
                }
            }
        }
        if (countryCode != null && !countryCode.isEmpty()) {
            String country = new Locale("", countryCode).getDisplayCountry(locale);
            out.append(out.length() > 0 ? (multiLine ? "\n" : ", ") : "").append(country);
        }
        return out.toString();
    }
}
