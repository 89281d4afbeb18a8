package lookup;

/**
 * Gson model of the body object of an address lookup link; no caller reads its content.
 */
public class LinkBody {
}
