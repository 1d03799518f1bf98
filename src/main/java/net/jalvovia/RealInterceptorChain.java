/*
 * Walks a list of Interceptor2 objects in order. Each proceed call hands the request to the
 * interceptor at the current index, together with a new chain one step further on. The executor is
 * carried along unchanged so an interceptor can reach it through getExecutor.
 */
package net.jalvovia;

import app.error.ClientException;
import app.error.ErrorInfo;

import net.request.HttpRequest;

import java.io.IOException;
import java.util.List;

public class RealInterceptorChain implements Interceptor2.InterceptorChain {
    private HttpClient client;
    private HttpRequest request;
    private List interceptors;
    private int index;
    private RequestExecutor executor;

    public RealInterceptorChain(HttpClient client, HttpRequest request, List list, int i, RequestExecutor requestExecutor) {
        this.client = client;
        this.request = request;
        this.interceptors = list;
        this.index = i;
        this.executor = requestExecutor;
    }

    public EventSink proceed(HttpRequest request2) throws IOException {
        // Example with two interceptors: index 0 calls interceptor 0 with a chain at 1, which
        // calls interceptor 1 with a chain at 2. If that last interceptor calls proceed, 2 is not
        // below size 2 and an AssertionError follows, so the last interceptor must answer on its
        // own.
        if (this.index < this.interceptors.size()) {
            RealInterceptorChain chain = new RealInterceptorChain(this.client, request2, this.interceptors, this.index + 1, this.executor);
            EventSink response = ((Interceptor2) this.interceptors.get(this.index)).intercept(chain);
            if (response == null) {
                // A null from an interceptor becomes a ClientException for code 10307. It is
                // thrown through sneakyThrow, so it need not be declared.
                throw sneakyThrow(new ClientException(ErrorInfo.fromCode(10307)));
            }
            return response;
        }
        throw new AssertionError();
    }

    public RequestExecutor getExecutor() {
        return this.executor;
    }

    public HttpRequest request() {
        return this.request;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
