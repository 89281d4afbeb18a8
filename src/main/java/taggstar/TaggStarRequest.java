package taggstar;

import tagmodel.Client;
import tagmodel.Visitor;

/**
 * A product visit to report to the social proof service: the product, the visitor and the client.
 */
public class TaggStarRequest {

    private final TaggStarProduct product;
    private final Visitor visitor;
    private final Client client;

    public TaggStarRequest(TaggStarProduct product, Visitor visitor, Client client) {
        this.product = product;
        this.visitor = visitor;
        this.client = client;
    }

    public TaggStarProduct getProduct() {
        return product;
    }

    public Visitor getVisitor() {
        return visitor;
    }

    public Client getClient() {
        return client;
    }
}
