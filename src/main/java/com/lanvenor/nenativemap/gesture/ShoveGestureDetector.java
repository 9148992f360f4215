/*
 * Detects two fingers moving vertically together and reports the movement to a ShoveListener.
 * After a second finger goes down, each two-finger move is checked by isEdgeTouch. Once the
 * fingers have travelled far enough in the same direction with the pair near horizontal,
 * onShoveBegin decides whether the gesture starts. Later moves are reported through onShove with
 * getShovePixels. A pointer-up or cancel calls onShoveEnd and resets state.
 */
package com.lanvenor.nenativemap.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Detector for two finger shove gesture.
 */
public class ShoveGestureDetector extends TwoFingerGestureDetector {

  private final ShoveListener listener;

  private boolean sloppy;
  private boolean shoveInProgress;

  /**
   * These are the pointer y positions captured at pointer-down; isEdgeTouch measures vertical
   * travel from them.
   */
  private float startY0;
  private float startY1;

  private DisplayMetrics displayMetrics;

  /**
   * These hold the y of pointers 0 and 1 in the current and previous events; updateStateByEvent
   * refreshes them and reset zeroes them.
   */
  private float currY0;
  private float currY1;
  private float prevY0;
  private float prevY1;

  public ShoveGestureDetector(Context context, ShoveListener listener) {
    super(context);
    this.displayMetrics = context.getResources().getDisplayMetrics();
    this.listener = listener;
  }

  public float getShovePixels() {
    final float deltaY0 = currY0 - prevY0;
    final float deltaY1 = currY1 - prevY1;
    // The first pointer's vertical move is used unless it moved under 2 px and the second moved
    // more. For example, deltas of 1 and 5 give 5, while deltas of 3 and 5 give 3.
    if (Math.abs(deltaY1) > Math.abs(deltaY0) && Math.abs(deltaY0) < 2.0f) {
      return deltaY1;
    }
    return deltaY0;
  }  @Override
  protected void updateStateByEvent(MotionEvent curr) {
    super.updateStateByEvent(curr);

    final MotionEvent prev = prevEvent;

    currY0 = curr.getY(0);
    currY1 = curr.getY(1);
    prevY0 = prev.getY(0);
    prevY1 = prev.getY(1);
  }  @Override
  protected void handleInProgressEvent(int action, MotionEvent event) {
    switch (action) {
      case MotionEvent.ACTION_POINTER_UP:
        updateStateByEvent(event);

        // inProgress only becomes true after shoveInProgress has been set false, so in this
        // handler onShoveEnd is called on every pointer-up and cancel.
        if (!shoveInProgress) {
          listener.onShoveEnd(this);
        }

        reset();
        break;

      case MotionEvent.ACTION_CANCEL:
        if (!shoveInProgress) {
          listener.onShoveEnd(this);
        }

        reset();
        break;

      case MotionEvent.ACTION_MOVE:
        updateStateByEvent(event);

        // Only accept the event if our relative pressure is within
        // a certain limit. This can help filter shaky data as a
        // finger is lifted.
        if (currPressure / prevPressure > 0.67f) {
          // Moves of 0.5 px or less leave prevEvent unchanged, so small steps build up against the
          // older event until they pass the limit.
          if (Math.abs(getShovePixels()) > 0.5f) {
            final boolean updatePrev = listener.onShove(this);

            if (updatePrev) {
              prevEvent.recycle();
              prevEvent = MotionEvent.obtain(event);
            }
          }
        }

        break;
    }
  }  @Override
  protected void handleStartEvent(int action, MotionEvent event) {
    switch (action) {
      case MotionEvent.ACTION_POINTER_DOWN:
        reset();

        prevEvent = MotionEvent.obtain(event);
        startY0 = event.getY(0);
        startY1 = event.getY(1);

        updateStateByEvent(event);

        sloppy = isEdgeTouch(event);
        // shoveInProgress stays true until a later move passes isEdgeTouch, which lets start-state
        // moves be checked even when this touch was sloppy.
        shoveInProgress = true;
        break;

      case MotionEvent.ACTION_MOVE:
        if (shoveInProgress || !sloppy) {
          if (prevEvent != null) {
            prevEvent.recycle();
          }
          prevEvent = MotionEvent.obtain(event);

          // Only accept the event if there are two fingers
          if (prevEvent.getPointerCount() == 2) {
            updateStateByEvent(event);

            // A move that passes the checks sets shoveInProgress false, and onShoveBegin's answer
            // decides whether the in-progress handler takes over.
            shoveInProgress = isEdgeTouch(event);

            if (!shoveInProgress) {
              inProgress = listener.onShoveBegin(this);
            }
          }
        }

        break;
    }
  }  @Override
  protected void reset() {
    super.reset();
    shoveInProgress = false;
    sloppy = false;
    currY0 = prevY0 = currY1 = prevY1 = 0f;
  }

  @Override
  protected boolean isEdgeTouch(MotionEvent event) {
    if (super.isEdgeTouch(event)) {
      return true;
    } else {
      final float deltaY0 = event.getY(0) - startY0;
      final float deltaY1 = event.getY(1) - startY1;
      final float vectorXDelta = Math.abs(currVectorX - prevVectorX);

      // On a 1080 by 1920 screen the shorter side is 1080, giving a 48.6 px travel threshold and a
      // 10.8 px limit on the change in the x vector.
      final float shortestScreenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

      final float slopThreshold = shortestScreenSize * 0.045f;
      // A negative product means the two fingers moved in opposite vertical directions.
      if (((deltaY0 * deltaY1) < 0)) {
        return true;
      } else if ((Math.abs(deltaY0) < slopThreshold) || (Math.abs(deltaY1) < slopThreshold)) {
        return true;
      } else if (vectorXDelta > shortestScreenSize * 0.01f) {
        return true;
      } else {
        // 0.611 and 2.53 radians are about 35 and 145 degrees, so the pair must lie within about
        // 35 degrees of horizontal to pass.
        final double theta = Math.abs(Math.atan2(currVectorY, currVectorX));
        // A roughly horizontal finger pair is not treated as sloppy
        return !(0.0 < theta && theta < 0.611f || (2.53f < theta && theta < Math.PI));
      }
    }
  }

  public interface ShoveListener {
    boolean onShove(ShoveGestureDetector detector);

    boolean onShoveBegin(ShoveGestureDetector detector);

    void onShoveEnd(ShoveGestureDetector detector);
  }


}
