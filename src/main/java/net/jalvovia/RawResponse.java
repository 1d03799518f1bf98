/*
 * Exposes a response as raw bytes or parsed into a given BaseResponse class.
 */
package net.jalvovia;

import com.huawei.location.lite.common.http.response.BaseResponse;

public interface RawResponse {
    byte[] getBytes();

    BaseResponse parseAs(Class resultClass);
}
