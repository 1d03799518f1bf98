// Stand-in for Huawei Mobile Services (HMS) location (not served by Maven Central, so it can't be
// had here).
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
