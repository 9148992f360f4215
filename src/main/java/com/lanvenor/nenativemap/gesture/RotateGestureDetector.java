/*
 * Measures how the angle between two fingers changes and reports rotation to a RotateListener. A
 * second finger going down starts tracking unless a finger is near the screen edge. Moves add
 * angle changes into rotationDelta until it reaches 0.25 radians and onRotateBegin agrees; after
 * that each move calls onRotate. A pointer-up or cancel ends the gesture and clears all state.
 */
package com.lanvenor.nenativemap.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detector for two finger rotation gesture.
 */
public class RotateGestureDetector extends TwoFingerGestureDetector {

  private final RotateListener listener;

  private boolean sloppy;

  private boolean rotating;
  private float rotationDelta;

  private float focusX;
  private float focusY;

  public RotateGestureDetector(Context context, RotateListener listener) {
    super(context);
    this.listener = listener;
  }  @Override
  protected void updateStateByEvent(MotionEvent curr) {
    super.updateStateByEvent(curr);

    // This adds the angle turned between the finger pair in prevEvent and the pair in this event;
    // reset returns the sum to zero.
    final float rotationDeltaDelta = getRotationDelta();
    rotationDelta = rotationDelta + rotationDeltaDelta;

  }

  private void updateFocus(MotionEvent event) {
    // The focus is the midpoint of the first two pointers, so fingers at x 100 and 300 give focusX
    // 200.
    focusX = (event.getX(0) + event.getX(1)) * 0.5f;
    focusY = (event.getY(0) + event.getY(1)) * 0.5f;
  }  @Override
  protected void handleInProgressEvent(int action, MotionEvent event) {
    switch (action) {
      case MotionEvent.ACTION_POINTER_UP:
        updateStateByEvent(event);

        // onRotateEnd fires only if rotation had actually begun and the touch was not an edge
        // touch.
        if (!sloppy && rotating) {
          listener.onRotateEnd(this);
        }

        reset();
        break;

      case MotionEvent.ACTION_CANCEL:
        if (!sloppy && rotating) {
          listener.onRotateEnd(this);
        }

        reset();
        break;

      case MotionEvent.ACTION_MOVE:
        updateStateByEvent(event);

        // Only accept the event if our relative pressure is within
        // a certain limit. This can help filter shaky data as a
        // finger is lifted.
        if ((currPressure / prevPressure) > 0.67f) {
          final float dTheta = rotationDelta;
          // If we're not in the middle of a rotation, the accumulated
          // rotation must reach a threshold before the rotation begins.
          updateFocus(event);

          boolean updatePrevious = true;
          if (rotating) {
            updatePrevious = listener.onRotate(this);
          } else {
            // The accumulated angle must reach 0.25 radians, about 14 degrees, in either
            // direction. For example, three moves of 0.1 sum to 0.3, which triggers onRotateBegin,
            // and its answer becomes rotating.
            rotating = Math.abs(dTheta) >= 0.25f && listener.onRotateBegin(this);
          }
          // Before rotation starts, updatePrevious stays true, so prevEvent advances on each
          // accepted move. Once rotating, the listener's return value decides whether it advances.
          if (updatePrevious) {
            prevEvent.recycle();
            prevEvent = MotionEvent.obtain(event);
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
        updateStateByEvent(event);

        // If either finger is within the edge slop, the detector waits in the sloppy state and
        // rechecks on each later move.
        sloppy = isEdgeTouch(event);
        if (!sloppy) {
          inProgress = true;
        }
        break;

      case MotionEvent.ACTION_MOVE:
        // Transition from sloppy to non-sloppy.
        if (sloppy) {
          sloppy = isEdgeTouch(event);

          if (!sloppy) {
            inProgress = true;
          }
        }
        break;
    }
  }  @Override
  protected void reset() {
    super.reset();
    sloppy = false;
    rotating = false;
    rotationDelta = 0;
  }

  public float getFocusX() {
    return focusX;
  }

  public float getFocusY() {
    return focusY;
  }

  public float getRotationDelta() {
    // atan2 gives each pair vector's angle in radians, and the result is previous minus current.
    // For example, a vector turning from 0 to 0.1 radians yields -0.1.
    final double prevTheta = Math.atan2(prevVectorY, prevVectorX);
    final double currTheta = Math.atan2(currVectorY, currVectorX);
    return (float) (prevTheta - currTheta);
  }

  public interface RotateListener {
    boolean onRotate(RotateGestureDetector detector);

    boolean onRotateBegin(RotateGestureDetector detector);

    void onRotateEnd(RotateGestureDetector detector);
  }






}
