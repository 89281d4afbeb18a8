/*
 * Builds Retrofit calls on the shop API's configuration service, each filled with the store and
 * channel AppConfig holds at that moment. Callers execute or enqueue the returned Call themselves.
 */
package remote;

import com.privirio.meshcommercesdk.retrofit.service.Config.ConfigService;

import java.util.List;

import app.config.ConfigEntry;
import app.config.LatestVersion;
import config.AppConfig;
import network.ServiceFactory;
import retrofit2.Call;

/**
 * The shop API's app configuration for the current store and channel: the configuration entries
 * (/deviceConfigurations) and the version gate (/updates).
 */
public class ContentRemoteSource {

    private static ContentRemoteSource instance;

    public static synchronized ContentRemoteSource getInstance() {
        if (instance == null) instance = new ContentRemoteSource();
        return instance;
    }

    /**
     * ServiceFactory makes a fresh service and store and channel are read anew on every call, so a
     * store or channel change applies to the next call.
     */
    public Call<List<ConfigEntry>> configEntries() {
        return ServiceFactory.create(ConfigService.class).getAppConfiguration(AppConfig.getInstance().getStore(), AppConfig.getInstance().getChannel());
    }

    public Call<LatestVersion> latestVersion(String version) {
        return ServiceFactory.create(ConfigService.class).getLatestVersion(AppConfig.getInstance().getStore(), version, AppConfig.getInstance().getChannel());
    }
}
