/*
 * Shows a two-step full-screen guide from a serialized MainResultPoJo carried in the fragment
 * arguments. showDialog stores the data and shows the fragment, onStart makes the window fill the
 * screen over a dim backdrop and blocks cancelling, and onCreateView has loadData load the first
 * two guide images. Tapping the first image reveals the second, and tapping the second closes the
 * dialog.
 */
package com.yd.task.lucky.module.dialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.R;
import com.yd.task.lucky.pojo.main.MainResultPoJo;

import java.lang.ref.WeakReference;
import java.util.Random;

public class LuckyGuideDialogFragment extends DialogFragment {

    /**
     * Fills the display over a half-transparent black backdrop and turns off outside-touch and
     * back-key cancelling, so only the second tap closes the guide.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(getActivity());
        Window dialogWindow = getDialog().getWindow();
        // Skips the styling when there is no activity or no dialog window.
        if (weakReference.get() == null || dialogWindow == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 19) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        weakReference.get().getWindowManager().getDefaultDisplay().getMetrics(dm);

        dialogWindow.setLayout(dm.widthPixels, dm.heightPixels);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setCancelable(false);
    }

    /*************************************************************************************************
     * <p>功能描述: 弹出引导窗口</p>
     ************************************************************************************************/
    public void showDialog(FragmentManager manager, MainResultPoJo mainResultPoJo) {
        // Ignored when a dialog already exists or the manager is null; the tag is a random number
        // below 5000, and a failed show leaves a "please retry" toast.
        if (this.getDialog() != null || manager == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("xzDJ82iMCrP&]H", mainResultPoJo);
        setArguments(bundle);
        try {
            show(manager, "" + new Random().nextInt(5000));
        } catch (Exception e) {
            try {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e1) {
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_dialog_guide, null);
        loadData(view);
        return view;
    }

    /*************************************************************************************************
     * <p>功能描述: 加载数据</p>
     ************************************************************************************************/
    private void loadData(View view) {
        // Closes the dialog when the arguments, the data or a second guide URL are missing. Only
        // the first two entries of guides are used.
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
        ImageView guideImageView = view.findViewById(R.id.guide_iv);
        ImageView guideTwoImageView = view.findViewById(R.id.guide_two_iv);
        // The first image starts visible; INVISIBLE keeps the second one's layout space while it
        // waits.
        guideImageView.setVisibility(View.VISIBLE);
        guideTwoImageView.setVisibility(View.INVISIBLE);
        // guides must be non-null; a list with only one entry closes the dialog.
        if (mainResultPoJo.guides.size() < 2) {
            dismiss();
            return;
        }
        ImageLoadManager.getInstance().loadBigImage(mainResultPoJo.guides.get(0), guideImageView);
        ImageLoadManager.getInstance().loadBigImage(mainResultPoJo.guides.get(1), guideTwoImageView);
        guideImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the first tap only the second image is showing, so the next tap reaches
                // its listener and closes the guide.
                guideImageView.setVisibility(View.GONE);
                guideTwoImageView.setVisibility(View.VISIBLE);
            }
        });
        guideTwoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
