// Stand-in for Huawei Mobile Services (HMS) (not served by Maven Central, so it can't be had
// here). The app only holds instances of it.
package com.huawei.hms.support.api.client;

public class Status {
}
