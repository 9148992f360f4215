/*
 * Forwards process lifecycle events to VMAppOpenAds, calling its onStart only for ON_START and
 * ignoring ON_ANY passes. A supplied logger must approve the call first, which keeps onStart from
 * running twice for one event.
 */
package com.belrarix.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VMAppOpenAds_LifecycleAdapter implements androidx.lifecycle.GeneratedAdapter {
  final VMAppOpenAds target;

  VMAppOpenAds_LifecycleAdapter(VMAppOpenAds target) {
    this.target = target;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

    boolean hasLogger = logger != null;
    if (onAny) return;
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        target.onStart();
      }
      return;
    }
  }
}
