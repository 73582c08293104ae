/*
 * Shows a full-screen, dimmed dialog whose body is a WebView filled with rule HTML requested
 * through LuckyHttpDataStorage. showDialog shows it under a random tag. onStart sizes and dims the
 * window, and onCreateView inflates the layout, then starts the request and wires the close
 * button. The reply is parsed as JSON, and its "data" string is loaded into the WebView. Parse and
 * request errors are swallowed and leave the page blank; the close button, back or an outside
 * touch ends the dialog.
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
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yd.task.lucky.R;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONObject;

public class RuleDialogFragment extends DialogFragment {

    public void showDialog(FragmentManager fm) {
        // Shows only when the dialog is not already up and a manager was given; if show throws, a
        // retry toast is shown instead.
        if (getDialog() == null && fm != null) {
            try {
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
        // Without an activity or a window the default size and background are kept.
        if (context.get() == null || dialogWindow == null) {
            return;
        }
        // 实现沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        context.get().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display size in pixels plus a half-transparent black background make the dialog
        // cover the screen.
        dialogWindow.setLayout(metrics.widthPixels, metrics.heightPixels);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_dialog_mall_rule, null);
        requestRule(view);
        return view;
    }

    private void requestRule(View view) {
        final WebView ruleWebView = view.findViewById(R.id.web_v);
        // Requests the rules with the type argument 11 and fills the WebView captured above when
        // the reply arrives.
        LuckyHttpDataStorage.getInstance().requestRule(11, new LuckyHttpDataStorage.OnHttpDataListener<String>() {
            @Override
            public void resort(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString gives an empty string for a missing key, so the page is loaded
                    // empty rather than throwing.
                    String data = jsonObject.optString("data");
                    // The null base and history URLs load the HTML as inline data, read as utf-8.
                    ruleWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                } catch (Exception ignore) {
                }
            }

            // Request errors are ignored too; the dialog stays open with no content until the user
            // closes it.
            @Override
            public void error(Exception e) {

            }
        });

        view.findViewById(R.id.close_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
