/*
 * Fetches one page of the social wall story's chapters through the campaign styles client and
 * hands them to a ChaptersCallback. create takes the client from the ServiceLocator. loadChapters
 * passes from and max to the client and, in its response callback, turns the story's "chapters"
 * array into Chapter objects with Gson.
 */
package interactors;

import com.google.gson.Gson;
import com.vallario.domain.entities.socialwall.Chapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import app.webapi.CampaignStylesClient;
import locator.ServiceLocator;
import requests.JsonResponse;

/**
 * Reads the social wall story of the campaign that AppConfig2 names, one page of chapters at a
 * time.
 */
public class NavigationInteractor {

    public interface ChaptersCallback {
        /**
         * total is the number of chapters the whole story has.
         */
        void onChapters(List<Chapter> chapters, int total);

        void onError(String message);
    }

    private final CampaignStylesClient client;

    private NavigationInteractor(CampaignStylesClient client) {
        this.client = client;
    }

    public static NavigationInteractor create(ServiceLocator serviceLocator) {
        return new NavigationInteractor(serviceLocator.getCampaignStylesClient());
    }

    public void loadChapters(int from, int max, final ChaptersCallback callback) {
        client.fetchMyStyles(response -> {
            // An error response goes to onError with its message, and nothing is parsed.
            if (response.getError() != null) {
                callback.onError(response.getMessage());
                return;
            }
            try {
                JSONObject story = ((JsonResponse) response).getJsonObject();
                // A story without a chapters array is read as an empty list, so onChapters gets an
                // empty page rather than an error.
                String chapters = story.optJSONArray("chapters") != null ? story.getJSONArray("chapters").toString() : "[]";
                List<Chapter> page = Arrays.asList(new Gson().fromJson(chapters, Chapter[].class));
                // Without a "total" field the count is from plus the page size; from 20 with 10
                // chapters gives 30.
                callback.onChapters(page, story.optInt("total", from + page.size()));
            } catch (JSONException e) {
                callback.onError(e.getMessage());
            }
        }, from, max);
    }
}
