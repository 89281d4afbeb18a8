package listeners;

/**
 * Told when a banner asks to open the shop's outside link.
 */
public interface OpenLinkListener {
    void onOpenLinkRequested();
}
