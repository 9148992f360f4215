/*
 * Turns the map view's raw touch stream into camera moves on the MapController and passes taps to
 * an optional TapResponder. Each event goes to the scale, rotate and shove detectors and then to
 * the plain gesture detector, and their callbacks call zoomBy, panBy, rotateBy or tiltBy. When the
 * last finger lifts or the stream is cancelled, the controller is told that the gesture has ended.
 */
package com.lanvenor.nenativemap;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lanvenor.nenativemap.gesture.RotateGestureDetector;
import com.lanvenor.nenativemap.gesture.ShoveGestureDetector;

/**
 * The map's touch handling, set as the MapView's touch listener: a tap goes to the TapResponder,
 * a double tap zooms in one level at the tap, a drag pans, a pinch zooms, a two-finger twist
 * rotates and a two-finger vertical drag (shove) tilts the camera.
 */
public class TouchInput implements View.OnTouchListener {

    /** Receives taps at screen positions; true means the tap was handled. */
    public interface TapResponder {
        /**
         * Called on the lift of each single tap, before it is known whether a second tap will
         * follow.
         */
        boolean onSingleTapUp(float x, float y);

        /**
         * Called only after the double-tap timeout passes with no second tap, so a double tap
         * never reaches it.
         */
        boolean onSingleTapConfirmed(float x, float y);
    }

    private final MapController mapController;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final RotateGestureDetector rotateDetector;
    private final ShoveGestureDetector shoveDetector;
    /**
     * Null until setTapResponder is called, and taps are then reported as unhandled.
     */
    private TapResponder tapResponder;

    TouchInput(Context context, MapController controller) {
        mapController = controller;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Claiming the down event lets the detector go on to report the scrolls, taps and
            // double taps of this touch.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return tapResponder != null && tapResponder.onSingleTapUp(e.getX(), e.getY());
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return tapResponder != null && tapResponder.onSingleTapConfirmed(e.getX(), e.getY());
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mapController.zoomBy(1f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A second finger means a pinch, twist or shove is under way, so the drag is left
                // to those detectors and does not also pan.
                if (e2.getPointerCount() > 1) {
                    return false;
                }
                // The detector's distances are the previous position minus the current one, so
                // they are negated to move the map with the finger: a drag 30 px to the right
                // arrives as distanceX -30 and pans by +30.
                mapController.panBy(-distanceX, -distanceY);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Converts the scale factor to zoom levels with log base 2: a factor of 2 gives +1
                // level, 0.5 gives -1, and 1 gives 0.
                float zoomDelta = (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                mapController.zoomBy(zoomDelta, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        rotateDetector = new RotateGestureDetector(context, new RotateGestureDetector.RotateListener() {
            @Override
            public boolean onRotate(RotateGestureDetector detector) {
                mapController.rotateBy(detector.getRotationDelta());
                return true;
            }

            @Override
            public boolean onRotateBegin(RotateGestureDetector detector) {
                return true;
            }

            @Override
            public void onRotateEnd(RotateGestureDetector detector) {
            }
        });
        shoveDetector = new ShoveGestureDetector(context, new ShoveGestureDetector.ShoveListener() {
            // On a view 1000 px high, a shove of -500 px gives -(-500) / 1000 * π/2 = π/4, so
            // tiltBy receives a tilt angle in radians.
            @Override
            public boolean onShove(ShoveGestureDetector detector) {
                // a full view height of shove tilts by 90 degrees
                mapController.tiltBy((float) (-detector.getShovePixels() / mapController.viewHeight() * Math.PI / 2));
                return true;
            }

            @Override
            public boolean onShoveBegin(ShoveGestureDetector detector) {
                return true;
            }

            @Override
            public void onShoveEnd(ShoveGestureDetector detector) {
            }
        });
    }

    public void setTapResponder(TapResponder responder) {
        tapResponder = responder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // All four detectors get every event, with the multi-finger ones first, because gestures
        // such as a pinch and a twist can run at the same time.
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        shoveDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // ACTION_UP comes only when the last pointer lifts, so the controller hears of the end
        // once for the whole gesture, and CANCEL covers the case where the view loses the stream.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mapController.gestureEnded();
        }
        // Returning true keeps the rest of this touch's events coming to this listener.
        return true;
    }
}
