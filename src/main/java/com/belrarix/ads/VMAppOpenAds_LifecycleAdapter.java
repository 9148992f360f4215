package com.belrarix.ads;

import androidx.lifecycle.j;
import androidx.lifecycle.o;

public class VMAppOpenAds_LifecycleAdapter implements androidx.lifecycle.e_2 {
  final VMAppOpenAds target;

  VMAppOpenAds_LifecycleAdapter(VMAppOpenAds target) {
    this.target = target;
  }

  /**
   * Dispatches only ON_START; the logger check stops onStart running twice for one event.
   */
  @Override
  public void a(j owner, androidx.lifecycle.f_2.a_2 event, boolean onAny, o logger) {

    boolean hasLogger = logger != null;
    if (onAny) return;
    if (event == androidx.lifecycle.f_2.a_2.ON_START) {
      if (!hasLogger || logger.a("onStart", 1)) {
        target.onStart();
      }
      return;
    }
  }
}
