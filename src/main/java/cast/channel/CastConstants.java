package cast.channel;

import com.google.android.gms.common.api.a_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared keys and constants, created once when the class loads.
 */
public final class CastConstants
{
    /**
     * Each key is a separate instance, so no two keys are the same object.
     */
    public static final a_2.g_2 messageListenerKey;
    public static final a_2.g_2 statusKey;
    public static final a_2.g_2 connectionKey;
    public static final a_2.g_2 volumeKey;
    public static final a_2.g_2 namespaceKey;
    public static final a_2.g_2 sessionKey;
    public static final Charset utf8Charset;
    public static final String multizoneNamespace;
    
    static {
        messageListenerKey = new a_2.g_2<>();
        statusKey = new a_2.g_2<>();
        connectionKey = new a_2.g_2<>();
        volumeKey = new a_2.g_2<>();
        namespaceKey = new a_2.g_2<>();
        sessionKey = new a_2.g_2<>();
        utf8Charset = StandardCharsets.UTF_8;
        // Built through NamespaceUtils so it has the same form as other namespaces.
        multizoneNamespace = NamespaceUtils.toNamespace("com.google.cast.multizone");
    }
}
