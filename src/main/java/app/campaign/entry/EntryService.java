/*
 * Defines the asynchronous contract for reading entries, alone or within a campaign, and for
 * saving a list of items under a campaign. Fetches deliver an EntryResult or an int error code
 * through a ResultCallback.
 */
package app.campaign.entry;

import app.rendavo.model.EntryItem;
import rendavo.EntryResult;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;

import java.util.List;

public interface EntryService {
    void fetchEntry(ConnectivityChecker connectivityChecker, ResultCallback<EntryResult> resultCallback, String entryId);

    void fetchEntryForCampaign(ConnectivityChecker connectivityChecker, String campaignId, ResultCallback<EntryResult> resultCallback, String entryId);

    void saveEntries(ConnectivityChecker connectivityChecker, List<EntryItem> entryItems, String campaignId);
}
