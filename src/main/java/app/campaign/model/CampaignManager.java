/*
 * Keeps the loaded campaign configuration, the entry list and the current user's entry in one
 * shared instance, and turns campaign API responses into listener calls. Each request method first
 * stores the caller's ArticleActionListener in one shared field, then hands this object to
 * CampaignApi as the ItemCallback. onItem later dispatches on the response's request ID: it
 * updates state and calls the matching listener method with a success flag and a StatusInfo. The
 * configuration getters read campaignConfig, so a successful config response must have arrived
 * before any of them is called.
 */
package app.campaign.model;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import app.callback.ItemCallback;
import app.commerce.AppLogger;
import app.errors.StatusInfo;
import feedback.ArticleActionListener;
import network.JsonResponse;
import network.Response2;
import api.CampaignApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class CampaignManager implements ItemCallback {
    private static CampaignManager instance;

    /**
     * Set only by parseConfig. isActiveForVoting and getActiveLocations dereference it, so both
     * need the config loaded first.
     */
    private JSONArray castingLocations;
    /**
     * Filled from the same config key as castingLocations; this field and the next are assigned
     * only in parseConfig.
     */
    private JSONArray castingLocationsBackup;
    private JSONArray castingLocationsCache;
    private JSONObject campaignConfig;

    /**
     * Set from the request 63 response: the first user entry of the first subcampaign, or null
     * when the user has not entered or parsing fails. The request 64 and 96 handlers write into
     * it, so the request 63 response must be handled before them.
     */
    private CampaignEntry userEntry;
    /**
     * null before the first entries response and after a failed one. Otherwise it holds the parsed
     * list, and the same list object is reused across loads.
     */
    private List<CampaignEntry> entries;
    /**
     * Grows with every request 64 response and is set whole on userEntry each time. Nothing in
     * this class empties it; videoIds below works the same way for request 96.
     */
    private JSONArray imageIds = new JSONArray();
    private JSONArray videoIds = new JSONArray();

    /**
     * One listener serves every request. A later request replaces it, so a response still pending
     * from an earlier request reaches the newest listener.
     */
    private ArticleActionListener listener;
    /**
     * True only when the last parse read the casting locations into all three arrays without
     * throwing.
     */
    private boolean configLoaded;

    /**
     * Protected rather than private, so subclasses can construct their own instance.
     */
    protected CampaignManager() {

    }

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static CampaignManager getInstance() {
        if (instance == null) {
            instance = new CampaignManager();
        }
        return instance;
    }

    /**
     * A null response goes to clearData, which has an empty body, so campaignConfig, the arrays
     * and configLoaded stay as they were. Otherwise configLoaded is reset first. campaignConfig is
     * replaced before the casting-location reads, so a response without config.castingLocations
     * still replaces it while leaving configLoaded false.
     */
    private void parseConfig(Response2 response2){
        if (response2 == null) {
            clearData();
        }else {
            configLoaded = false;
            try {
                campaignConfig = ((JsonResponse) response2).getJsonObject();
                castingLocations = campaignConfig.getJSONObject("config").getJSONArray("castingLocations");
                castingLocationsBackup = campaignConfig.getJSONObject("config").getJSONArray("castingLocations");
                castingLocationsCache = campaignConfig.getJSONObject("config").getJSONArray("castingLocations");
                configLoaded = true;
            }catch(Exception e){
                AppLogger.reportException(e, true);
            }
        }
    }

    private void clearData() {

    }

    // request codes 61-68 and 96 identify the campaign API call that produced the response
    @Override
    public void onItem(Response2 response2) {
        // Request IDs outside the handled set are ignored in both branches, with no listener call.
        // The success branches pass an empty message in StatusInfo, and the error branches pass
        // response2.getMessage().
        if (response2.getError() == null) {
            if (response2.getRequestId() == 61) {

                //parse config and notify the listener
                parseConfig(response2);
                // The listener is told of failure if parseConfig threw, because parseConfig
                // records whether parsing finished.
                listener.onArticleReported(configLoaded, new StatusInfo(0, ""), null);

            } else if (response2.getRequestId() == 62) {

                //get the entries list
                boolean entriesParsed = false;
                try {
                    // Because the list object is reused, a caller holding the result of getEntries
                    // sees it cleared and refilled. A parse failure part-way keeps the entries
                    // added so far, while the listener receives false.
                    if (entries == null) {
                        entries = new ArrayList<>();
                    } else {
                        entries.clear();
                    }
                    JSONArray entriesJSON = ((JsonResponse) response2).getJsonArray();
                    for (int i=0; i<entriesJSON.length(); i++) {
                        CampaignEntry entry = new CampaignEntry(entriesJSON.getJSONObject(i), false);
                        entries.add(entry);
                    }
                    entriesParsed = true;
                }catch(Exception e){
                    AppLogger.reportException(e, true);
                }
                // The listener is notified of failure after a parse failure. On success with an empty
                // array, entries is empty, not null.
                listener.onArticleLoaded(entriesParsed, new StatusInfo(0, ""), null);
            } else if (response2.getRequestId() == 63) {
                // A missing subcampaigns array, hasUserEntered flag or user entry is caught and
                // leaves entry null, yet the listener still receives true, along with the
                // subcampaign object if it was read. Only the first subcampaign and its first user
                // entry are used.
                JSONObject subcampaign = null;
                CampaignEntry entry = null;
                try {
                    subcampaign = ((JsonResponse) response2).getJsonObject();
                    JSONObject subcampJSON = subcampaign.getJSONArray("subcampaigns").getJSONObject(0);
                    if (subcampJSON.getBoolean("hasUserEntered")) {
                        JSONObject userEntryPayload = subcampJSON.getJSONArray("userEntries").getJSONObject(0);
                        entry = new CampaignEntry(userEntryPayload, false);
                    }
                }catch(Exception e){
                    AppLogger.reportException(e, true);
                }
                // Overwrites any earlier user entry, and sets it to null when the user has no
                // entry.
                userEntry = entry;
                listener.onVoteRecorded(true, entry, new StatusInfo(0, ""), subcampaign);
            } else if (response2.getRequestId() == 64) {
                JSONObject responseData = null;
                try {
                    // Adds an object holding the response's ID to imageIds and sets the whole
                    // array on userEntry, then passes the width, height and two image URLs to the
                    // listener. Any failure, including a null userEntry, is only reported, and
                    // then the listener is not called.
                    responseData = ((JsonResponse) response2).getJsonObject();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ID", responseData.getString("ID"));
                    imageIds.put(jsonObject);
                    userEntry.setImages(imageIds);
                    JSONObject imageJSON = new JSONObject();
                    imageJSON.put("imageWidth", responseData.optInt("imageWidth"));
                    imageJSON.put("imageHeight", responseData.optInt("imageHeight"));
                    imageJSON.put("resizedImageURL", responseData.optString("resizedImageURL"));
                    imageJSON.put("retinaImageURL", responseData.optString("retinaImageURL"));
                    listener.onArticleDeleted(true, new StatusInfo(0, ""), imageJSON);
                }catch(Exception e){
                    AppLogger.reportException(e, true);
                }
            } else if (response2.getRequestId() == 96) {
                JSONObject responseData = null;
                try {
                    // Works like the request 64 branch but uses videoIds. The listener receives no
                    // payload, and on failure it is not called.
                    responseData = ((JsonResponse) response2).getJsonObject();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ID", responseData.getString("ID"));
                    videoIds.put(jsonObject);
                    userEntry.setVideos(videoIds);
                    JSONObject imageJSON = new JSONObject();
                    listener.onVoteSaved(true, new StatusInfo(0, ""), null);
                }catch(Exception e){
                    AppLogger.reportException(e, true);
                }
            }
            else if (response2.getRequestId() == 65) {
                JSONObject feedbackResponse = null;
                try {
                    // Logs an analytics event and refreshes the stored entry from the same
                    // response object. The listener is then notified even if either step threw,
                    // with feedbackResponse null when the body couldn't be read as an object.
                    feedbackResponse = ((JsonResponse) response2).getJsonObject();
                    AnalyticsEvent event = new AnalyticsEvent(feedbackResponse);
                    Analytics.getInstance().logEvent(event);
                    EntryStore.getInstance().updateEntry(new CampaignEntry(feedbackResponse, false));
                }catch(Exception e){
                    AppLogger.reportException(e, true);
                }
                listener.onFeedbackSent(true, new StatusInfo(0, ""), feedbackResponse);
            }
            else if (response2.getRequestId() == 66) {
                // Requests 66 to 68 carry no payload; only the result is forwarded.
                listener.onArticleSaved(true, new StatusInfo(0, ""), null);
            }
            else if (response2.getRequestId() == 67) {
                listener.onCategoryLoaded(true, new StatusInfo(0, ""), null);
            }
            else if (response2.getRequestId() == 68) {
                listener.onArticleRated(true, new StatusInfo(0, ""), null);
            }
        } else {
            if (response2.getRequestId() == 61) {
                // parseConfig(null) keeps the previous config, so the config getters go on
                // returning the earlier values after a failed reload.
                parseConfig(null);
                listener.onArticleReported(false, new StatusInfo(0, response2.getMessage()), null);
            } else if (response2.getRequestId() == 62) {
                // null rather than an empty list marks a failed load, so callers can tell a
                // failure from an empty result.
                entries = null;
                listener.onArticleLoaded(false, new StatusInfo(0, response2.getMessage()), null);
            } else if (response2.getRequestId() == 63) {
                listener.onVoteRecorded(false, null, new StatusInfo(0, response2.getMessage()), null);
            } else if (response2.getRequestId() == 64) {
                listener.onArticleDeleted(false, new StatusInfo(0, response2.getMessage()), null);
            } else if (response2.getRequestId() == 96) {
                listener.onVoteSaved(false, new StatusInfo(0, response2.getMessage()), null);
            } else if (response2.getRequestId() == 65) {
                listener.onFeedbackSent(false, new StatusInfo(0, response2.getMessage()), null);
            }
            else if (response2.getRequestId() == 66) {
                listener.onArticleSaved(false, new StatusInfo(0, response2.getMessage()), null);
            }
            else if (response2.getRequestId() == 67) {
                listener.onCategoryLoaded(false, new StatusInfo(0, response2.getMessage()), null);
            }
            else if (response2.getRequestId() == 68) {
                listener.onArticleRated(false, new StatusInfo(0, response2.getMessage()), null);
            }
        }
    }

    /**
     * Finds the casting location with the same ID string and returns its activeForVoting flag. A
     * null location, no match or a missing flag gives false, and the first match wins when IDs
     * repeat.
     */
    public boolean isActiveForVoting(JSONObject location){

        if (location!=null){
            String locationId = location.optString("ID");

            try{
                for(int i=0; i < castingLocations.length(); i++){
                    JSONObject castingLocationJSON = castingLocations.getJSONObject(i);
                    if(castingLocationJSON.optString("ID").equals(locationId)){
                        return castingLocationJSON.optBoolean("activeForVoting");
                    }
                }
            }catch(JSONException e){
                AppLogger.reportException(e, true);
            }
        }
        return false;
    }

    /**
     * Builds the entry payload from the entry's getters and posts it with this manager as the
     * callback. Fields whose getter returns null are left out, because org.json's put removes a
     * key given null. Any exception, for example from a null gender, is reported, no request is
     * sent and the listener gets no call.
     */
    public void submitEntry(CampaignEntry entry, ArticleActionListener callback) {
        listener = callback;
        try {
            JSONObject entryObj = new JSONObject();
            entryObj.put("subcampaignID", CampaignManager.getInstance().getSubcampaignId());
            entryObj.put("FBID", entry.getFbId());
            entryObj.put("name", entry.getName());
            entryObj.put("emailAddress", entry.getEmailAddress());
            // Location and locale are the same fixed values on every call; the entry's own
            // location goes into shortAnswer3 instead.
            entryObj.put("location", "gb");
            entryObj.put("locale", "en_gb");

            entryObj.put("gender", entry.getGender().toLowerCase());
            entryObj.put("source", "android");
            entryObj.put("longAnswer1", entry.getLongAnswer1());
            entryObj.put("longAnswer2", entry.getLongAnswer2());
            entryObj.put("longAnswer3", entry.getLongAnswer3());
            entryObj.put("longAnswer4", entry.getLongAnswer4());
            // Either the stored answer or the age computed from the date of birth; see
            // CampaignEntry.getShortAnswer1.
            String shortAnswer = entry.getShortAnswer1();
            if(shortAnswer != null){
                entryObj.put("shortAnswer1", shortAnswer);
            }
            entryObj.put("shortAnswer2", entry.getShortAnswer2());
            entryObj.put("shortAnswer3", entry.getLocation());
            entryObj.put("shortAnswer4", entry.getShortAnswer4());
            entryObj.put("shortAnswer5", entry.getLongAnswer5());
            entryObj.put("images", entry.getImages());
            entryObj.put("videos", entry.getVideos());

            entryObj.put("optIn", entry.isOptIn());
            entryObj.put("shoeSize", entry.getShoeSize());
            entryObj.put("topSize", entry.getTopSize());
            entryObj.put("bottomSize", entry.getBottomSize());
            entryObj.put("height", entry.getHeight());

            // The single video URL string is sent wrapped in a one-element array.
            JSONArray videoUrls = new JSONArray();
            videoUrls.put(entry.getVideoUrls());
            entryObj.put("videoURLs", videoUrls);
            entryObj.put("talent", entry.getTalent());

            CampaignApi.getInstance().postEntry(JSONObjectInstrumentation.toString(entryObj), this);
        }catch(Exception e){
            AppLogger.reportException(e, true);
        }
    }

    /**
     * An exception from the API call is reported, and then the listener is not called.
     */
    public void vote(String entryId, int amount, ArticleActionListener callback) {
        listener = callback;
        try {
            CampaignApi.getInstance().vote(entryId, amount, this);
        }catch(Exception e){
            AppLogger.reportException(e, true);
        }
    }

    /**
     * Keeps the locations that are open for new entries and whose locale matches exactly. If any
     * location lacks either key, getBoolean or getString throws and the whole result is null, not
     * a partial list. An empty array means no location matched.
     */
    public JSONArray getActiveLocations(String locale) {
        JSONArray activeLocationsJSON = new JSONArray();

        try{
            for (int i=0; i < castingLocations.length(); i++) {
                JSONObject castingLocationJSON = castingLocations.getJSONObject(i);
                if (castingLocationJSON.getBoolean("activeForNewEntries") && castingLocationJSON.getString("locale").equals(locale)) {
                    activeLocationsJSON.put(castingLocationJSON);
                }
            }
        }catch (Exception e){
            AppLogger.reportException(e, true);
            return null;
        }

        return activeLocationsJSON;
    }

    /**
     * Returns true for a null or empty date and false for any parse failure. Otherwise it returns
     * true only when the 5840-day mark after birth falls strictly before the config cutoff date
     * and the age at the cutoff is at most 24.
     */
    public boolean isAgeWithinLimit(String dateOfBirth){
        if (dateOfBirth!=null && dateOfBirth.length()>0){
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

            try {
                Calendar dobDate = Calendar.getInstance();
                dobDate.setTime(dateFormat.parse(dateOfBirth));

                // 16 * 365 = 5840 days, so leap days aren't counted. For example, a birth date of
                // 01/10/2010 reaches this mark on 01/06/2026, four days before the sixteenth
                // birthday, and passes against a cutoff of 01/10/2026.
                dobDate.add(Calendar.DATE, 16 * 365); //added 16 years limit

                dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                Date cutOffDate = new Date (dobDate.getTimeInMillis());
                // before is strict, so reaching the mark on the cutoff day itself fails.
                boolean beforeCutoff = cutOffDate.before(dateFormat.parse(getCutoffDate()));

                if (beforeCutoff) {
                    // Get age based on year
                    Calendar dobCalendar = Calendar.getInstance();
                    dobCalendar.setTime(dateFormat.parse(dateOfBirth));

                    Calendar cutoffCalendar = Calendar.getInstance();
                    cutoffCalendar.setTime(dateFormat.parse(getCutoffDate()));
                    // The age at the cutoff date must be 24 or under. Not yet reaching the birthday's
                    // day-of-year counts as not yet having turned. For example, a date of birth of
                    // 01/10/2001 with a cutoff of 01/10/2026 gives 25, which fails.
                    int diff = cutoffCalendar.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR);
                    if (cutoffCalendar.get(Calendar.DAY_OF_YEAR) < dobCalendar.get(Calendar.DAY_OF_YEAR)) {
                        diff--;
                    }
                    return diff <= 24;
                } else {
                    return false;
                }
            } catch (Exception e) {
                AppLogger.reportException(e, true);
                return false;
            }
        }else{
            return true;
        }
    }

    /**
     * Sends both the entry ID and the FBID, and either may be null when its key is missing.
     */
    public void deleteEntry(CampaignEntry entry, ArticleActionListener callback) {
        listener = callback;
        CampaignApi.getInstance().deleteEntry(entry.getEntryId(), entry.getFbId(), this);
    }

    public void loadConfig(ArticleActionListener callback) {
        listener = callback;
        CampaignApi.getInstance().fetchConfig(this);
    }

    public void loadEntries(ArticleActionListener callback, String searchTags, int sortOrder) {
        listener = callback;
        // Only sortOrder and searchTags vary; the other arguments are the same on every call.
        CampaignApi.getInstance().fetchEntries("", "", 0, sortOrder, this, searchTags);
    }

    /**
     * Defaults to true when the key is missing or JSON null. Needs campaignConfig loaded, like the
     * getters below.
     */
    public boolean isVoteOgActionEnabled() {
        JSONObject config = campaignConfig.optJSONObject("config");
        if(!config.isNull("voteOGActionEnabled")){
            return config.optBoolean("voteOGActionEnabled");
        }else{
            return true;
        }
    }
    
    /**
     * Returns an empty string when cutoffDate is missing, which isAgeWithinLimit then fails to
     * parse, so the age check returns false.
     */
    public String getCutoffDate() {
        JSONObject configJSON = campaignConfig.optJSONObject("config");
        return configJSON.optString("cutoffDate");
    }

    public String getDeleteEntryText() {
        JSONObject configJSON = campaignConfig.optJSONObject("config");
        return configJSON.optString("deleteEntryText");
    }

    public CampaignEntry getUserEntry() {
        return userEntry;
    }

    public List<CampaignEntry> getEntries() {
        return entries;
    }

    public String getOgDescription() {
        JSONObject configJSON = campaignConfig.optJSONObject("config");
        return configJSON.optString("ogDescription");
    }

    /**
     * Unlike the other getters, reads the top-level subcampaigns array rather than the nested
     * config object, and takes its first element.
     */
    public String getSubcampaignId() {
        JSONObject configJSON = campaignConfig.optJSONArray("subcampaigns").optJSONObject(0);
        return configJSON.optString("ID");
    }

    public String getTermsHtml() {
        JSONObject configJSON = campaignConfig.optJSONObject("config");
        return configJSON.optString("termsHTML");
    }

}
