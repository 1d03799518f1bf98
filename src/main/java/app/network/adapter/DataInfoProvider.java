/*
 * Declares one lookup that returns a DataInfo for a timestamp string.
 */
package app.network.adapter;

import com.soldania.core.network.sse.internal.DataInfo;

public interface DataInfoProvider {
    DataInfo fetchDataInfo(String timestamp);
}
