/*
 * Holds one pushed message in plain fields. Being Serializable lets it travel as an Intent extra,
 * which PushHandlerService reads back with getSerializableExtra and casts to this class.
 */
package com.ralrelix.internal.communication;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A message that the proximity server sends by push, as it travels to the push handler service.
 */
public class InternalCommunication implements Serializable {
    /**
     * Pinned so that Java serialization does not derive a version number from the class's shape,
     * which would change whenever the class is edited.
     */
    private static final long serialVersionUID = 1L;

    public enum CommunicationType {
        INSTANT_PUSH,
        TIME_TRIGGERED
    }

    private CommunicationType type;
    private String id;
    private String title;
    private String description;
    private String url;
    /**
     * Created empty and final, so getAttributes never returns null. Callers fill it through the
     * returned map, which is this HashMap itself. It is declared as HashMap, a Serializable type,
     * so it is written along with the message.
     */
    private final HashMap<String, String> attributes = new HashMap<>();

    public CommunicationType getType() {
        return type;
    }

    public void setType(CommunicationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
