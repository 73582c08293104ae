/*
 * Asks the user to confirm exchanging points for a mall item, then reports the exchange. The
 * MallPoJo given to showDialog travels through the arguments, is read in loadData, and rides on
 * the right button's tag to the click handler. The isExchange flag, set after a successful report,
 * changes both buttons: before it, left cancels and right submits; after it, left copies the
 * exchange code and right opens the exchange records. dismiss passes the flag to the listener so
 * the host knows whether an exchange happened.
 */
package com.yd.task.lucky.module.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yd.task.lucky.Navigator;
import com.yd.task.lucky.R;
import com.yd.task.lucky.helper.LuckyHttpDataStorage;
import com.yd.task.lucky.module.dialog.pojo.LuckyTipPoJo;
import com.yd.task.lucky.pojo.exchange.mall.MallPoJo;
import com.yd.task.manager.module.web.WebActivity;
import com.yd.task.manager.module.web.WebBarStylePoJo;

import java.lang.ref.WeakReference;
import java.util.Random;

public class LuckyTipDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView titleTextView;
    private TextView descTextView;
    private Button leftButton;
    private Button rightButton;
    /**
     * False until the server answers code 200; read by both button handlers and passed to the
     * dismiss listener.
     */
    private boolean isExchange;
    private OnDismissListener onDismissListener;
    /**
     * Fills the display over a half-transparent black backdrop and turns off outside-touch and
     * back-key cancelling, so the dialog closes only through its buttons.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(getActivity());
        Window dialogWindow = getDialog().getWindow();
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
     * <p>功能描述: 显示弹窗</p>
     ************************************************************************************************/
    public void showDialog(FragmentManager manager, MallPoJo mallPoJo) {
        // Ignored when a dialog already exists or the manager is null; the tag is a random number
        // below 5000, and if show throws a "please retry" toast is shown instead.
        if (this.getDialog() != null || manager == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("xzDJ82iMCrP&]H", mallPoJo);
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
        View view = View.inflate(getContext(), R.layout.lucky_dialog_tip, null);
        loadData(view);
        return view;
    }

    /*************************************************************************************************
     * <p>功能描述: 初始化控件、加载数据</p>
     ************************************************************************************************/
    private void loadData(View view) {
        // Closes the dialog when the arguments or the item are missing. Otherwise it asks "Are you
        // sure to exchange?" with the cost built from integral and unit, e.g. "costs 100points"
        // for 100 and points, and labels the buttons Cancel and Confirm.
        Bundle bundle = getArguments();
        if (bundle == null) {
            dismiss();
            return;
        }

        MallPoJo mallPoJo = (MallPoJo) bundle.getSerializable("xzDJ82iMCrP&]H");
        if (mallPoJo == null) {
            dismiss();
            return;
        }
        // Resets the flag, so a freshly built view always starts in the confirm state.
        isExchange = false;
        // 界面数据
        titleTextView = view.findViewById(R.id.title_tv);
        descTextView = view.findViewById(R.id.desc_tv);
        leftButton = view.findViewById(R.id.left_btn);
        rightButton = view.findViewById(R.id.right_btn);
        // 数据渲染
        titleTextView.setText("确定要兑换么？");
        descTextView.setText(String.format("该商品消耗%s%s", mallPoJo.integral, mallPoJo.unit));
        leftButton.setText("取消");
        rightButton.setText("确定");
        // The item rides on the right button so rightButtonClick can read its exchangeId without a
        // field.
        rightButton.setTag(mallPoJo);
        // 设置点击事件
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /*************************************************************************************************
     * <p>功能描述: 点击事件</p>
     ************************************************************************************************/
    @Override
    public void onClick(View view) {

        if (view == leftButton) {
            leftButtonClick(view);
            return;
        }
        if (view == rightButton) {
            rightButtonClick(view);
            return;
        }
    }

    /*************************************************************************************************
     * <p>功能描述: 左键点击事件，兑换成功后复制兑换码</p>
     ************************************************************************************************/
    private void leftButtonClick(View view) {
        // After an exchange with a code, the code stored on this button's tag goes to the
        // clipboard as plain text labelled playerId; in both states the dialog then closes.
        if (isExchange) {
            ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("playerId", (String) view.getTag());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
        }
        dismiss();
    }

    /*************************************************************************************************
     * <p>功能描述: 右键点击事件</p>
     ************************************************************************************************/
    private void rightButtonClick(View view) {
        // The button disables itself at once so a second tap cannot submit twice. After an
        // exchange it opens the exchange records and closes. Otherwise it reports the exchangeId
        // while the label reads "exchanging" and the left button is disabled as well.
        MallPoJo mallPoJo = (MallPoJo) view.getTag();
        view.setEnabled(false);
        if (isExchange) {
            Navigator.getInstance().navigateToMallRecordsListActivity(view.getContext());
            dismiss();
            return;
        }
        // 提交兑换
        rightButton.setText("兑换中");
        leftButton.setEnabled(false);
        String exchangeId = mallPoJo.exchangeId;
        LuckyHttpDataStorage.getInstance().reportExchange(exchangeId, new LuckyHttpDataStorage.OnHttpDataListener<LuckyTipPoJo>() {
            @Override
            public void resort(LuckyTipPoJo result) {
                // Both buttons come back on every response, so the user can retry after a failure
                // or go on after a success.
                view.setEnabled(true);
                leftButton.setEnabled(true);
                // 兑换状态：
                if (result.code == 200) {
                    // Code 200 without an exchange code opens result.url, in an external browser
                    // when isBrowser is set, else in WebActivity with a white bar and black icons,
                    // and then closes the dialog.
                    isExchange = true;
                    // 没有兑换码
                    if ((TextUtils.isEmpty(result.exchangeCode))) {
                        if (result.isBrowser) {
                            Uri uri = Uri.parse(result.url);
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            // NEW_TASK is set on the view intent, which carries the default
                            // category and the parsed URL.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            WebBarStylePoJo webBarStylePoJo = new WebBarStylePoJo();
                            webBarStylePoJo.backgroundColor = "#FFFFFF";
                            webBarStylePoJo.iconColor = "#000000";
                            WebActivity.launch(getActivity(), result.url, webBarStylePoJo);
                        }
                        dismiss();
                        return;
                    }
                    // With a code, the buttons turn into Copy and View details, the title shows
                    // the server tip and the code is shown in bold.
                    leftButton.setText("复制");
                    rightButton.setText("查看详情");
                    titleTextView.setText(result.tip + "");
                    descTextView.setText(String.format("兑换码: %s", result.exchangeCode));
                    // The code rides on the left button so leftButtonClick can copy it.
                    leftButton.setTag(result.exchangeCode);
                    descTextView.getPaint().setFakeBoldText(true);
                } else {
                    // Any other server code keeps isExchange false and only restores the Confirm
                    // label, so tapping again resubmits.
                    rightButton.setText("确定");
                }

            }
            @Override
            public void error(Exception e) {
                // A failed request restores the same state as a non-200 answer: both buttons
                // enabled and the Confirm label back.
                view.setEnabled(true);
                leftButton.setEnabled(true);
                rightButton.setText("确定");
            }
        });
    }

    /*************************************************************************************************
     * <p>功能描述: 设置dismiss监听器</p>
     ************************************************************************************************/
    public void setDismissListener(OnDismissListener onDismissListener) {
        // Stored for dismiss; setting it again replaces the earlier listener.
        this.onDismissListener = onDismissListener;
    }

    /**
     * The listener hears first, with isExchange telling it whether the exchange succeeded, then
     * the fragment is dismissed.
     */
    @Override
    public void dismiss() {
        if (onDismissListener != null) {
            onDismissListener.dismiss(isExchange);
        }
        super.dismiss();
    }

    /**
     * Gets true only when the server answered code 200 for this dialog's exchange.
     */
    public interface OnDismissListener {
        void dismiss(boolean isExchange);
    }
}
