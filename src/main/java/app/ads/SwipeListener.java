/*
 * Turns touches on a view into swipe, long press and single tap callbacks that subclasses
 * implement. onTouch records the touched view and feeds each event to a GestureDetector. The
 * detector's inner adapter classifies flings by their dominant axis and passes the recorded view
 * to the matching callback.
 */
package app.ads;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeListener implements View.OnTouchListener{

    public final GestureDetector gestureDetector;
    /**
     * Set on every touch before the detector runs; if one listener serves several views, callbacks
     * receive whichever view was touched most recently.
     */
    public View currentView;

    public SwipeListener(Context ctx){
        gestureDetector = new GestureDetector(ctx, new GestureAdapter());
    }

    public abstract void onSwipeLeft(View v);

    public abstract void onSwipeRight(View v);

    public abstract void onSwipeUp(View v);

    public abstract void onSwipeDown(View v);

    public abstract boolean onLongPress(View v);

    public abstract void onSingleTap(View v);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        currentView = v;
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public final class GestureAdapter extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // The larger displacement picks the axis, and ties go to the vertical branch.
                // Distance and speed must both exceed 100 (pixels and pixels per second), e.g.
                // diffX -150, diffY 40, velocityX -800 calls onSwipeLeft.
                if  (Math.abs(diffX) > Math.abs(diffY)){
                    if  (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100){
                        if (diffX > 0){
                            onSwipeRight(currentView);
                        }else{
                            onSwipeLeft(currentView);
                        }
                        result = true;
                    }
                }else if  (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100){
                    if (diffY > 0){
                        onSwipeDown(currentView);
                    }else{
                        onSwipeUp(currentView);
                    }
                    result = true;
                }
            }  catch (Exception e) {
                // Any exception is printed and the fling is reported as unhandled.
                e.printStackTrace();
            }

            return result;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The boolean returned by the abstract onLongPress is ignored here.
            SwipeListener.this.onLongPress(currentView);
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onSingleTap(currentView);
            return super.onSingleTapUp(e);
        }
    }
}
