/*
 * Wraps one android.widget.Toast and forwards position, margin, text and view calls to it, adding
 * a stored duration and animation id. The static makeText factories build a toast with the
 * toast_base_ui layout, lift it a tenth of the screen height above the centre, and record it in
 * the static currentToast field. showOnLooper does the same on the main thread and then shows it.
 * show() reads that static field, so its result depends on the most recent makeText call as well
 * as on this instance.
 */
package com.sohu.uilib.widget.toast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.RomUtil;
import com.sohu.commonlibrary.R;

import java.lang.reflect.Method;

public class UINormalToast {
    private static final String TAG = "UINormalToast";
    public static final int DEFAULT_DURATION = 2000;
    /**
     * Only stored and returned by getDuration in this class; makeText also passes it, cast to int,
     * as the Toast's own duration.
     */
    private float duration = DEFAULT_DURATION;
    /**
     * Stays -1 until setAnimations is called; only stored and returned here.
     */
    private int animations = -1;
    private Toast toast;
    /**
     * Last toast made by makeText, shared by all instances; show() checks its text.
     */
    private static UINormalToast currentToast;
    /**
     * Set only by makeText; an instance made with the constructor alone keeps it null.
     */
    private CharSequence text;
    private Context context;

    private Method reflectMethod;
    private Object reflectTarget;


    public UINormalToast(Context context) {
        // The application context is kept, not the caller's, so a wrapper held in the static field
        // keeps no Activity reachable.
        this.context = context.getApplicationContext();
        if (toast == null) {
            // on ROM version "5.0" the Toast is created directly instead of through Toast.makeText
            if ("5.0".equals(RomUtil.getEmuiVersion())) {
                toast = new Toast(this.context);
            } else {
                toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
            }
        }


    }

    public static UINormalToast makeText(Context context, int resultString, float duration) throws Resources.NotFoundException {
        return makeText(context.getApplicationContext(), context.getApplicationContext().getResources().getText(resultString), duration);
    }

    public static UINormalToast makeText(Context context, CharSequence text, float duration) {
        // The float duration is truncated here, e.g. 2000.0f becomes 2000.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, (int) duration);
        currentToast = new UINormalToast(context.getApplicationContext());
        // The Toast made by the constructor is replaced at once by the one made above.
        currentToast.toast = toast;
        currentToast.duration = duration;
        currentToast.text = text;
        View v = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_base_ui, null);
        ((TextView) v.findViewById(R.id.toast_tv)).setText(text);
        currentToast.setView(v);
        // Example: on a 1920 px tall screen the y offset is -192, lifting the centred toast 192 px
        // above the middle.
        currentToast.setGravity(Gravity.CENTER, 0, -DisplayUtil.getScreenHeight() / 10);
        return currentToast;
    }

    public static void showOnLooperWithResId(Context context, int resId, float mDuration) throws Resources.NotFoundException {
        // The resource is resolved on the calling thread, so a bad id throws
        // Resources.NotFoundException to the caller rather than inside the posted runnable.
        showOnLooper(context, context.getResources().getText(resId), mDuration);
    }

    /**
     * Callable from any thread. The toast is made and shown on the main thread, whose Looper the
     * Toast needs.
     */
    public static void showOnLooper(final Context context, final CharSequence text, final float mDuration){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from building or showing is logged and dropped; by then the
                    // caller has already returned.
                    currentToast = makeText(context, text, mDuration);
                    currentToast.show();
                } catch (Exception e) {
                    LogUtil.logThrowable(e);
                }
            }
        });
    }

    public int getAnimations() {
        return animations;
    }

    public float getDuration() {
        return duration;
    }


    public int getGravity() {
        return toast.getGravity();
    }

    public float getHorizontalMargin() {
        return toast.getHorizontalMargin();
    }

    public float getVerticalMargin() {
        return toast.getVerticalMargin();
    }

    public View getView() {
        return toast.getView();
    }

    public int getXOffset() {
        return toast.getXOffset();
    }

    public int getYOffset() {
        return toast.getYOffset();
    }

    public void setAnimations(int animations) {
        this.animations = animations;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    /**
     * @param gravity Gravity (bits position layout)
     * @param xOffset X-axis (direction right-left) offsets in PX ! NOT in DP ! To convert DP to PX use "Context.getResources().getDisplayMetrics().density".
     * @param yOffset Y-axis offsets in PX ! NOT in DP !
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }

    public void setTextResId(int resultString) {

        // Resolved through the application context stored by the constructor.
        setText(context.getText(resultString));
    }

    public void setText(CharSequence s) {
        // Changes only the wrapped Toast; the text field checked by show() keeps the value
        // makeText gave it.
        toast.setText(s);
    }

    public void setView(View view) {
        toast.setView(view);
    }

    public void hide() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public void show() {
        // Shows when makeText has never run, or when the last toast it made has non-empty text. An
        // instance from the constructor alone therefore shows or not depending on that last
        // makeText call.
        if (currentToast == null || !TextUtils.isEmpty(currentToast.text)) {
            if (toast != null) {
                try {
                    // Exceptions from Toast.show are logged and swallowed.
                    toast.show();
                } catch (Exception e) {
                    LogUtil.logThrowable(e);
                }
            }
        }
    }


}
