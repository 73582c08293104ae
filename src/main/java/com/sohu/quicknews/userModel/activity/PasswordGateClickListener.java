/*
 * Detects a fast run of taps on a view and then asks for a numeric password in a dialog. The tap
 * state lives on the activity fields pwdFirstClickTime and pwdClickCount, which this listener both
 * reads and resets. A value of -1 means no run is in progress. A run continues while each tap
 * comes at most 2000 ms after the one before, and the eighth tap opens the dialog. On confirm,
 * accepted input stores the current time under "ver_timestamp" through SpUtil.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.sohu.commonLib.utils.SpUtil;
import com.sohu.uilib.widget.toast.ToastUtils;

class PasswordGateClickListener implements View.OnClickListener {
    final UserAboutActivity activity;

    PasswordGateClickListener(UserAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The first tap of a run takes the current time as its reference, so its gap is 0 and it
        // counts.
        if (activity.pwdFirstClickTime == -1) {
            activity.pwdFirstClickTime = currentTime;
        }
        if (currentTime - activity.pwdFirstClickTime <= 2000) {
            activity.pwdClickCount++; //在2秒之内增加计数
            // The reference moves to every tap, so the 2-second limit is between consecutive taps:
            // taps at 0, 1.5, 3 and 4.5 s all count.
            activity.pwdFirstClickTime = currentTime;
            if (activity.pwdClickCount >= 8) {
                // Resetting before the dialog opens means later taps must build a fresh run of
                // eight.
                activity.pwdClickCount = 0;
                activity.pwdFirstClickTime = -1;
                final EditText editText = new EditText(activity.mContext);
                editText.setHint("please input password");
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                new AlertDialog.Builder(activity.mContext).setTitle("温馨提示")
                        .setView(editText)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Accepted input shows a toast and saves the time; any other input
                                // only shows a toast.
                                String password = editText.getText().toString();
                                if (password.equals("")) {
                                    ToastUtils.makeToast(activity.mContext, "校验通过", 0f).display();
                                    SpUtil.getInstance().putLong("ver_timestamp", System.currentTimeMillis());
                                } else {
                                    ToastUtils.makeToast(activity.mContext, "密码错误", 0f).display();
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel closes the dialog without writing any stored value.
                                dialog.dismiss();
                            }
                        }).show();
            }
        } else { //重新开始计数
            // A gap over 2000 ms drops the run, and this tap is not counted, so the next tap
            // starts again at 1.
            activity.pwdClickCount = 0;
            activity.pwdFirstClickTime = -1;
        }
    }
}
