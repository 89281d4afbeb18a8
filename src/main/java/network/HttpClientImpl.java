package network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import app.commerce.RawResourceReader;
import app.config.MoreMenu;
import app.faq.callback.ResultCallback;
import menu.MoreMenuLocalDataSource;

/**
 * Loads the More menu from the JSON resource whose id it is given. A resource that can't be read
 * reports error 2.
 */
public class HttpClientImpl implements MoreMenuLocalDataSource {
    private static HttpClientImpl instance;

    public static synchronized HttpClientImpl getInstance() {
        if (instance == null) {
            instance = new HttpClientImpl();
        }
        return instance;
    }

    @Override
    public void loadMenu(Context context, int id, ResultCallback<MoreMenu> callBack) {
        String json = RawResourceReader.readRawResource(context, id);
        if (json == null) {
            callBack.onError(2);
            return;
        }
        try {
            callBack.onSuccess(new Gson().fromJson(json, MoreMenu.class));
        } catch (JsonParseException e) {
            callBack.onError(2);
        }
    }
}
