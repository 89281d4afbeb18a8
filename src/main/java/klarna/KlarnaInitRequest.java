/*
 * Gson body that starts a payment: the country code and the terminal list, written under
 * "countryCode" and "terminals".
 */
package klarna;

import com.google.gson.annotations.SerializedName;
import terminal.TerminalList;

public class KlarnaInitRequest {
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("terminals")
    private TerminalList terminals;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setTerminals(TerminalList terminals) {
        this.terminals = terminals;
    }
}
