// Stand-in for Huawei Mobile Services (HMS) location (not served by Maven Central, so it can't be
// had here). The settings only matter to Huawei's service, which is not available here.
package com.huawei.hms.location;

public class LocationRequest {
    public LocationRequest setInterval(long interval) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setFastestInterval(long fastestInterval) {
        return this;
    }

    public LocationRequest setExpirationDuration(long expirationDuration) {
        return this;
    }

    public LocationRequest setNumUpdates(int numUpdates) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float smallestDisplacement) {
        return this;
    }

    public LocationRequest setMaxWaitTime(long maxWaitTime) {
        return this;
    }
}
