/*
 * Gson body of the request that completes a payment: the authorization token, order ID, base URL
 * and terminal list, each filled through its setter and written under the key its annotation
 * gives.
 */
package klarna;

import com.google.gson.annotations.SerializedName;
import terminal.TerminalList;

public class KlarnaCompleteRequest {
    @SerializedName("authorizationToken")
    private String authorizationToken;
    @SerializedName("orderID")
    private String orderId;
    @SerializedName("baseURL")
    private String baseUrl;
    @SerializedName("terminals")
    private TerminalList terminals;

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setTerminals(TerminalList terminals) {
        this.terminals = terminals;
    }
}
