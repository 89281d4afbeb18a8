// Stand-in for the Gimbal SDK's protocol UserPushDetail (not served): the push token sent to the server.
package com.qsl.faar.protocol;

public class UserPushDetail {

    private String platform;
    private String token;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
