package com.sohu.uilib.widget.toast;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.RomUtils;
import com.sohu.commonlibrary.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Wraps a Toast. From API 24 on it shows through the platform; below that it reaches the toast's
 * internal TN object by reflection and hides it after duration.
 */
public class ToastUtils {

  public final static int NO_ANIMATION = -1;
  /**
   * 显示时长:2000毫秒
   */
  public final static int DURATION_LONG = 2000;

  private static final String TAG = "UINormalToast";

  private Object tn;
  private Method showMethod;
  private Method hideMethod;
  /**
   * Milliseconds, used as the auto-hide delay below API 24; values of -1 or less disable
   * auto-hide.
   */
  private float duration = DURATION_LONG;
  private Toast toast;
  private int animationStyle = NO_ANIMATION;
  private CharSequence text;
  private Context context;

  public ToastUtils(Context context) {
    // Only the application context is kept, so the wrapper never holds an Activity.
    this.context = context.getApplicationContext();
    if (toast == null) {

      // On EMUI 5.0 a bare Toast is built, which has no text view of its own, so setText3 on it
      // fails and a view must be set.
      if ("5.0".equals(RomUtils.getEmuiVersion())) {
        toast = new Toast(this.context);
      } else {
        toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
      }
    }
  }

  public static ToastUtils makeToast(Context context, CharSequence text, float duration) {
    Toast  toast=Toast.makeText(context.getApplicationContext(), text, (int)duration);
    current = new ToastUtils(context.getApplicationContext());
    // The makeText toast replaces the one built by the constructor, and its view is then replaced
    // by the custom layout.
    current.toast=toast;
    current.duration = duration;
    current.text = text;
    View toastView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_base_ui, null);
    TextView textView = toastView.findViewById(R.id.toast_tv);
    textView.setText(text);
    current.setView(toastView);
    // Shifts the toast up by a tenth of the screen height; a 1920 pixel screen gives -192.
    current.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, -(DensityUtils.getScreenHeight() / 10));
    return current;
  }

  /**
   * @param resId 文字ID
   * @param duration 显示时长
   */
  public static ToastUtils makeToast(Context context, int resId, float duration)
      throws Resources.NotFoundException {
    return makeToast(context.getApplicationContext(), context.getApplicationContext().getResources().getText(resId), duration);
  }

  private static ToastUtils current;

  /**
   * @param text  提示文字
   * @param duration 显示时长
   */
  public static void show(final Context context, final CharSequence text, final float duration) {
    // makeToast runs on the main thread because the handler field is bound to the constructing
    // thread's looper, and the main thread always has one.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        try {
          current = makeToast(context, text, duration);
          current.display();
        } catch (Exception e) {
         LogUtil.error(e);
        }
      }
    });
  }

  public static void show(Context context, int resId, float duration) throws Resources.NotFoundException {
    show(context, context.getResources().getText(resId), duration);
  }

  public static void cancel() {
    if (current != null) {
      current.hide();
      current = null;
    }
  }

  /**
   * Bound to the constructing thread's looper; constructing on a thread without one throws.
   */
  private Handler handler = new Handler();

  private Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      hide();
    }
  };

  /**
   * 显示Toast.
   */
  public void display() {
    // The empty-text check reads the shared current instance, not this one; when current is null,
    // this toast shows regardless of its text.
    if (current!=null&&CharSequenceUtils.isEmpty(current.text)) {
      //文案为空，不弹出
      return ;
    }

    // From API 24 the toast's own duration applies and hideRunnable is never posted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      //7.0及以上系统直接使用Toast显示
      if (null != toast) {
        toast.show();
      }
    } else {
      // hookToast must run first to fill tn and the methods; if reflection fails they stay null
      // and the invoke below throws, which is only printed.
      hookToast();
      try {
        showMethod.invoke(tn);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (duration > -1) {
        handler.postDelayed(hideRunnable, (long) duration);
      }
    }
  }

  /**
   * 隐藏Toast.
   */
  public void hide() {
    // hideMethod is set only by hookToast, which runs only below API 24; otherwise this call
    // throws, the exception is printed and the toast stays until its own timeout.
    try {
      hideMethod.invoke(tn);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 获取设置的view
   */
  public View getView() {
    return toast.getView();
  }

  /**
   * 设置要显示的view
   */
  public void setView(View view) {
    toast.setView(view);
  }

  /**
   * 获取显示的时长
   */
  public float getDuration() {
    return duration;
  }

  /**
   * 设置显示时长
   */
  public void setDuration(float duration) {
    this.duration = duration;
  }

  /**
   * Set the margins of the view.
   *
   * @param horizontalMargin The horizontal margin, in percentage of the container
   * @param verticalMargin The vertical margin, in percentage of the container
   */
  public void setMargin(float horizontalMargin, float verticalMargin) {
    toast.setMargin(horizontalMargin, verticalMargin);
  }

  /**
   * Return the horizontal margin.
   */
  public float getHorizontalMargin() {
    return toast.getHorizontalMargin();
  }

  /**
   * Return the vertical margin.
   */
  public float getVerticalMargin() {
    return toast.getVerticalMargin();
  }

  /**
   * Set the location at which the notification should appear on the screen.
   * @see android.view.Gravity
   * @see #getGravity
   */
  public void setGravity(int gravity, int xOffset, int yOffset) {
    toast.setGravity(gravity, xOffset, yOffset);
  }

  /**
   * Get the location at which the notification should appear on the screen.
   * @see Gravity
   * @see #setGravity(int, int, int)
   */
  public int getGravity() {
    return toast.getGravity();
  }

  /**
   * Return the X offset in pixels to apply to the gravity's location.
   */
  public int getXOffset() {
    return toast.getXOffset();
  }

  /**
   * Return the Y offset in pixels to apply to the gravity's location.
   */
  public int getYOffset() {
    return toast.getYOffset();
  }

  /**
   * Update the text in a Toast that was previously created using one of the makeText() methods. If
   * this Toast was not created with one of those methods, use {@link #setView} instead to assign it
   * a new TextView to display.
   *
   * @param resId The new text for the Toast.
   */
  public void setText2(int resId) {
    // Toast.setText only works on a toast created with makeText.
    setText3(context.getText(resId));
  }

  public void setText3(CharSequence s) {
    toast.setText(s);
  }

  /**
   * Get the animation style.
   */
  public int getAnimationStyle() {
    return animationStyle;
  }

  public void setAnimationStyle(int animationStyle) {
    this.animationStyle = animationStyle;
  }

  /**
   * Reads Toast's private mTN field and its show and hide methods, optionally sets the window
   * animation, and sets mNextView to the current view so TN shows it. A failure part way leaves
   * later fields unset.
   */
  private void hookToast() {
    try {
      Field field = toast.getClass().getDeclaredField("mTN");
      field.setAccessible(true);
      tn = field.get(toast);

      showMethod = tn.getClass().getMethod("show");
      hideMethod = tn.getClass().getMethod("hide");

      // The animation style only has an effect below API 24, and only if set before display.
      if (animationStyle != NO_ANIMATION) {
        Field tnParamsField = tn.getClass().getDeclaredField("mParams");
        tnParamsField.setAccessible(true);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) tnParamsField.get(tn);
        params.windowAnimations = animationStyle;
      }

      Field tnNextViewField = tn.getClass().getDeclaredField("mNextView");
      tnNextViewField.setAccessible(true);
      tnNextViewField.set(tn, toast.getView());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
