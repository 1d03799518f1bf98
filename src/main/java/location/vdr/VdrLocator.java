/*
 * The constructor clears the started flag and both counters. It then fills the static algoWrapper
 * and the final locationService from the given context, passing the license string to
 * VdrLocationAlgoWrapper.a.
 */
package location.vdr;

import android.content.Context;

import com.huawei.location.yn_2;
import com.huawei.riemann.gnsslocation.core.VdrLocationAlgoWrapper;

/**
 * VDR定位器.
 */
public final class VdrLocator {

    /**
     * VDR算法封装实例.
     */
    public static VdrLocationAlgoWrapper algoWrapper;

    public final com.huawei.location.a_2 locationService;

    public volatile boolean started;

    public int retryCount;

    public int errorCount;

    /**
     * 构造VDR定位器.
     *
     * @param context 上下文.
     * @param licenseId 传给VDR算法的字符串.
     */
    public VdrLocator(Context context, String licenseId) {
        started = false;
        retryCount = 0;
        errorCount = 0;
        // algoWrapper is static, so each new VdrLocator replaces the instance that every other
        // VdrLocator sees.
        algoWrapper = VdrLocationAlgoWrapper.a(context, licenseId);
        locationService = com.huawei.location.a_2.a(context, yn_2.VDR);
    }
}
