/*
 * Sends batches of tracking events to the Rendavo service and hands back any entry result. A
 * lazily created singleton holds a session key, an account ID resolved through AppConfig and a
 * user agent, and the Retrofit service is built in the same step. Each fetch method builds a fixed
 * list of events and wraps it with the current RendavoSession ID into a payload. It then sends the
 * payload asynchronously and passes the body, or null, to the caller. saveEntries sends events
 * supplied by the caller and ignores the reply.
 */
package app.rendavo;

import androidx.annotation.NonNull;

import app.campaign.entry.EntryService;
import app.commerce.ConnectivityChecker;
import app.commerce.RendavoSession;
import app.faq.callback.ResultCallback;

import app.rendavo.model.EntryItem;
import app.rendavo.model.EventType;
import rendavo.RendavoEventPayload;
import app.rendavo.model.PageCategory;
import app.rendavo.model.PageType;
import rendavo.EntryResult;
import app.rendavo.model.ProductRef;

import com.privirio.meshcommercesdk.retrofit.service.rendavo.RendavoService;

import config.AppConfig;
import network.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class to handle the communication with the Rendavo API
 */
public class RendavoTracker implements EntryService {

    /**
     * Set once by the first getInstance call and returned by every later call.
     */
    private static RendavoTracker instance;

    /**
     * Shared Retrofit service created through ServiceFactory in the same step as the instance, so
     * it exists whenever an instance does.
     */
    private static RendavoService service;
    /**
     * Static, so the value written by the constructor is what both fetch methods send. saveEntries
     * uses its own parameter of the same name instead.
     */
    private static String sessionKey = "";
    private String accountId;
    private String sessionUrl;
    private String userAgent;

    private RendavoTracker(String sessionKey, String accountId, String sessionUrl, String userAgent) {
        RendavoTracker.sessionKey = sessionKey;
        this.accountId = accountId;
        // The raw ID is replaced by the result of AppConfig.servedUrl, and that result becomes the
        // first argument of every sendRendavoEvent call.
        this.accountId = AppConfig.getInstance().servedUrl(this.accountId);
        this.sessionUrl = sessionUrl;
        this.userAgent = userAgent;
    }

    /**
     * The first call's arguments win; later calls return the existing instance and ignore the
     * arguments passed to them.
     */
    public static RendavoTracker getInstance(String sessionKey, String accountId, String sessionUrl, String userAgent) {
        if (instance == null) {
            instance = new RendavoTracker(sessionKey, accountId, sessionUrl, userAgent);
            service = ServiceFactory.create(RendavoService.class);
        }
        return instance;
    }

    /**
     * Fetches the entry.
     *
     * @param reachabilityChecker the currently used reachability checker instance of the SDK
     * @param callback            result callback for the expected EntryResult object
     */
    @Override
    public void fetchEntry(final ConnectivityChecker reachabilityChecker,
                           final ResultCallback<EntryResult> callback,
                           final String region) {
        // Events go out in this order: a disabled decision request with ID 0001, then a basket
        // page view, then the user agent.
        List<EntryItem> events = new ArrayList<>();
        events.add(new EntryItem.Builder().type(EventType.DecisionRequest).decisionId("0001").setEnabled(false).build());
        events.add(new EntryItem.Builder().type(EventType.PageView).page(PageType.basket).setConfig(PageCategory.basket).build());
        events.add(new EntryItem.Builder().type(EventType.UserAgent).setUserAgent(userAgent).build());

        // The session ID is read from RendavoSession at call time, while the session key is the
        // one fixed at construction.
        RendavoEventPayload payload = new RendavoEventPayload(RendavoSession.getSessionId(), events, sessionKey);
        // enqueue returns at once, and Retrofit later calls exactly one of onResponse or
        // onFailure.
        service.sendRendavoEvent(accountId, payload).enqueue(new Callback<EntryResult>() {
            @Override
            public void onResponse(Call<EntryResult> call, Response<EntryResult> response) {
                // The callback is called for every outcome. Error codes and failures reach it with
                // null.
                if (!response.isSuccessful()) { callback.onSuccess(null); return; }
                // A successful response can still carry a null body, which the caller then
                // receives just as it would a failure.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<EntryResult> call, Throwable t) {
                // Reached on network errors or when the response cannot be converted; the
                // Throwable is dropped.
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Fetches the entry for a product detail page.
     *
     * @param reachabilityChecker the currently used reachability checker instance of the SDK
     * @param callback            result callback for the expected EntryResult object
     */
    @Override
    public void fetchEntryForCampaign(final ConnectivityChecker reachabilityChecker,
                                      final String productID,
                                      final ResultCallback<EntryResult> callback,
                                      final String region) {
        // Builds the product detail events: a product view carrying a single ProductRef for
        // productID, a PDP page view, the disabled decision request 0001 and the user agent.
        List<EntryItem> events = new ArrayList<>();
        List<ProductRef> productRefs = new ArrayList<>();
        productRefs.add(new ProductRef(productID));

        events.add(new EntryItem.Builder().type(EventType.ProductDetailView).setProductRefs(productRefs).build());
        events.add(new EntryItem.Builder().type(EventType.PageView).page(PageType.PDP).setConfig(PageCategory.PDP).build());
        events.add(new EntryItem.Builder().setEnabled(false).type(EventType.DecisionRequest).decisionId("0001").build());
        events.add(new EntryItem.Builder().type(EventType.UserAgent).setUserAgent(userAgent).build());

        RendavoEventPayload payload = new RendavoEventPayload(RendavoSession.getSessionId(), events, sessionKey);
        service.sendRendavoEvent(accountId, payload).enqueue(new Callback<EntryResult>() {
            @Override
            public void onResponse(Call<EntryResult> call, Response<EntryResult> response) {
                // Handled the same way as in fetchEntry: an HTTP error status gives the callback
                // null.
                if (!response.isSuccessful()) { callback.onSuccess(null); return; }
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<EntryResult> call, Throwable t) {
                callback.onSuccess(null);
            }
        });
    }

    /**
     * Save Entry Items to rendavo
     *
     * @param eventList the events to send
     */
    @Override
    public void saveEntries(@NonNull final ConnectivityChecker connectivityChecker, @NonNull List<EntryItem> eventList, String sessionKey) {
        // Uses the sessionKey argument, which shadows the static field, so this payload may carry
        // a different key from the ones the fetch methods send.
        RendavoEventPayload payload = new RendavoEventPayload(RendavoSession.getSessionId(), eventList, sessionKey);
        // Both handlers are empty, so neither the success nor the failure of a save is reported to
        // anyone.
        service.sendRendavoEvent(accountId, payload).enqueue(new Callback<EntryResult>() {
            @Override
            public void onResponse(Call<EntryResult> call, Response<EntryResult> response) {
            }

            @Override
            public void onFailure(Call<EntryResult> call, Throwable t) {
            }
        });
    }
}
