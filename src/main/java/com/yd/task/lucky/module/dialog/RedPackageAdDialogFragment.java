/*
 * Shows a full-screen, dimmed dialog that requests a native template ad into its layout and closes
 * itself when the ad fails, when the ad is closed, or on the first resume after an ad click.
 * showDialog stores the AdPoJo in the fragment arguments and shows the fragment. onCreateView
 * inflates the layout and calls loadAd, which reads those arguments back and starts the request
 * through this dialog's own YdAdManager. Both dismiss() and a cancel destroy that manager and fire
 * the optional OnDismiss callback, so setOnDismiss has to be called before the dialog closes for
 * the callback to run.
 */
package com.yd.task.lucky.module.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yd.base.pojo.AdPoJo;
import com.yd.base.third.YdAdManager;
import com.yd.base.util.DensityUtils;
import com.yd.config.exception.YdError;
import com.yd.task.lucky.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class RedPackageAdDialogFragment extends DialogFragment {

    /**
     * Owned by this dialog alone; dismiss() and onCancel() both destroy it.
     */
    private final YdAdManager ydAdManager = new YdAdManager();
    /**
     * Set by the ad click callback and read in onResume; loadAd resets it to false so a freshly
     * built view starts unclicked.
     */
    private boolean isClick;

    public void showDialog(FragmentManager fm, AdPoJo adPoJo) {
        // getDialog() is null until the fragment has been shown, so a second call while the dialog
        // is up does nothing; a null manager is ignored as well.
        if (getDialog() == null && fm != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("xzDJ82iMCrP&]H", adPoJo);
            setArguments(bundle);
            try {
                // The tag is a random number from 0 to 4999. If show throws, the user gets a short
                // retry toast instead of a crash.
                show(fm, "" + new Random().nextInt(5000));
            } catch (Exception ex) {
                // 如果出现异常，弹提示
                try {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        WeakReference<FragmentActivity> context = new WeakReference<>(getActivity());
        Window dialogWindow = getDialog().getWindow();
        // Without an activity or a window there is nothing to size, so the default dialog layout
        // is kept.
        if (context.get() == null || dialogWindow == null) {
            return;
        }
        // 实现沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        context.get().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Sizing the window to the full display in pixels, together with the translucent status
        // flag above, lets the dimmed layer cover the whole screen.
        dialogWindow.setLayout(metrics.widthPixels, metrics.heightPixels);

        // Black at half alpha (0x80) behind the content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        // Touching outside or pressing back cancels, which goes through onCancel rather than
        // dismiss().
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_dialog_red_package, null);
        // The ad request starts here, before the view is attached; the display callback adds the
        // ad view to ad_rl later.
        loadAd(view);
        return view;
    }

    private void loadAd(View view) {
        isClick = false;
        view.findViewById(R.id.close_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Bundle bundle = getArguments();
        // With no arguments, for example when the fragment was shown without going through
        // showDialog, the dialog closes at once.
        if (bundle == null) {
            dismiss();
            return;
        }
        AdPoJo adPoJo = (AdPoJo) bundle.getSerializable("xzDJ82iMCrP&]H");
        // A missing AdPoJo or an empty nativeTemplateMedia leaves nothing to request, so the
        // dialog closes.
        if (adPoJo == null || TextUtils.isEmpty(adPoJo.nativeTemplateMedia)) {
            dismiss();
            return;
        }

        final RelativeLayout adRelativeLayout = view.findViewById(R.id.ad_rl);
        ydAdManager.setOnNativeTemplateClickListener(new YdAdManager.OnNativeTemplateClickListener() {
            @Override
            public void onAdDisplay(List<View> viewList) {
                // The ad area stays hidden until an ad arrives; only the first view in the list is
                // added.
                view.findViewById(R.id.ad_rl_).setVisibility(View.VISIBLE);
                adRelativeLayout.addView(viewList.get(0));
            }

            @Override
            public void onAdFailed(YdError ydError) {
                dismiss();
            }

            @Override
            public void onAdClick(int type, String id) {
                // A click only sets the flag; the dialog closes on the next onResume.
                isClick = true;
            }

            @Override
            public void onAdClose(View clickView) {
                dismiss();
            }
        });
        // DensityUtils is given the activity before dip2px converts 88 dp to pixels for the
        // request.
        DensityUtils.setAppContext(getActivity());
        ydAdManager.requestNativeTemplate(adRelativeLayout, adPoJo.nativeTemplateMedia, DensityUtils.dip2px(88.0f), 1.32f);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on the first show, when the flag is still false; after an ad click it
        // is true, so returning to this screen closes the dialog.
        if (isClick) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The ad is destroyed and the listener told before the fragment is removed.
        if (ydAdManager != null) {
            ydAdManager.destroy();
        }
        if (onDismiss != null) {
            onDismiss.dismiss();
        }
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A cancel by back or an outside touch does not pass through dismiss(), so the same
        // cleanup and callback are repeated here.
        super.onCancel(dialog);
        if (ydAdManager != null) {
            ydAdManager.destroy();
        }
        if (onDismiss != null) {
            onDismiss.dismiss();
        }
    }

    /**
     * Optional; while it is null, nobody is notified of a close.
     */
    private OnDismiss onDismiss;

    /**
     * Callback run from dismiss(), before the fragment is removed, and from a cancel (back or
     * outside touch).
     */
    public interface OnDismiss {
        void dismiss();
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

}
