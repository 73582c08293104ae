/*
 * Shows a full-screen dialog that can be cancelled and displays rule HTML fetched from the server
 * in a WebView. onCreateView inflates the layout, then requestRule starts the fetch and wires the
 * close button. When the response arrives, its JSON is parsed and the HTML is loaded. Unlike the
 * other dialogs, this one takes no arguments.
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
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONObject;

public class RuleDialogFragment extends DialogFragment {

    /**
     * A second call while the dialog exists, or a call with a null manager, does nothing. The
     * random tag and the retry toast work as in the other dialogs.
     */
    public void showDialog(FragmentManager fragmentManager) {
        if (getDialog() != null || fragmentManager == null) {
            return;
        }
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
        // The dialog fills the display with a half-transparent black background, and a back press
        // or an outside tap cancels it.
        if (weakReference.get() != null && window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            weakReference.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, dm.heightPixels);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_new_year_dialog_mall_rule, null);
        requestRule(view);
        return view;
    }

    private void requestRule(View view) {
        final WebView ruleWebView = (WebView) view.findViewById(R.id.web_v);
        // The response is a JSON string whose data field holds the HTML body. A parse failure or a
        // request error leaves the WebView as it was.
        LuckyNewYearHttpDataStorage.getInstance().requestRule(11, new LuckyNewYearHttpDataStorage.OnHttpDataListener<String>() {
            @Override
            public void resort(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // optString returns an empty string when data is missing, so an empty page is
                    // loaded instead of an exception being thrown.
                    s = jsonObject.optString("data");
                    // A null base URL is passed, so the HTML is loaded without a base for relative
                    // links.
                    ruleWebView.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                } catch (Exception e) {
                }
            }

            @Override
            public void error(Exception exception) {
            }
        });

        // The close button is the only control in this view, and the WebView does not need to have
        // loaded for it to work.
        view.findViewById(R.id.close_ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
