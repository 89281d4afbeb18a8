/*
 * Wraps one campaign entry as a JSONObject and exposes its fields through typed getters and
 * setters that read and write that object in place. Most getters check isNull first, so a missing
 * or JSON-null key yields null rather than optString's empty string; the numeric and boolean
 * getters fall back to 0 or false. Social handles live in a nested longAnswer3 object, which each
 * social setter creates on first use. When shortAnswer1 is empty, an age is derived from the
 * month/day/year date of birth stored in shortAnswer2.
 */
package app.campaign.model;

import app.commerce.AppLogger;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignEntry {
    /**
     * Every getter reads this one object and every setter writes it. In the non-FB path it is the
     * caller's own object, so setters change that object too.
     */
    private JSONObject data;

    /**
     * With isFB true, copies a fixed set of source keys into a fresh object under new names, for
     * example fullName to name, hometown to location and email to emailAddress. With isFB false,
     * adopts entryObj as it is.
     */
    public CampaignEntry(JSONObject entryObj, boolean isFB) {
        if (isFB) {
            try {
                data = new JSONObject();
                data.put("FBID", entryObj.optString("FBID"));
                data.put("name", entryObj.optString("fullName"));
                data.put("forename", entryObj.optString("firstname"));
                data.put("surname", entryObj.optString("lastname"));
                data.put("shortAnswer2", entryObj.optString("dateofbirth"));//the date of birth is kept in shortAnswer2, the age calculation relies on this
                data.put("location", entryObj.optString("hometown"));
                data.put("emailAddress", entryObj.optString("email"));
                data.put("gender", entryObj.optString("gender"));
                // Runs after data has been built, because setFacebook writes the profile link into
                // data's longAnswer3 object.
                setFacebook(entryObj.optString("fbProfileLink"));
            } catch (Exception e) {
                AppLogger.reportException(e, true);
            }
        } else {
            data = entryObj;
        }
    }

    /**
     * Returns true for every entry, whatever data holds.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * optInt gives 0 when voteCount is missing or can't be read as an int.
     */
    public int getVoteCount() {
        return data.optInt("voteCount");
    }

    /**
     * Returns null for a missing or JSON-null key. A value that is present but is not an object
     * also comes back null through optJSONObject.
     */
    public JSONObject getCastingLocation() {
        return (data.isNull("castingLocation")) ? null : data.optJSONObject("castingLocation");
    }

    public JSONObject getLongAnswer3() {
        return (data.isNull("longAnswer3")) ? null : data.optJSONObject("longAnswer3");
    }

    /**
     * Unlike most getters here, a missing key gives an empty string, not null.
     */
    public String getLongAnswer4() {
        return data.optString("longAnswer4");
    }

    /**
     * Returns the stored shortAnswer1 when it is non-empty. Otherwise it computes an age in whole
     * years from shortAnswer2, and it returns null when neither value is available. Example:
     * shortAnswer2 "03/15/2000" on 10 March 2024 first gives 2024 - 2000 = 24; the birth month
     * equals the current month and day 15 comes after day 10, so the result is 23.
     */
    public String getShortAnswer1(){
        String shortAnswer1 = null;
        if (data.isNull("shortAnswer1")){
            //compute the age manually
        } else {
            shortAnswer1 = data.optString("shortAnswer1");
        }

        // An empty stored answer is treated like a missing one and falls through to the computed
        // age.
        if (shortAnswer1 != null && shortAnswer1.length()>0){
            return shortAnswer1;
        }else{
            if (getShortAnswer2() != null && getShortAnswer2().length()>0){
                String dob = getShortAnswer2();
                // Reads the date as month/day/year. Part 0 is the month, made zero-based for
                // GregorianCalendar; part 1 is the day and part 2 the year. A value without three
                // numeric parts throws from parseInt or the array index, and nothing here catches
                // it.
                String[] dobParts = dob.split("/");
                Calendar dobMonth = new GregorianCalendar(Integer.parseInt(dobParts[2]),Integer.parseInt(dobParts[0]) - 1, Integer.parseInt(dobParts[1]));
                Calendar todaysDate = new GregorianCalendar();
                int diff = todaysDate.get(Calendar.YEAR) - dobMonth.get(Calendar.YEAR);
                // Subtracts one when this year's birthday has not come yet: either the birth month
                // is later, or it is the same month with a later day.
                if (dobMonth.get(Calendar.MONTH) > todaysDate.get(Calendar.MONTH) ||
                        (dobMonth.get(Calendar.MONTH) == todaysDate.get(Calendar.MONTH) && dobMonth.get(Calendar.DATE) > todaysDate.get(Calendar.DATE))) {
                    diff--;
                }

                return String.valueOf(diff);
            }
        }

        return null;
    }

    public String getShortAnswer2() {
        return (data.isNull("shortAnswer2")) ? null : data.optString("shortAnswer2");
    }

    public String getShortAnswer4() {
        return (data.isNull("shortAnswer4")) ? null : data.optString("shortAnswer4");
    }

    public String getLongAnswer5() {
        return (data.isNull("longAnswer5")) ? null : data.optString("longAnswer5");
    }

    public String getEntryId() {
        return (data.isNull("entryID")) ? null : data.optString("entryID");
    }

    public String getFbId() {
        return (data.isNull("FBID")) ? null : data.optString("FBID");
    }

    /**
     * Reads the facebook key inside longAnswer3. Returns null when either the outer object or the
     * inner key is missing or JSON null.
     */
    public String getFacebook() {
        return (data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("facebook")) ? null : data.optJSONObject("longAnswer3").optString("facebook");
    }

    public String getForename() {
        return (data.isNull("forename")) ? null : data.optString("forename");
    }

    public String getName() {
        return (data.isNull("name")) ? null : data.optString("name");
    }

    public String getSurname() {
        return (data.isNull("surname")) ? null : data.optString("surname");
    }

    public String getLongAnswer1() {
        return (data.isNull("longAnswer1")) ? null : data.optString("longAnswer1");
    }

    public boolean isOptIn() {
        // Returns false when optIn is missing; hasUserVoted below defaults the same way.
        return data.optBoolean("optIn");
    }

    public String getGender() {
        return (data.isNull("gender")) ? null : data.optString("gender");
    }

    public String getLongAnswer2() {
        return (data.isNull("longAnswer2")) ? null : data.optString("longAnswer2");
    }

    public String getTalent() {
        return (data.isNull("talent")) ? null : data.optString("talent");
    }

    public boolean hasUserVoted() {
        return data.optBoolean("hasUserVoted");
    }

    /**
     * Returns null when images is missing or JSON null, and also when the value is not an array.
     */
    public JSONArray getImages() {
        return (data.isNull("images")) ? null : data.optJSONArray("images");
    }

    public JSONArray getVideos() {
        // Has no isNull check, because optJSONArray already returns null for a missing or
        // non-array value.
        try {
            return data.optJSONArray("videos");
        }catch(Exception e){
            AppLogger.reportException(e, true);
            return null;
        }
    }

    public String getShoeSize() {
        return (data.isNull("shoeSize")) ? null : data.optString("shoeSize");
    }

    public String getTopSize() {
        return data.isNull("topSize") ? null : data.optString("topSize");
    }

    public int getHeight() {
        // A missing or null height gives 0, which is also what setHeight(0) stores.
        return data.isNull("height") ? 0 : data.optInt("height");
    }

    public String getVideoUrls() {
        return (data.isNull("videoURLs")) ? null : data.optString("videoURLs");
    }

    public String getEmailAddress() {
        return (data.isNull("emailAddress")) ? null : data.optString("emailAddress");
    }

    public String getLocation() {
        return (data.isNull("location")) ? null : data.optString("location");
    }

    public String getBottomSize() {
        return data.isNull("bottomSize") ? null : data.optString("bottomSize");
    }

    /**
     * When longAnswer3 is absent or is not an object, creates a new object holding the value,
     * replacing any old value. Otherwise adds the key to the existing object. setTwitter,
     * setInstagram and setSnapchat follow the same pattern for their own keys.
     */
    public void setFacebook(String val) {
        try {
            if (data.optJSONObject("longAnswer3") == null) {
                JSONObject longAnswer3 = new JSONObject();
                longAnswer3.put("facebook", val);
                data.put("longAnswer3", longAnswer3);
            } else {
                data.getJSONObject("longAnswer3").put("facebook", val);
            }
        }catch(Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setTwitter(String val) {
        try {
            if (data.optJSONObject("longAnswer3") == null) {
                JSONObject longAnswer3 = new JSONObject();
                longAnswer3.put("twitter", val);
                data.put("longAnswer3", longAnswer3);
            } else {
                data.getJSONObject("longAnswer3").put("twitter", val);
            }
        }catch(Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public String getTwitter() {
        return (data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("twitter")) ? null : data.optJSONObject("longAnswer3").optString("twitter");
    }

    public void setInstagram(String val) {
        try {
            if (data.optJSONObject("longAnswer3") == null) {
                JSONObject longAnswer3 = new JSONObject();
                longAnswer3.put("instagram", val);
                data.put("longAnswer3", longAnswer3);
            } else {
                data.optJSONObject("longAnswer3").put("instagram", val);
            }
        }catch(Exception e){
            AppLogger.reportException(e, true);
        }
    }

    /**
     * Reads instagramURL, a key that none of the setters here writes; setInstagram stores its
     * value under instagram. getTwitterUrl and getTumblrUrl below likewise read keys that this
     * class never sets.
     */
    public String getInstagramUrl() {
        return (data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("instagramURL")) ? null : data.optJSONObject("longAnswer3").optString("instagramURL");
    }

    public String getTwitterUrl() {
        return (data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("twitterURL")) ? null : data.optJSONObject("longAnswer3").optString("twitterURL");
    }

    public void setSnapchat(String val) {
        try {
            if (data.optJSONObject("longAnswer3") == null) {
                JSONObject longAnswer3 = new JSONObject();
                longAnswer3.put("snapchat", val);
                data.put("longAnswer3", longAnswer3);
            } else {
                data.optJSONObject("longAnswer3").put("snapchat", val);
            }
        }catch(Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public String getSnapchat() {
        return (data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("snapchat")) ? null : data.optJSONObject("longAnswer3").optString("snapchat");
    }

    public String getTumblrUrl() {
        return (data.isNull("longAnswer3") || data.optJSONObject("longAnswer3").isNull("tumblrURL")) ? null : data.optJSONObject("longAnswer3").optString("tumblrURL");
    }

    public String getLastVideoFilename() {
        // Takes the element at index length - 1 of videos and returns its filename, or an empty
        // string when that key is missing.
        JSONArray videos = data.optJSONArray("videos");
        JSONObject lastVideo = videos.optJSONObject(videos.length() - 1);
        return lastVideo.optString("filename");
    }

    public String getShortUrl() {
        return (data.isNull("shortURL")) ? null : data.optString("shortURL");
    }

    /**
     * Under org.json's put rules, passing null removes the key, after which the matching getter
     * returns null. The object-valued setters below behave the same way.
     */
    public void setEmailAddress(String emailAddress){
        try {
            data.put("emailAddress", emailAddress);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setName(String name){
        try {
            data.put("name", name);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setGender(String gender){
        try {
            data.put("gender", gender);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setTalent(String talent){
        try {
            data.put("talent", talent);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setImages(JSONArray images){
        try {
            data.put("images", images);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setLongAnswer1(String answer){
        try {
            data.put("longAnswer1", answer);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    /**
     * Takes a primitive, so it can't remove the key; false is stored explicitly.
     */
    public void setOptIn(boolean optIn){
        try {
            data.put("optIn", optIn);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setShoeSize(String shoeSize){
        try {
            data.put("shoeSize", shoeSize);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setTopSize(String topSize){
        try {
            data.put("topSize", topSize);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setBottomSize(String bottomSize){
        try {
            data.put("bottomSize", bottomSize);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setHeight(int height){
        try {
            data.put("height", height);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    /**
     * Stores the argument under shortAnswer4, the key that getShortAnswer4 reads back and
     * CampaignManager.submitEntry sends.
     */
    public void setShortAnswer4(String castingLocationId){
        try {
            data.put("shortAnswer4", castingLocationId);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setLocation(String location){
        try {
            data.put("location", location);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    public void setVideos(JSONArray videos){
        try {
            data.put("videos", videos);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    /**
     * getShortAnswer1 splits this value on slashes as month/day/year, and
     * CampaignManager.isAgeWithinLimit parses it as MM/dd/yyyy. A value in any other format fails
     * both.
     */
    public void setShortAnswer2(String dob){
        try {
            data.put("shortAnswer2", dob);
        }catch (Exception e){
            AppLogger.reportException(e, true);
        }
    }

    /**
     * Returns false when the key is absent. A key present with a JSON null value also gives false
     * through optBoolean.
     */
    public boolean canUserVote(){
        if(data.has("canUserVote")){
            return data.optBoolean("canUserVote");
        }else{
            return false;
        }
    }
}
