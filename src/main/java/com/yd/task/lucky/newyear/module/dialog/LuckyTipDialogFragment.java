/*
 * Shows a full-screen dialog that asks the user to confirm redeeming a mall item, reports the
 * exchange, and then switches to a result state. showDialog stores the MallPoJo in the arguments.
 * onCreateView reads it back in loadData, fills in the texts and attaches the item to the right
 * button as a tag. The isExchange flag is set only when the server answers with code 200, and it
 * changes what both buttons do. Before success, left cancels and right submits; after success,
 * left copies the exchange code and right opens the records list. Each call to dismiss passes
 * isExchange to the optional OnDismissListener.
 */
package com.yd.task.lucky.newyear.module.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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

import com.yd.task.lucky.newyear.Navigator;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.helper.LuckyNewYearHttpDataStorage;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyTipPoJo;
import com.yd.task.lucky.newyear.pojo.exchange.mall.MallPoJo;
import com.yd.task.manager.module.web.WebActivity;
import com.yd.task.manager.module.web.WebBarStylePoJo;

import java.lang.ref.WeakReference;
import java.util.Random;

public class LuckyTipDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView titleTextView;
    private TextView descTextView;
    private Button leftButton;
    private Button rightButton;
    private OnDismissListener onDismissListener;
    private boolean isExchange;

    public void showDialog(FragmentManager fragmentManager, MallPoJo tipPoJo) {
        // A second call on an instance whose dialog already exists does nothing, and so does a
        // null manager.
        if (getDialog() != null || fragmentManager == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The item is passed through the arguments Bundle under this key, and loadData reads it
        // back with the same key, so the two keys must stay equal.
        bundle.putSerializable("xzDJ82iMCrP&]H", tipPoJo);
        setArguments(bundle);
        try {
            // The tag is a random number from 0 to 4999, so two dialogs can get the same tag. If
            // show throws, a short retry toast appears, but only while the fragment still has an
            // activity.
            show(fragmentManager, "" + new Random().nextInt(5000));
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
        // Sizes the window to the full display and sets a dimmed background. Nothing is changed
        // when there is no activity or no window.
        WeakReference<FragmentActivity> weakReference = new WeakReference<FragmentActivity>(getActivity());
        Window window = getDialog().getWindow();
        if (weakReference.get() != null && window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            weakReference.get().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window.setLayout(dm.widthPixels, dm.heightPixels);
            // #80000000 is black with alpha 0x80, which is 128 of 255 or about 50% opacity.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
            // Neither a back press nor an outside tap closes this dialog, so only the button
            // handlers reach dismiss.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.lucky_new_year_dialog_tip, null);
        loadData(view);
        return view;
    }

    /**
     * Missing arguments or a missing item close the dialog before any view is filled in.
     */
    private void loadData(View view) {
        Bundle savedInstanceState = getArguments();
        if (savedInstanceState == null) {
            dismiss();
            return;
        }
        final MallPoJo tipPoJo = (MallPoJo) savedInstanceState.getSerializable("xzDJ82iMCrP&]H");
        if (tipPoJo == null) {
            dismiss();
            return;
        }
        // Each time the view is built, the dialog starts again in the confirm state.
        isExchange = false;
        titleTextView = (TextView) view.findViewById(R.id.title_tv);
        descTextView = (TextView) view.findViewById(R.id.desc_tv);
        leftButton = (Button) view.findViewById(R.id.left_btn);
        rightButton = (Button) view.findViewById(R.id.right_btn);

        titleTextView.setText("确定要兑换么？");
        // The two values are joined with no separator. For example, integral 100 gives the price
        // text followed directly by the unit.
        descTextView.setText(String.format("该商品消耗%s%s", tipPoJo.integral, tipPoJo.unit));
        leftButton.setText("取消");
        rightButton.setText("确定");

        // Keeping the item as the button's tag lets rightButtonClick get it back without an extra
        // field.
        rightButton.setTag(tipPoJo);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == leftButton) {
            leftButtonClick(v);
        } else if (v == rightButton) {
            rightButtonClick(v);
        }
    }

    /**
     * In the result state, the left button's tag holds the exchange code set in the success
     * branch. That code is copied as plain text before the dialog closes.
     */
    private void leftButtonClick(final View view) {
        if (isExchange) {
            ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("playerId", (String) view.getTag());
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
            }
        }
        dismiss();
    }

    private void rightButtonClick(final View view) {
        MallPoJo tag = (MallPoJo) view.getTag();
        // The button is disabled at once so repeated taps cannot send more requests while one is
        // pending. Both callbacks enable it again.
        view.setEnabled(false);
        if (isExchange) {
            Navigator.getInstance().navigateToMallRecordsListActivity(view.getContext());
            dismiss();
            return;
        }
        rightButton.setText("兑换中");
        leftButton.setEnabled(false);
        String exchangeId = tag.exchangeId;
        LuckyNewYearHttpDataStorage.getInstance().reportExchange(exchangeId, new LuckyNewYearHttpDataStorage.OnHttpDataListener<LuckyTipPoJo>() {
            @Override
            public void resort(LuckyTipPoJo tipPoJo) {
                view.setEnabled(true);
                leftButton.setEnabled(true);
                // Only code 200 counts as success. Any other code restores the label and keeps the
                // confirm state, so the user can try again.
                if (tipPoJo.code == 200) {
                    isExchange = true;
                    // With no exchange code, the returned url is opened and the dialog closes with
                    // isExchange true. When isBrowser is set, the url goes to the system browser;
                    // otherwise it opens in WebActivity with a white bar and black icons.
                    if (TextUtils.isEmpty(tipPoJo.exchangeCode)) {
                        if (tipPoJo.isBrowser) {
                            Uri uri = Uri.parse(tipPoJo.url);
                            Intent intent = new Intent();
                            //Intent的动作是打开系统默认的浏览器
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            intent.addCategory(Intent.CATEGORY_DEFAULT);

                            //Intent的数据是网址
                            intent.setData(uri);
                            startActivity(intent);
                        } else {
                            WebBarStylePoJo webBarStylePoJo = new WebBarStylePoJo();
                            webBarStylePoJo.backgroundColor = "#FFFFFF";
                            webBarStylePoJo.iconColor = "#000000";
                            WebActivity.launch(getActivity(), tipPoJo.url, webBarStylePoJo);
                        }
                        dismiss();
                    } else {
                        // With a code, the dialog stays open in the result state. The code is
                        // stored as the left button's tag so the copy action can read it.
                        leftButton.setText("复制");
                        rightButton.setText("查看详情");
                        titleTextView.setText(tipPoJo.tip + "");
                        descTextView.setText(String.format("兑换码: %s", tipPoJo.exchangeCode));
                        leftButton.setTag(tipPoJo.exchangeCode);
                        descTextView.getPaint().setFakeBoldText(true);
                    }
                } else {
                    rightButton.setText("确定");
                }
            }

            @Override
            public void error(Exception exception) {
                // A failed request restores both buttons and the label, and isExchange keeps its
                // value.
                view.setEnabled(true);
                leftButton.setEnabled(true);
                rightButton.setText("确定");
            }
        });
    }

    public void setDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The listener runs before the fragment is removed. The early exits in loadData reach it as
     * well, and they pass false.
     */
    @Override
    public void dismiss() {
        if (onDismissListener != null) {
            onDismissListener.dismiss(isExchange);
        }
        super.dismiss();
    }

    public interface OnDismissListener {
        void dismiss(boolean isExchange);
    }
}
