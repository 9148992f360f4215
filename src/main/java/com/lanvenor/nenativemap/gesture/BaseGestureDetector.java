/*
 * Routes touch events through a two-state machine. onTouchEvent sends each event to the start
 * handler until a subclass sets inProgress, and to the in-progress handler after that. Copies of
 * the previous and current events and their pressures are kept for subclasses to compare, and
 * reset recycles both copies.
 */
package com.lanvenor.nenativemap.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base class for Gesture Detectors.
 */
public abstract class BaseGestureDetector {
  protected final Context context;
  protected boolean inProgress;
  protected MotionEvent prevEvent;
  protected MotionEvent currEvent;
  protected float currPressure;
  protected float prevPressure;

  public BaseGestureDetector(Context context) {
    this.context = context;
  }

  /**
   * Always returns true, so every event counts as consumed whatever the subclass does with it.
   */
  public boolean onTouchEvent(MotionEvent event) {
    final int action = event.getActionMasked();

    if (!inProgress) {
      // Handle event when currently not in progress
      handleStartEvent(action, event);
    } else {
      // Handle event when currently in progress
      handleInProgressEvent(action, event);
    }

    return true;
  }

  protected abstract void handleStartEvent(int action, MotionEvent event);

  protected abstract void handleInProgressEvent(int action, MotionEvent event);

  protected void reset() {
    if (prevEvent != null) {
      prevEvent.recycle();
      prevEvent = null;
    }
    if (currEvent != null) {
      currEvent.recycle();
      currEvent = null;
    }
    inProgress = false;
  }

  /**
   * prevEvent must already be set because it is read without a null check. The current event is
   * copied with obtain, so it stays valid after the framework recycles the original.
   */
  protected void updateStateByEvent(MotionEvent curr) {
    final MotionEvent prev = prevEvent;

    // Reset mCurrEvent
    if (currEvent != null) {
      currEvent.recycle();
      currEvent = null;
    }
    currEvent = MotionEvent.obtain(curr);

    // Delta time between this and previous motion event
    final long deltaTime = curr.getEventTime() - prev.getEventTime();

    // Pressure is read at each event's action index, which is pointer 0 for a move event.
    currPressure = curr.getPressure(curr.getActionIndex());
    prevPressure = prev.getPressure(prev.getActionIndex());
  }
}
