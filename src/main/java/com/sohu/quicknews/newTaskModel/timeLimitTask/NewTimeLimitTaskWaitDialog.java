/*
 * Shows a waiting dialog for a time-limited task: a title, subtitle, rule text, and a
 * countdown-style time split into four single-digit cells. The text values and the button's route
 * action come from the static show method and are stored in fields before the views are filled in.
 * The button routes its action only when the action is not empty, and dismisses the dialog in
 * every case.
 */
package com.sohu.quicknews.newTaskModel.timeLimitTask;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class NewTimeLimitTaskWaitDialog extends BaseUIDialog {

    private View mCloseBtn;
    private TextView tv_title, tv_subtitle, tv_tens_hour, tv_ones_hour, tv_tens_minute, tv_ones_minute, tv_content;
    private UIButton new_time_limit_btn;

    private String title, subTitle, timeText, rule, btText, btAction;

    /**
     * Private, so every instance is made by the static show method.
     */
    private NewTimeLimitTaskWaitDialog(Context context, String title, String subTitle, String timeText, String rule, String btText, String btAction) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.timeText = timeText;
        this.rule = rule;
        this.btText = btText;
        this.btAction = btAction;

        setContentView(R.layout.dialog_new_time_limit_task_wait);

        mCloseBtn = findViewById(R.id.mCloseBtn);
        tv_title = findViewById(R.id.tv_title);
        tv_subtitle = findViewById(R.id.tv_subtitle);
        tv_tens_hour = findViewById(R.id.tv_tens_hour);
        tv_ones_hour = findViewById(R.id.tv_ones_hour);
        tv_tens_minute = findViewById(R.id.tv_tens_minute);
        tv_ones_minute = findViewById(R.id.tv_ones_minute);
        tv_content = findViewById(R.id.tv_content);
        new_time_limit_btn = findViewById(R.id.new_time_limit_btn);

        mCloseBtn.setOnClickListener(v -> dismiss());
        new_time_limit_btn.setOnClickListener(v -> {
            // An empty or null action skips routing and only closes the dialog.
            if (!TextUtils.isEmpty(this.btAction)){
                ActionRouter.route(getContext(), this.btAction);
            }
            dismiss();
        });
        tv_title.setText(this.title);
        tv_subtitle.setText(this.subTitle);
        tv_content.setText(this.rule);
        new_time_limit_btn.setText(this.btText);
        // The four cells are read as hour tens, hour units, minute tens and minute units, taken in
        // that order from the first four characters of timeText.
        tv_tens_hour.setText(getTimeStrAtIndex(0));
        tv_ones_hour.setText(getTimeStrAtIndex(1));
        tv_tens_minute.setText(getTimeStrAtIndex(2));
        tv_ones_minute.setText(getTimeStrAtIndex(3));
    }

    /**
     * Returns the character at the index as a string, or "0" when timeText is null or too short.
     * So "0930" fills the cells as 0, 9, 3, 0, and "93" fills them as 9, 3, 0, 0. Characters
     * beyond the fourth are never shown.
     */
    private String getTimeStrAtIndex(int index) {
        if (this.timeText == null){
            return "0";
        }
        if (this.timeText.length() > index){
            return "" + this.timeText.toCharArray()[index];
        } else {
            return "0";
        }
    }

    public static void show(Context context, String title, String subTitle, String timeText, String rule, String btText, String btAction) {
        NewTimeLimitTaskWaitDialog dialog = new NewTimeLimitTaskWaitDialog(context, title, subTitle, timeText, rule, btText, btAction);
        dialog.show();
    }

}
