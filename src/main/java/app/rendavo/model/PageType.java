package app.rendavo.model;

/**
 * The page a page view event was on.
 */
public enum PageType {
    basket, PDP
}
