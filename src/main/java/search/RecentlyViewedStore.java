/*
 * Keeps a most-recent-first list of search terms as JSON under one key in a private
 * SharedPreferences file. add reads the whole list, moves or inserts the term at the front and
 * writes it back; load parses it and clear2 wipes the file. Every call reads preferences anew, so
 * no list is held in memory between calls.
 */
package search;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.search.SearchKeyword;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class RecentlyViewedStore {

    private static RecentlyViewedStore instance;

    private RecentlyViewedStore(){}

    public static RecentlyViewedStore getInstance(){
        if (instance==null)
            instance = new RecentlyViewedStore();
        return instance;
    }

    public void add(Context context, String searchTerm) {
        List<SearchKeyword> keywords = load(context);
        SearchKeyword keyword = new SearchKeyword();
        keyword.setSearchterm(searchTerm);
        // indexOf finds an earlier copy of the term through SearchKeyword's equals.
        int index = keywords.indexOf(keyword);
        // A term already at index 0 causes no write. Otherwise any older copy is removed and the
        // term inserted first: adding c to [b, a, c] gives [c, b, a]. No length cap applies, so
        // each new distinct term grows the list.
        if (index != 0) {
            if (index > -1 && index < keywords.size())
                keywords.remove(index);
            keywords.add(0, keyword);
            String json = GsonInstrumentation.toJson(new Gson(), keywords);
            SharedPreferences pref = context.getSharedPreferences("RecentlyViewedPrefsFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("recentlyViewed", json);
            // apply writes in the background, whereas clear2 uses commit, which blocks until the
            // write finishes.
            editor.apply();
        }
    }

    public void clear2(Context context) {
        SharedPreferences pref = context.getSharedPreferences("RecentlyViewedPrefsFile", Context.MODE_PRIVATE);
        // Removes every key in the file, not only "recentlyViewed".
        pref.edit().clear().commit();
    }

    public List<SearchKeyword> load(Context context) {
        SharedPreferences pref = context.getSharedPreferences("RecentlyViewedPrefsFile", Context.MODE_PRIVATE);
        // A missing key gives null here, and a null parse result is replaced by an empty list
        // below.
        String json = pref.getString("recentlyViewed", null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SearchKeyword objects rather than maps.
        Type type = new TypeToken<List<SearchKeyword>>() {
        }.getType();
        List<SearchKeyword> list = (List<SearchKeyword>) GsonInstrumentation.fromJson(new Gson(), json, type);
        if (list==null)
            list = new ArrayList<>();
        return list;
    }

}
