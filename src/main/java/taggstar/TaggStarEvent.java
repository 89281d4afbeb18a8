package taggstar;

import tagmodel.Client;
import tagmodel.Visitor;

/**
 * An order conversion to report to the social proof service, for this visitor.
 */
public class TaggStarEvent {
    private final Visitor visitor;
    private final TaggStarOrder order;

    public TaggStarEvent(Visitor visitor, Client client, TaggStarOrder order) {
        this.visitor = visitor;
        this.order = order;
    }

    public Visitor getVisitor() {
        return visitor;
    }

    public TaggStarOrder getOrder() {
        return order;
    }
}
