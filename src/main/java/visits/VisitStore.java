package visits;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privirio.meshcommercesdk.retrofit.service.taggstar.TaggStarService;
import com.vallario.domain.entities.taggstar.Basket;
import com.vallario.domain.entities.taggstar.BasketVisit;
import com.vallario.domain.entities.taggstar.CategoryVisit;
import com.vallario.domain.entities.taggstar.LineItemsItem;
import com.vallario.domain.entities.taggstar.ProductVisit;
import com.vallario.domain.entities.taggstar.TaggStarResponse;
import com.vallario.domain.entities.taggstar.Visitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tagmodel.MessagesItem;
import taggstar.TaggStarRequest;
import visitdata.StoreVisit;

/**
 * Reports product, category and basket visits to the social proof service (Taggstar) on the shop API's
 * host, and keeps the messages a category visit brought back, by product, for the list to show.
 */
public class VisitStore {

    public interface MessagesListener {
        void onMessages(List<MessagesItem> messages);
    }

    private final Map<String, StoreVisit> visits = new HashMap<>();

    /**
     * Forgets the visits, as when the list they were for is cleared.
     */
    public void cancel() {
        visits.clear();
    }

    public StoreVisit getVisit(String plu) {
        return visits.get(plu);
    }

    public void createProductVisit(String siteKey, TaggStarRequest request, MessagesListener listener) {
        Visitor visitor = new Visitor(request.getVisitor() != null ? request.getVisitor().getId() : null);
        ProductVisit visit = new ProductVisit(new LineItemsItem(null, 1, request.getProduct().getId()), visitor, null);
        send(service().createProductVisit(siteKey, visit), listener);
    }

    /**
     * A visit of the category with these products; the messages are kept by product, and the
     * listener hears when they are in.
     */
    public void createCategoryVisit(String siteKey, String category, List<String> plus, String visitorId, MessagesListener listener) {
        CategoryVisit visit = new CategoryVisit(null, new Visitor(visitorId), category, plus);
        send(service().createCategoryVisit(siteKey, visit), messages -> {
            for (MessagesItem message : messages) {
                StoreVisit visitOf = visits.get(message.getProductId());
                List<MessagesItem> kept = visitOf != null ? visitOf.getMessages() : new ArrayList<>();
                kept.add(message);
                visits.put(message.getProductId(), new StoreVisit(kept));
            }
            listener.onMessages(messages);
        });
    }

    /**
     * A visit of the basket with these products; the listener hears the messages it brings.
     */
    public void createBasketVisit(String siteKey, List<LineItemsItem> items, String visitorId, MessagesListener listener) {
        send(service().createBasketVisit(siteKey, new BasketVisit(new Basket(items), new Visitor(visitorId), null)), listener);
    }

    private static TaggStarService service() {
        return ServiceFactory.create(TaggStarService.class);
    }

    private static void send(Call<TaggStarResponse> call, MessagesListener listener) {
        call.enqueue(new Callback<TaggStarResponse>() {
            @Override
            public void onResponse(Call<TaggStarResponse> call, Response<TaggStarResponse> response) {
                List<MessagesItem> messages = new ArrayList<>();
                if (response.isSuccessful() && response.body() != null && response.body().get("messages") != null) {
                    Gson gson = new Gson();
                    messages = gson.fromJson(gson.toJsonTree(response.body().get("messages")), new TypeToken<List<MessagesItem>>() {
                    }.getType());
                }
                listener.onMessages(messages);
            }

            @Override
            public void onFailure(Call<TaggStarResponse> call, Throwable t) {
                listener.onMessages(new ArrayList<>());
            }
        });
    }
}
