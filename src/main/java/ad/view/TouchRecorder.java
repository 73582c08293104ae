/*
 * Records the raw coordinates and times of the last press and release, and also the tool type,
 * source and device id seen at press. When the view is clicked, it hands the coordinates to the
 * abstract onClick overload.
 */
package ad.view;

import android.view.MotionEvent;
import android.view.View;

public abstract class TouchRecorder implements View.OnClickListener, View.OnTouchListener {

    public int rawXdown; //按下坐标X
    public int rawYdown; //按下坐标Y
    public int rawXup; //抬起坐标X
    public int rawYup; //抬起坐标Y
    public long timeDown;// 按下时间
    public long timeUp;  // 抬起时间
    public int toolType;
    public int source;
    public int deviceId;


    @Override
    public void onClick(View v) {
        onClick(v, rawXdown, rawYdown, rawXup, rawYup);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rawXdown = (int) event.getRawX();
                rawYdown = (int) event.getRawY();
                timeDown = System.currentTimeMillis();
                // Only the first pointer's tool type is kept.
                toolType = event.getToolType(0);
                deviceId = event.getDeviceId();
                source = event.getSource();
                break;

            case MotionEvent.ACTION_UP:
                rawXup = (int) event.getRawX();
                rawYup = (int) event.getRawY();
                timeUp = System.currentTimeMillis();
                break;
        }
        // Not consuming the touch lets the view's own click handling run and reach onClick.
        return false;
    }

    public abstract void onClick(View v, int rawXdown, int rawYdown, int rawXup, int rawYup);
}
