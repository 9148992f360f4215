/*
 * Adds finger-pair geometry to the base detector. Each state update stores the vector from pointer
 * 0 to pointer 1 in the previous and current events, which subclasses turn into angles or drift.
 * isEdgeTouch flags touches where either pointer lies within the system edge slop of any screen
 * border.
 */
package com.lanvenor.nenativemap.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Base class for detectors that use two fingers.
 */
public abstract class TwoFingerGestureDetector extends BaseGestureDetector {
  private final float edgeSlop;
  protected float prevVectorX;
  protected float prevVectorY;
  protected float currVectorX;
  protected float currVectorY;
  private float maxX;
  private float maxY;

  public TwoFingerGestureDetector(Context context) {
    super(context);

    ViewConfiguration config = ViewConfiguration.get(context);
    edgeSlop = config.getScaledEdgeSlop();
  }

  /**
   * The view offset is taken from pointer 0's local and raw x, then subtracted to give pointer
   * index's screen x. An index beyond the pointer count returns 0, which lies inside the edge slop
   * whenever the slop is above zero.
   */
  protected static float getPointerX(MotionEvent event, int index) {
    float offset = event.getX() - event.getRawX();
    if (index < event.getPointerCount()) {
      return event.getX(index) - offset;
    }
    return 0f;
  }

  protected static float getPointerY(MotionEvent event, int index) {
    float offset = event.getY() - event.getRawY();
    if (index < event.getPointerCount()) {
      return event.getY(index) - offset;
    }
    return 0f;
  }

  @Override
  protected void updateStateByEvent(MotionEvent curr) {
    super.updateStateByEvent(curr);

    final MotionEvent prev = prevEvent;

    // Previous
    float px0 = prev.getX(0);
    float py0 = prev.getY(0);
    float px1 = prev.getX(1);
    float py1 = prev.getY(1);
    prevVectorX = px1 - px0;
    prevVectorY = py1 - py0;

    // Current
    float cx0 = curr.getX(0);
    float cy0 = curr.getY(0);
    float cx1 = curr.getX(1);
    float cy1 = curr.getY(1);
    currVectorX = cx1 - cx0;
    currVectorY = cy1 - cy0;
  }

  protected boolean isEdgeTouch(MotionEvent event) {
    final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // For example, a 1080 px wide screen with an edge slop of 24 gives maxX 1056, so x below 24 or
    // above 1056 counts as near an edge.
    maxX = metrics.widthPixels - edgeSlop;
    maxY = metrics.heightPixels - edgeSlop;

    // Screen positions of both pointers
    final float x0 = event.getRawX();
    final float y0 = event.getRawY();
    final float x1 = getPointerX(event, 1);
    final float y1 = getPointerY(event, 1);

    final boolean p0sloppy = x0 < edgeSlop || y0 < edgeSlop || x0 > maxX || y0 > maxY;
    final boolean p1sloppy = x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY;

    // The three branches together return true when either pointer is near an edge.
    if (p0sloppy && p1sloppy) {
      return true;
    } else if (p0sloppy) {
      return true;
    } else return p1sloppy;
  }
}
