/*
 * Shows a full-screen dialog that hosts a single native template ad. showDialog passes the AdPoJo
 * through the arguments. loadAd reads it, wires the close button and asks YdAdManager to render
 * the ad into the container. The listener shows the ad wrapper when the ad is displayed and closes
 * the dialog when the ad fails or is closed. An ad click sets isClick, so onResume closes the
 * dialog when the user comes back. Cancel and dismiss both destroy the ad manager and notify the
 * optional OnDismiss.
 */
package com.yd.task.lucky.newyear.module.dialog;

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

import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.third.YdAdManager;
import com.yd.base.util.DensityUtils;
import com.yd.config.exception.YdError;
import com.yd.task.lucky.newyear.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class RedPackageAdDialogFragment extends DialogFragment {
    /**
     * There is one manager per dialog, and it is destroyed on every close path.
     */
    private final YdAdManager ydAdManager = new YdAdManager();
    private boolean isClick;

    private OnDismiss onDismiss;

    public void showDialog(FragmentManager fragmentManager, AdPoJo adPoJo) {
        if (getDialog() != null || fragmentManager == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("xzDJ82iMCrP&]H", adPoJo);
        setArguments(bundle);
        try {
            this.show(fragmentManager, "" + new Random().nextInt(5000));
        } catch (Exception e) {
            try {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        WeakReference<FragmentActivity> weakReference = new WeakReference<FragmentActivity>(getActivity());
        Window window = getDialog().getWindow();
        if (weakReference.get() != null && window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            weakReference.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, dm.heightPixels);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            // Unlike the tip dialog, a back press or an outside tap cancels this one, and that
            // path goes through onCancel.
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_new_year_dialog_red_package, null);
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

        Bundle savedInstanceState = getArguments();
        if (savedInstanceState == null) {
            dismiss();
            return;
        }
        AdPoJo adPoJo = (AdPoJo) savedInstanceState.getSerializable("xzDJ82iMCrP&]H");
        // A missing ad or an empty template media value closes the dialog before any request is
        // made.
        if (adPoJo == null || TextUtils.isEmpty(adPoJo.nativeTemplateMedia)) {
            dismiss();
            return;
        }

        final RelativeLayout adRelativeLayout = view.findViewById(R.id.ad_rl);
        ydAdManager.setOnNativeTemplateClickListener(new YdAdManager.OnNativeTemplateClickListener() {
            @Override
            public void onAdDisplay(List<View> views) {
                // The wrapper stays hidden until the ad has rendered, and only the first returned
                // view is added.
                view.findViewById(R.id.ad_rl_).setVisibility(View.VISIBLE);
                adRelativeLayout.addView(views.get(0));
            }

            @Override
            public void onAdFailed(YdError error) {
                dismiss();
            }

            @Override
            public void onAdClick(int i, String s) {
                // The click does not close the dialog right away. Closing waits until onResume
                // runs after the user returns.
                isClick = true;
            }

            @Override
            public void onAdClose(View view) {
                dismiss();
            }
        });
        // DensityUtils gets a context here, before dip2px turns 88 dp into pixels for the request.
        DensityUtils.setAppContext(getActivity());
        ydAdManager.requestNativeTemplate(adRelativeLayout, adPoJo.nativeTemplateMedia, DensityUtils.dip2px(88.0F), 1.32F);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isClick) {
            dismiss();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel does not pass through the dismiss override below, so the ad cleanup and the
        // callback are repeated here.
        if (ydAdManager != null) {
            ydAdManager.destroy();
        }
        if (onDismiss != null) {
            onDismiss.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The ad is released before the fragment is removed.
        if (ydAdManager != null) {
            ydAdManager.destroy();
        }
        if (onDismiss != null) {
            onDismiss.dismiss();
        }
        super.dismiss();
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }

    public interface OnDismiss {
        void dismiss();
    }
}
