package product;

/**
 * A category a product is listed in, known by its path such as "men/footwear".
 */
public class CategoryRef {

    private final String path;

    public CategoryRef(String path) {
        this.path = path;
    }

    public String getId() {
        return path;
    }

    public String getName() {
        return path;
    }
}
