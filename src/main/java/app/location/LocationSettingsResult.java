package app.location;

import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.support.api.client.Status;

/**
 * Mutable holder that pairs a Status with the LocationSettingsStates it describes. Both fields
 * stay null until their setters are called, and the getters return exactly what was stored.
 */
public class LocationSettingsResult {
    private LocationSettingsStates locationSettingsStates;

    private Status status;


    /**
     * Obtains the status of location settings, which is a {@link Status} object.
     *
     * @return {@link Status} object.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Obtains the location settings status, which is a {@link LocationSettingsStates} object.
     *
     * @return {@link LocationSettingsStates} object.
     */
    public LocationSettingsStates getLocationSettingsStates() {
        return locationSettingsStates;
    }

    /**
     * Sets the location settings status.
     *
     * @param locationSettingsStates {@link LocationSettingsStates} object.
     */
    public void setLocationSettingsStates(LocationSettingsStates locationSettingsStates) {
        this.locationSettingsStates = locationSettingsStates;
    }

    /**
     * Sets the status for the location settings.
     *
     * @param status {@link Status} object.
     */
    public void setStatus(Status status) {
        this.status = status;
    }
}
