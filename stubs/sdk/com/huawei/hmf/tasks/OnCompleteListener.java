// Stand-in for Huawei Mobile Services (HMS) tasks (not served by Maven Central, so they can't be
// had here).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
