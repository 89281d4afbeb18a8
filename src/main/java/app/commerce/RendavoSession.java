/*
 * Keeps one random session ID for the process and sends decision lists tagged with it to a remote
 * service. getSessionId creates the UUID on first call and reuses it, so every request shares it;
 * sendDecisions posts asynchronously.
 */
package app.commerce;

import app.rendavo.DecisionItem;
import rendavo.EntryResult;
import rendavo.RendavoDecisionRequest;
import network.ServiceFactory;

import com.privirio.meshcommercesdk.retrofit.service.rendavo.RendavoService;

import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RendavoSession {

    private static String sessionId;

    public static String getSessionId() {
        if (sessionId == null){
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }

    public static void sendDecisions(List<DecisionItem> items, String accountId, String channelKey) {
        // Nothing is sent without a non-empty account ID.
        if (accountId!=null && !accountId.equals("")) {
            RendavoDecisionRequest request = new RendavoDecisionRequest();
            request.setSessionId(getSessionId());
            request.setAccountId(accountId);
            request.setDecisions(items);

            RendavoService service = ServiceFactory.create(RendavoService.class);
            Call<EntryResult> call = service.getDecisionRequest(channelKey, request);
            // enqueue runs the call off the calling thread; both callbacks are empty, so neither
            // responses nor failures are acted on.
            call.enqueue(new Callback<EntryResult>() {
                @Override
                public void onResponse(Call<EntryResult> call, Response<EntryResult> response) {

                }

                @Override
                public void onFailure(Call<EntryResult> call, Throwable t) {

                }
            });
        }
    }
}
