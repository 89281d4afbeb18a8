package com.ralrelix.internal.protocol;

/**
 * The push state kept in the settings: the token waiting to be uploaded, the token the server has,
 * the legacy sender id and whether push is on.
 */
public class PushProperties {
    private String provisionalToken;
    private String pushRegistrationId;
    private String senderId;
    private Boolean enabled;

    public String getProvisionalToken() {
        return provisionalToken;
    }

    public void setProvisionalToken(String provisionalToken) {
        this.provisionalToken = provisionalToken;
    }

    public String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public void setPushRegistrationId(String pushRegistrationId) {
        this.pushRegistrationId = pushRegistrationId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
