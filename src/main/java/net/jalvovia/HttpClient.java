/*
 * Contract for a client that runs a request and exposes its interceptors and request executor.
 */
package net.jalvovia;

import java.util.List;

public interface HttpClient {

    void execute();

    List getInterceptors();

    RequestExecutor getExecutor();

}
