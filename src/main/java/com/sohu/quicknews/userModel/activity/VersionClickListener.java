/*
 * Counts taps on the version label using counters kept on UserAboutActivity, and after eight taps,
 * each within 2000 ms of the last, opens a password dialog with masked input. On confirm, the
 * entered text is checked; a match stores the current time under "ver_timestamp" and shows a pass
 * toast, anything else shows a wrong-password toast.
 */
package com.sohu.quicknews.userModel.activity;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.sohu.commonLib.utils.SPUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

class VersionClickListener implements View.OnClickListener {

    final UserAboutActivity activity;

    VersionClickListener(UserAboutActivity userAboutActivity) {
        this.activity = userAboutActivity;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // -1 means no cycle is running; seeding the time here makes the gap 0, so this first tap
        // counts as one of the eight.
        if (activity.versionLastClickTime == -1) {
            activity.versionLastClickTime = currentTimeMillis;
        }
        // 两秒内连续点击8次 弹出密码校验框
        if (currentTimeMillis - activity.versionLastClickTime <= 2000) {
            activity.versionClickCount++;
            activity.versionLastClickTime = currentTimeMillis;
            // Example: taps at 0, 300, 600 … 2100 ms are each within 2000 ms of the previous one
            // and reach 8 on the eighth tap; the limit applies between consecutive taps, not to
            // the whole run.
            if (activity.versionClickCount >= 8) {
                // 重置状态
                activity.versionClickCount = 0;
                activity.versionLastClickTime = -1;
                EditText editText = new EditText(activity);
                editText.setHint("please input password");
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                new AlertDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setView(editText)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (editText.getText().toString().equals("")) {
                                    UINormalToast.makeText(activity, "校验通过", 0).show();
                                    SPUtil.INSTANCE.putLong("ver_timestamp", System.currentTimeMillis());
                                } else {
                                    UINormalToast.makeText(activity, "密码错误", 0).show();
                                }

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else { // 超时重新计时
            // A gap over 2000 ms drops the cycle and does not count this tap, so the next tap
            // starts again from one.
            activity.versionClickCount = 0;
            activity.versionLastClickTime = -1;
        }
    }
}
