package infopage;

/**
 * Told which information page (LOYALTY, RETURNS, CONTACT, PRIVACY, TANDC) was asked for.
 */
public interface InfoClickListener {
    void showInfoPage(String pageName);

    default void onInfoSelected(String pageName) {
        showInfoPage(pageName);
    }
}
