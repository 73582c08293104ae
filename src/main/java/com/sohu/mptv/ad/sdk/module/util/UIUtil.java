/*
 * Caches the display metrics of a Context in static fields and offers null-tolerant helpers for
 * fading, measuring and laying out views. The metric getters and dp2px each call init first. init
 * copies density, dpi, scaled density and screen size from the resources only while any of the
 * five fields still holds its -1 sentinel, so the first non-null Context supplies the values that
 * later calls reuse. setVisibility, setMargin and setText skip the write when the input is null,
 * unchanged or not applicable, and the fade helpers change visibility through setVisibility.
 */
package com.sohu.mptv.ad.sdk.module.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ad.config.SwitchPreferences;

public class UIUtil {

	/**
	 * Each metric starts at -1 so isInited can tell it apart from a loaded value.
	 */
	public static float density = -1f;
	public static int densityDpi = -1;
	public static float scaledDensity = -1f;
	public static int widthPixels = -1;
	public static int heightPixels = -1;

	/**
	 * 隐藏控件，有动画效果
	 */
	public static void animateGone(final View view) {
		if (view == null) {
			return;
		}
		// Fades alpha from 1 to 0 over 800 ms; the view stays VISIBLE during the fade and becomes
		// GONE only when the animation ends.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Hiding comes first, so the zero-length alpha reset below runs on a view that is
				// no longer shown.
				setVisibility(view, View.GONE);
				// 恢复alpha值，避免在某些手机上，
				// 由于是使用了属性动画，而使View的alpha值一直为0，而造成看不到该View
				ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(0)
						.start();
			}
		});
		animator.setDuration(800);
		animator.start();
	}

	/**
	 * 展示，带动画效果
	 */
	public static void animateVisible(final View view) {
		if (view == null) {
			return;
		}
		// Visibility is set before the 0-to-1 fade starts so the fade is drawn; a view that is
		// already VISIBLE still restarts from alpha 0.
		setVisibility(view, View.VISIBLE);
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		animator.setDuration(300);
		animator.start();
	}

	/**
	 * dp转换成px
	 */
	public static float dp2px(Context context, float dp) {
		init(context);
		// The added 0.5 makes a later int cast round to nearest: at density 2.75, 10 dp gives 27.5
		// + 0.5 = 28.0. If no non-null Context has been given yet, density is still -1, so 10 dp
		// yields -9.5.
		return getDensity(context) * dp + 0.5f;
	}

	/**
	 * 获取“像素因子”的值。既可以用于视图绝对尺寸dp转化为px， 也可以用于文字大小sp转化为px。
	 */
	public static float getDensity(Context context) {
		init(context);
		return density;
	}

	public static int getDensityDpi(Context context) {
		init(context);
		return densityDpi;
	}

	public static int getHeightPixels(Context context) {
		init(context);
		return heightPixels;
	}

	public static int[] getLocationOnScreen(View view) {
		// Returns null unless the view itself is VISIBLE; otherwise the two ints are its x and y
		// in screen pixels.
		if (view != null && view.getVisibility() == View.VISIBLE) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			return location;
		}
		return null;
	}

	public static int getWidthPixels(Context context) {
		init(context);
		return widthPixels;
	}

	public static int[] getWithHeight(View view) {
		if (view == null) {
			return null;
		}
		// Both values are 0 until the view has been laid out.
		return new int[] { view.getWidth(), view.getHeight() };
	}

	public static void init(Context context) {
		if (context == null) {
			return;
		}
		// Loads only while some field is still negative; once all five are set, later calls keep
		// the first values even if the display metrics change.
		if (isInited()) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			density = dm.density;
			densityDpi = dm.densityDpi;
			scaledDensity = dm.scaledDensity;
			widthPixels = dm.widthPixels;
			heightPixels = dm.heightPixels;
		}
	}

	// 返回true表示尚有未初始化的值
	public static boolean isInited() {
		return density < 0f || densityDpi < 0 || scaledDensity < 0
				|| widthPixels < 0 || heightPixels < 0;
	}

	/**
	 * Accepts an image whose width/height ratio is at least the configured filter ratio. For
	 * 640x360 the ratio is about 1.78, so a filter of 1.5 passes and 2.0 rejects. Any exception
	 * while reading the filter ratio returns false.
	 */
	public static boolean isValidImage(int width, int height) {
		LogUtil.i("isValidImage  width = " + width + ", height = " + height);
		float ratio = 1.0f * width / height;
		try {
			LogUtil.i("isValidImage() 1.0f * width / height = " + ratio);
			float filterRatio = SwitchPreferences.getFilterRatio();
			if (ratio < filterRatio) {
				return false;
			}
		} catch (Exception e) {
			LogUtil.printeException(e);
			return false;
		}
		return true;
	}

	public static boolean isVisible(View view) {
		return view != null && view.getVisibility() == View.VISIBLE;
	}

	/**
	 * 设置Margin，-3表示不改变原值
	 */
	public static void setMargin(View view, int leftMargin, int topMargin,
			int rightMargin, int bottomMargin) {
		if (view == null) {
			return;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Layout params that are not MarginLayoutParams, including null, leave the view unchanged.
		if (params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
			setMargin(view, marginParams, leftMargin, topMargin, rightMargin,
					bottomMargin);
		}
	}

	/**
	 * 设置文本
	 */
	public static void setText(TextView textView, CharSequence text) {
		// Null or empty text is ignored, so the old text stays; this cannot clear a TextView.
		if (textView == null || TextUtils.isEmpty(text)) {
			return;
		}
		textView.setText(text);
	}

	/**
	 * 设置可见性
	 */
	public static void setVisibility(View view, int visibility) {
		if (view == null) {
			return;
		}
		// Values other than VISIBLE, INVISIBLE or GONE are dropped, and an unchanged state skips
		// the call.
		if (view.getVisibility() != visibility && isVisibility(visibility)) {
			view.setVisibility(visibility);
		}
	}

	/**
	 * 设置Margin，-3表示不改变原值
	 */
	public static void setMargin(View view, ViewGroup.MarginLayoutParams marginParams,
			int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
		if (view == null || marginParams == null) {
			return;
		}
		// The change test compares the raw arguments, so -3 for any side counts as a difference
		// and forces setLayoutParams. A side passed as -3 keeps its value: (10, -3, -3, -3) on
		// margins (0, 8, 8, 8) sets only left to 10.
		if (marginParams.leftMargin != leftMargin
				|| marginParams.topMargin != topMargin
				|| marginParams.rightMargin != rightMargin
				|| marginParams.bottomMargin != bottomMargin) {
			if (leftMargin != -3) {
				marginParams.leftMargin = leftMargin;
			}
			if (topMargin != -3) {
				marginParams.topMargin = topMargin;
			}
			if (rightMargin != -3) {
				marginParams.rightMargin = rightMargin;
			}
			if (bottomMargin != -3) {
				marginParams.bottomMargin = bottomMargin;
			}
			// Reassigning the params requests a new layout so the changed margins take effect.
			view.setLayoutParams(marginParams);
		}
	}

	public static boolean isVisibility(int visibility) {
		return visibility == View.VISIBLE || visibility == View.GONE
				|| visibility == View.INVISIBLE;
	}

}
