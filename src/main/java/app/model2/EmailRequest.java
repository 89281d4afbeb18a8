/*
 * Request body holding one email address, which Gson writes under the key email.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailRequest {
    @Expose
    @SerializedName("email")
    public String email;

    public EmailRequest(String email) {
        this.email = email;
    }
}
