/*
 * Shared static constants built once at class initialization: six distinct Api.ClientKey
 * instances, the UTF-8 charset and a namespace string produced by NamespaceUtils.toNamespace.
 */
package cast.channel;

import com.google.android.gms.common.api.Api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CastConstants
{
    public static final Api.ClientKey messageListenerKey;
    public static final Api.ClientKey statusKey;
    public static final Api.ClientKey connectionKey;
    public static final Api.ClientKey volumeKey;
    public static final Api.ClientKey namespaceKey;
    public static final Api.ClientKey sessionKey;
    public static final Charset utf8Charset;
    public static final String multizoneNamespace;
    
    static {
        // Each key is a separate object, so the six keys differ by identity rather than by any
        // stored value.
        messageListenerKey = new Api.ClientKey<>();
        statusKey = new Api.ClientKey<>();
        connectionKey = new Api.ClientKey<>();
        volumeKey = new Api.ClientKey<>();
        namespaceKey = new Api.ClientKey<>();
        sessionKey = new Api.ClientKey<>();
        utf8Charset = StandardCharsets.UTF_8;
        // If toNamespace throws here, CastDeviceConstants fails class initialization and every
        // later access to it fails as well.
        multizoneNamespace = NamespaceUtils.toNamespace("com.google.cast.multizone");
    }
}
