package search;

/**
 * The sort orders of a product list response; the search state keeps it without reading it.
 */
public class ResultSort {
}
