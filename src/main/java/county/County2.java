/*
 * A county's name, filled from the "name" JSON key.
 */
package county;

import com.google.gson.annotations.SerializedName;

public class County2 {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
