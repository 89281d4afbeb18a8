package app.rendavo.model;

/**
 * The category of the page a page view event was on.
 */
public enum PageCategory {
    basket, PDP
}
