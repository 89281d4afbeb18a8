/*
 * Loads paged chapters and a terms HTML string through CampaignStylesClient and receives both
 * answers in onItem as its ItemCallback. loadChapters and loadTerms store their listener first, so
 * onItem reports to the listener set most recently. Chapters build up across pages in one list
 * until reset. The terms string is kept after its first successful load, so later loadTerms calls
 * answer without a request.
 */
package content;

import app.callback.ItemCallback;
import app.response.Response2;
import app.webapi.CampaignStylesClient;
import com.google.gson.Gson;
import com.vallario.domain.entities.socialwall.Chapter;
import error.ApiError;
import listener.ChaptersListener;
import listener.TermsListener;
import requests.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ContentManager implements ItemCallback {
    private static ContentManager instance;
    private ChaptersListener chaptersListener;
    private TermsListener termsListener;
    private List<Chapter> chapters;
    private String termsHtml;
    /**
     * Page size sent with each chapter request, and the threshold for spotting the last page.
     */
    private int pageSize = 50;
    private int offset = 0;
    private boolean hasMore = true;

    protected ContentManager() {}

    public static ContentManager getInstance() {
        if (instance == null) {
            instance = new ContentManager();
        }
        return instance;
    }

    @Override
    public void onItem(Response2 response) {
        if (response.getError() == null) {
            int requestType = response.getRequestId();
            // 76: chapters page, 77: terms config
            if (requestType == 76) {
                try {
                    // The response is assumed to be a JsonResponse; each page's chapters array is
                    // appended after the chapters already loaded.
                    JSONArray jsonArray = ((JsonResponse) response).getJsonObject().getJSONArray("chapters");
                    if (chapters == null) {
                        chapters = new ArrayList<>();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Chapter chapter = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), Chapter.class);
                        chapters.add(chapter);
                    }
                    // A short page means there is nothing more to load
                    if (jsonArray.length() < pageSize) {
                        // Example: with pageSize 50, a page of 30 chapters sets hasMore to false,
                        // while a page of exactly 50 leaves it true.
                        hasMore = false;
                    }
                    chaptersListener.onChaptersLoaded(true, null);
                } catch (JSONException e) {
                    // A parse error partway through the array leaves the chapters parsed before it
                    // in the list.
                    chaptersListener.onChaptersLoaded(false, new ApiError(0, "JSON Exception"));
                }
            } else if (requestType == 77) {
                String string;
                try {
                    string = ((JsonResponse) response).getJsonObject().getJSONObject("config").getString("termsHTML");
                    termsHtml = string;
                    termsListener.onTermsLoaded(true, string, null);
                } catch (JSONException e) {
                    termsListener.onTermsLoaded(false, null, new ApiError(0, "JSON Exception"));
                }
            }
        } else if (response.getRequestId() == 76) {
            // Error responses are routed by request id alone: 76 goes to the chapters listener and
            // every other id to the terms listener.
            chaptersListener.onChaptersLoaded(false, new ApiError(0, "JSON Exception"));
        } else {
            termsListener.onTermsLoaded(false, null, new ApiError(0, "JSON Exception"));
        }
    }

    public void loadChapters(ChaptersListener listener) {
        chaptersListener = listener;
        // offset advances as soon as the request is sent, before any answer, so two quick calls
        // ask for offsets 0 and 50.
        CampaignStylesClient.getInstance().fetchMyStyles(this, offset, pageSize);
        offset += pageSize;
    }

    public void loadTerms(TermsListener termsListener) {
        this.termsListener = termsListener;
        String termsHtml = this.termsHtml;
        if (termsHtml == null) {
            CampaignStylesClient.getInstance().fetchCampaignStyles(this);
        } else {
            // Answered synchronously from the stored string, without a request.
            termsListener.onTermsLoaded(true, termsHtml, null);
        }
    }

    /**
     * The chapter list is emptied in place, so a list already returned by getChapters empties too;
     * termsHtml and hasMore keep their values.
     */
    public void reset() {
        offset = 0;
        List<Chapter> loaded = chapters;
        if (loaded != null) {
            loaded.clear();
        }
    }

    public List<Chapter> getChapters() {
        return chapters;
    }
}
