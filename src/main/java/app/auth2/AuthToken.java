/*
 * Holds a token string and its expiry value, with Moshi @Json annotations binding the JSON keys
 * expireTime and token to the fields.
 */
package app.auth2;

import com.squareup.moshi.Json;

public class AuthToken {

    /**
     * On a new instance expireTime is 0 and token is null until set.
     */
    @Json(name = "expireTime")
    private long expireTime;
    @Json(name = "token")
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
