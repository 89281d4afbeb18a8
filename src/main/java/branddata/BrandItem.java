package branddata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One brand of the brand list: the name it is shown by and the code a product list filters on.
 */
public class BrandItem {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("filters")
    private Brand brand;

    public BrandItem(String name, Brand brand) {
        this.name = name;
        this.brand = brand;
    }

    public String getName() {
        return name;
    }

    public Brand getBrand() {
        return brand;
    }

    public static class Brand {
        @Expose
        @SerializedName("brandname")
        private String code;

        public Brand(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
