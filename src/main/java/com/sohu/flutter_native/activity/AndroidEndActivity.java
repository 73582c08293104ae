/*
 * Wraps the Flutter container activity to record each touch gesture: where it went down and up,
 * how many move events came between, and the screen size. These are sent as one analytics event
 * when the finger lifts. Touch handling itself is left to the superclass, and closing the activity
 * runs with no transition animation.
 */
package com.sohu.flutter_native.activity;

import android.view.MotionEvent;

import com.google.gson.JsonObject;
import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NumberUtils;

public class AndroidEndActivity extends BoostFlutterActivity {

    private float x1 =0;
    private float x2 =0;
    private float y1 =0;
    private float y2 =0;

    private int moveTimes = 0;//move事件次数

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations after finish() removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting here limits the count to one gesture, so a tap with no movement
                // reports move_times "0".
                moveTimes = 0;
                x1 = ev.getRawX();
                y1 = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTimes++;
                break;
            case MotionEvent.ACTION_UP:
                // 触摸数据埋点
                x2 = ev.getRawX();
                y2 = ev.getRawY();

                JsonObject data = new JsonObject();
                data.addProperty("down_x", NumberUtils.parseFloatNum(x1, "0.00"));
                data.addProperty("down_y", NumberUtils.parseFloatNum(y1, "0.00"));
                data.addProperty("up_x", NumberUtils.parseFloatNum(x2, "0.00"));
                data.addProperty("up_y", NumberUtils.parseFloatNum(y2, "0.00"));
                data.addProperty("screen_width", String.valueOf(DisplayUtil.getScreenWidth()));
                data.addProperty("screen_height", String.valueOf(DisplayUtil.getScreenHeight()));
                data.addProperty("move_times", String.valueOf(moveTimes));

                DataAnalysisUtil.event("9437", DataAnalysisUtil.getBury("0","0","0", DeviceUtil.getInstance().generatePvId()), data.toString());

                break;
        }
        // Every event still reaches the superclass, so recording never consumes or alters touches.
        return super.dispatchTouchEvent(ev);
    }

}
