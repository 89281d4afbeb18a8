package taggstar;

/**
 * The product a visit is reported for.
 */
public class TaggStarProduct {

    private final String id;

    public TaggStarProduct(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
