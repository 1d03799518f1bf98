/*
 * Performs a request and returns its EventSink, or fails with IOException.
 */
package net.jalvovia;

import net.request.HttpRequest;

import java.io.IOException;

public interface RequestExecutor {

    EventSink execute(HttpRequest request) throws IOException;
}
