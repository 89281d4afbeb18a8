package cast.channel;

import android.content.Context;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.internal.u_2;

import castsdk.CastFeatures;
import tasks.ResultTask;

public final class CastApiClient extends e_2
{

    /**
     * The class initializer must assign CLIENT_KEY and CLIENT_BUILDER before API, because the API
     * object captures both.
     */
    private static final a_2.g_2 CLIENT_KEY;
    private static final a_2.a_3 CLIENT_BUILDER;
    private static final a_2 API;
    
    /**
     * Builds an operation from this client and the namespace array and dispatches it as a read.
     */
    public final ResultTask readNamespaces(final String[] array) {
        return this.doRead(u_2.builder().b(new ReadNamespacesOperation(this, array)).d(CastFeatures.READ_FEATURES).c(false).e(8425).a());
    }
    
    static {
        CLIENT_KEY = new a_2.g_2();
        CLIENT_BUILDER = new CastClientFactory();
        API = new a_2("CastApi.API", CastApiClient.CLIENT_BUILDER, CastApiClient.CLIENT_KEY);
    }
    
    public CastApiClient(final Context context) {
        super(context, CastApiClient.API, a_2.d_2.a, e_2.a_2.c);
    }
}
