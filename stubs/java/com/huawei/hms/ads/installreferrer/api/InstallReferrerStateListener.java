/*
 * Stand-in of the listener type of Huawei's optional install-referrer library (not served here).
 * Branch uses that library only when its InstallReferrerClient is present, and it is not; but the
 * JVM's bytecode verifier (unlike Android's) loads this type as soon as Branch reads the referrers.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
}
