/*
 * Click listener that also watches touches, recording the raw screen coordinates and times of the
 * last press and release. When the click fires, it passes those coordinates to onTapped.
 */
package ad.view;

import android.view.MotionEvent;
import android.view.View;

public abstract class TouchClickListener implements View.OnClickListener, View.OnTouchListener {

    public int downX;
    public int downY;
    public int upX;
    public int upY;


    public long downTime;
    public long upTime;

    @Override
    public void onClick(View v) {
        onTapped(v, downX, downY, upX, upY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP:
                upX = x;
                upY = y;
                upTime = System.currentTimeMillis();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still performs the click that
        // calls onClick. A click with no touch before it reports the previous coordinates, or
        // zeros.
        return false;
    }


    public abstract void onTapped(View view, int downX, int downY, int upX, int upY);

}
