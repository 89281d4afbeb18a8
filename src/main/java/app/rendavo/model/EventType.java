package app.rendavo.model;

/**
 * The kinds of event the recommendation engine is sent.
 */
public enum EventType {
    DecisionRequest, PageView, ProductDetailView, UserAgent, EndCapClicks, EndCapImpressions, SEARCH
}
