/*
 * Maps a status string to a drawable resource id through a case-sensitive switch over four known
 * values.
 */
package ds.mapper;

import app.res.drawables.DrawableResources;

public abstract class StatusMapper {
    public static final int mapStatus(String str) {
        return resolveStatus(str);
    }

    private static final int resolveStatus(String str) {
        // A null status throws NullPointerException here, and any other string, including a
        // lowercase form like "success", falls through to the default.
        switch (str) {
            case "SUCCESS":
                return DrawableResources.statusSuccess;
            case "INFO":
                return DrawableResources.statusInfo;
            case "ERROR":
                return DrawableResources.statusError;
            case "WARNING":
                return DrawableResources.statusWarning;
            default:
                break;
        }
        // Unknown statuses fall back to the info resource.
        return DrawableResources.statusInfo;
    }
}
