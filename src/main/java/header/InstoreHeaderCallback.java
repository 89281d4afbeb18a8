package header;

/**
 * What an in-store screen tells the activity that hosts it: the text of the header, and the in-store switch
 * turned on or off.
 */
public interface InstoreHeaderCallback {
    void setHeaderText(String text);

    default void onSwitchStateChanged(boolean isChecked) {
    }
}
