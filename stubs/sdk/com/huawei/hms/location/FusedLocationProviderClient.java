// Stand-in for Huawei Mobile Services (HMS) location (not served by Maven Central, so it can't be
// had here). Huawei's location service is not available here: every request fails.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;

public class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }

    private static <T> Task<T> notAvailable() {
        return Task.failed(new IllegalStateException("Huawei Mobile Services location not available"));
    }

    public Task<Location> getLastLocation() {
        return notAvailable();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return notAvailable();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return notAvailable();
    }
}
