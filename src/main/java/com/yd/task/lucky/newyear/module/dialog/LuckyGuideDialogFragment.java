/*
 * Shows a full-screen, non-cancelable two-step guide built from the first two images of a
 * MainResultPoJo. showDialog puts the pojo into the arguments bundle; onCreateView inflates the
 * layout and loadData reads the pojo back. loadData loads both images and wires the taps so the
 * first image gives way to the second, and the second closes the dialog. dismiss notifies the
 * optional OnDismiss callback before closing.
 */
package com.yd.task.lucky.newyear.module.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.pojo.main.MainResultPoJo;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 引导弹框
 */
public class LuckyGuideDialogFragment extends DialogFragment {
    /**
     * Public and also settable through setOnDismiss; called from dismiss before the dialog closes.
     */
    public OnDismiss onDismiss;

    @Override
    public void onStart() {
        super.onStart();
        // Full display size, translucent status bar on KitKat and later, translucent black
        // backdrop, and no cancel by back or outside touch, so only the taps in loadData close the
        // dialog.
        DisplayMetrics dm = new DisplayMetrics();
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(getActivity());
        Window window = getDialog().getWindow();
        if (weakReference.get() != null && window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            weakReference.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, dm.heightPixels);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    /**
     * 显示弹框
     */
    public void showDialog(FragmentManager fm, MainResultPoJo mainResultPoJo) {
        // Ignored when this instance already has a dialog or no manager is given.
        if (getDialog() != null || fm == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("xzDJ82iMCrP&]H", mainResultPoJo);
        setArguments(bundle);

        try {
            // The tag is a random number from 0 to 4999; a failed show leaves a retry toast
            // instead of a crash.
            show(fm, "" + new Random().nextInt(5000));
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_new_year_dialog_guide, null);
        loadData(view);
        return view;
    }

    private void loadData(View fatherView) {
        // Missing arguments or a missing pojo close the dialog right away, and onCreateView still
        // returns the inflated view.
        Bundle bundle = getArguments();
        if (bundle == null) {
            dismiss();
            return;
        }

        MainResultPoJo mainResultPoJo = (MainResultPoJo) bundle.getSerializable("xzDJ82iMCrP&]H");
        if (mainResultPoJo == null) {
            dismiss();
            return;
        }
        ImageView guideImageView = fatherView.findViewById(R.id.guide_iv);
        ImageView guideTwoImageView = fatherView.findViewById(R.id.guide_two_iv);

        guideImageView.setVisibility(View.VISIBLE);
        // The second image is INVISIBLE rather than GONE, so it keeps its place in the layout
        // until its turn.
        guideTwoImageView.setVisibility(View.INVISIBLE);
        // At least two guide images are needed and with fewer the dialog closes; images beyond the
        // second are never shown.
        if (mainResultPoJo.guides.size() < 2) {
            dismiss();
            return;
        }
        ImageLoadManager.getInstance().loadBigImage(mainResultPoJo.guides.get(0), guideImageView);
        ImageLoadManager.getInstance().loadBigImage(mainResultPoJo.guides.get(1), guideTwoImageView);

        guideImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap removes the first image (GONE) and reveals the second.
                guideImageView.setVisibility(View.GONE);
                guideTwoImageView.setVisibility(View.VISIBLE);
            }
        });

        guideTwoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the second image ends the guide.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The callback fires on every dismiss, including the early ones from loadData.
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
