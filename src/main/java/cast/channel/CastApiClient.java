/*
 * GoogleApi client for the Cast API. Its one shown operation, readNamespaces, wraps a
 * ReadNamespacesOperation in a TaskApiCall and runs it as a read that returns a Task. The static
 * block builds the client key, the client factory and the Api descriptor that combines them, and
 * each instance binds that Api to a Context with no options.
 */
package cast.channel;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import castsdk.CastFeatures;

public final class CastApiClient extends GoogleApi
{

    private static final Api.ClientKey CLIENT_KEY;
    private static final Api.AbstractClientBuilder CLIENT_BUILDER;
    private static final Api API;
    
    public final Task readNamespaces(final String[] array) {
        // Missing features are checked against READ_FEATURES and not resolved automatically. The
        // method key is passed through unchanged.
        return this.doRead(TaskApiCall.builder().run(new ReadNamespacesOperation(this, array)).setFeatures(CastFeatures.READ_FEATURES).setAutoResolveMissingFeatures(false).setMethodKey(8425).build());
    }
    
    static {
        CLIENT_KEY = new Api.ClientKey();
        CLIENT_BUILDER = new CastClientFactory();
        // Must come after the two assignments above, because the Api constructor receives the
        // builder and key values as they are at this point.
        API = new Api("CastApi.API", CastApiClient.CLIENT_BUILDER, CastApiClient.CLIENT_KEY);
    }
    
    public CastApiClient(final Context context) {
        super(context, CastApiClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
