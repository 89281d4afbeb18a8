/*
 * Exposes UrlEncoder.encode under the name normalize; output comes straight from it.
 */
package app.commerce;

public final class TextHelper {

    public static final String normalize(String text) {
        return UrlEncoder.encode(text);
    }
}
