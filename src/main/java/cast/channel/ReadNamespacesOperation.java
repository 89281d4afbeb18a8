package cast.channel;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the Cast service for the given namespaces; the bundle it answers with completes the call's task.
 */
final class ReadNamespacesOperation implements RemoteCall {
    private final CastApiClient client;
    private final String[] namespaces;

    ReadNamespacesOperation(CastApiClient client, String[] namespaces) {
        this.client = client;
        this.namespaces = namespaces;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object service, Object source) throws RemoteException {
        CastServiceProxy proxy = ((CastClientFactory.Client) service).getService();
        proxy.registerNamespaces(new BundleCallbackForwarder(client, (TaskCompletionSource<Bundle>) source), namespaces);
    }
}
