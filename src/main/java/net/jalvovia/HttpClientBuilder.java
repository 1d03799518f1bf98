/*
 * Collects HTTP client settings, with defaults, that AbstractHttpClient reads field by field. The
 * setters return the builder so calls can be chained.
 */
package net.jalvovia;

import com.huawei.location.lite.common.report.ReportBuilder;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClientBuilder {
    /**
     * Each timeout starts at 10000 and retryCount starts at 0. Caching, gzip, prepare and redirect
     * following all start enabled.
     */
    int connectTimeout = 10000;
    int readTimeout = 10000;
    int retryCount;
    int writeTimeout = 10000;
    SSLSocketFactory sslSocketFactory;
    X509TrustManager trustManager;
    HostnameVerifier hostnameVerifier;
    Proxy proxy;
    List interceptors;
    List networkInterceptors;
    boolean useCache = true;
    boolean useGzip = true;
    ReportBuilder reportBuilder;
    boolean prepareEnabled = true;
    boolean followRedirects = true;

    public HttpClientBuilder() {
        // Both lists start empty with room for four entries, so a fresh builder hands non-null
        // lists to the client.
        interceptors = new ArrayList(4);
        networkInterceptors = new ArrayList(4);
    }

    public HttpClientBuilder setFollowRedirects(boolean followRedirect) {
        this.followRedirects = followRedirect;
        return this;
    }

    public HttpClientBuilder setPrepareEnabled(boolean prepareEnabled) {
        this.prepareEnabled = prepareEnabled;
        return this;
    }
}
