/*
 * Wraps another EntryService as one shared instance, passing each request through to it after a
 * connectivity and entry ID check and keeping the latest campaign entry in memory. When offline,
 * or when entryId is null or empty, a fetch gets onSuccess(null) at once and never reaches the
 * delegate. fetchEntryForCampaign returns a stored result when the campaign ID matches the last
 * successful fetch. fetchEntry and saveEntries never read or write that store.
 */
package app.campaign.entry;

import androidx.annotation.NonNull;

import app.rendavo.model.EntryItem;
import rendavo.EntryResult;

import app.commerce.ConnectivityChecker;
import app.faq.callback.ResultCallback;

import java.util.List;

public class CachingEntryService implements EntryService {
    private static CachingEntryService instance;
    private EntryService delegate;
    /**
     * Holds one result at a time, and a new campaign ID replaces it. A null result from the
     * delegate is stored but never returned from the store, because the check below needs a
     * non-null entry.
     */
    private EntryResult cachedEntry;
    private String cachedKey;

    private CachingEntryService(EntryService delegate){
        this.delegate = delegate;
    }

    /**
     * Only the first call's delegate is used, and the argument to any later call is ignored.
     */
    public static CachingEntryService getInstance(EntryService entryService) {
        if(null == instance){
            instance = new CachingEntryService(entryService);
        }

        return instance;
    }


    @Override
    public void fetchEntry(ConnectivityChecker connectivityChecker, final ResultCallback<EntryResult> resultCallback, final String entryId) {
        if (!connectivityChecker.isOnline() || entryId == null || entryId.equals("")){
            resultCallback.onSuccess(null);
            return;
        }

        delegate.fetchEntry(connectivityChecker, new ResultCallback<EntryResult>() {
            @Override
            public void onSuccess(EntryResult result) {
                resultCallback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode) {
                resultCallback.onError(errorCode);
            }
        }, entryId);
    }

    @Override
    public void fetchEntryForCampaign(ConnectivityChecker connectivityChecker, final String campaignId, final ResultCallback<EntryResult> resultCallback, String entryId) {
        if (!connectivityChecker.isOnline() || entryId == null || entryId.equals("")) {
            resultCallback.onSuccess(null);
            return;
        }

        // The key is the campaign ID alone, so a call with the same campaign ID but a different
        // entryId still gets the stored entry. The online check above runs first, so offline calls
        // never see the store.
        if(cachedEntry != null && cachedKey != null && cachedKey.equals(campaignId)){
            resultCallback.onSuccess(cachedEntry);
        }else{
            delegate.fetchEntryForCampaign(connectivityChecker, campaignId, new ResultCallback<EntryResult>() {
                @Override
                public void onSuccess(EntryResult result) {
                    // Only success updates the store; onError leaves the earlier entry and key in
                    // place.
                    cachedEntry = result;
                    cachedKey = campaignId;
                    resultCallback.onSuccess(result);
                }

                @Override
                public void onError(int errorCode) {
                    resultCallback.onError(errorCode);
                }
            }, entryId);
        }
    }

    @Override
    public void saveEntries(@NonNull ConnectivityChecker connectivityChecker, @NonNull List<EntryItem> entryItems, String campaignId) {
        // A save made while offline is dropped with no callback, and a save never clears the
        // stored entry.
        if(connectivityChecker.isOnline()) {
            delegate.saveEntries(connectivityChecker, entryItems, campaignId);
        }
    }
}
