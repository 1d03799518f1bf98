package app.auth2;

import serialization.PropertyKey;

/**
 * Holds the token and its expiry under property keys "token" and "expireTime". The setters accept
 * any value without checks.
 */
public class AuthToken {

    @PropertyKey("expireTime")
    private long expireTime;
    @PropertyKey("token")
    private String token;

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
