/*
 * Base class for HTTP clients that copies its settings from an HttpClientBuilder when constructed.
 * It runs a request as an optional prepare step followed by process, and subclasses supply both
 * steps. The builder's fields are read directly, which works because both classes share this
 * package.
 */
package net.jalvovia;

import android.content.Context;

import com.huawei.location.lite.common.report.ReportBuilder;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public abstract class AbstractHttpClient implements HttpClient {
    protected Context context;
    /**
     * Read once when the class loads, so it reflects the processor count at that moment only.
     */
    protected final static int processorCount = Runtime.getRuntime().availableProcessors();
    protected int connectTimeout;
    protected int readTimeout;
    protected int retryCount;
    protected int writeTimeout;
    protected SSLSocketFactory sslSocketFactory;
    protected X509TrustManager trustManager;
    protected HostnameVerifier hostnameVerifier;
    protected Proxy proxy;
    protected List interceptors;
    protected List networkInterceptors;
    protected boolean useCache;
    protected boolean useGzip;
    protected ReportBuilder reportBuilder;
    protected boolean prepareEnabled;
    protected boolean followRedirects;

    public AbstractHttpClient(HttpClientBuilder builder, Context context) {
        this.context = context;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.retryCount = builder.retryCount;
        this.writeTimeout = builder.writeTimeout;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.trustManager = builder.trustManager;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.proxy = builder.proxy;
        this.prepareEnabled = builder.prepareEnabled;
        this.followRedirects = builder.followRedirects;
        this.useGzip = builder.useGzip;
        this.useCache = builder.useCache;
        this.reportBuilder = builder.reportBuilder;
        // The lists are taken by reference, not copied, so the client and the builder share them.
        // A null interceptors list from the builder is replaced here with an empty one of capacity
        // 8.
        this.interceptors = builder.interceptors;
        if (this.interceptors == null) {
            this.interceptors = new ArrayList(8);
        }
        this.networkInterceptors = builder.networkInterceptors;
    }

    protected abstract void prepare();

    protected abstract void process();

    @Override
    public void execute() {
        // prepare runs only when prepareEnabled is set, which the builder defaults to true;
        // process runs afterwards in every case.
        if (this.prepareEnabled) {
            prepare();
        }
        process();
    }

    public ReportBuilder getReportBuilder() {
        return reportBuilder;
    }
}
