/*
 * An interceptor receives the chain, can read or replace its request, and either calls proceed to
 * pass the request on or returns its own EventSink.
 */
package net.jalvovia;

import net.request.HttpRequest;

import java.io.IOException;

public interface Interceptor2 {
    EventSink intercept(InterceptorChain chain) throws IOException;

    interface InterceptorChain {
        HttpRequest request();

        EventSink proceed(HttpRequest request) throws IOException;
    }
}
