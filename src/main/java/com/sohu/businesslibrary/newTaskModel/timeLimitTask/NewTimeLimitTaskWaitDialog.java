/*
 * Shows a waiting dialog for a time-limited task with a title, subtitle, rule text, an action
 * button, and a four-character time spread over separate hour and minute digit views. The
 * constructor is private, so all data arrives through the static showDialog and is copied into
 * fields before the views are filled. The action button navigates through Actions when an action
 * string is set and then dismisses; the close button only dismisses.
 */
package com.sohu.businesslibrary.newTaskModel.timeLimitTask;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class NewTimeLimitTaskWaitDialog extends BaseUIDialog {

    private TextView titleView;
    private TextView subTitleView;
    private TextView tensHourView;
    private TextView onesHourView;
    private TextView tensMinuteView;
    private TextView onesMinuteView;
    private View closeButton;
    private TextView contentView6;
    private UIButton actionButton;

    private String titleText;
    private String subTitleText;
    private String ruleText;
    private String btText;
    private String timeText;
    private String btAction;

    /**
     * Fields are assigned before the layout is filled because digitAt reads timeText while the
     * digit views are set below.
     */
    private NewTimeLimitTaskWaitDialog(@NonNull Context context, String title, String subTitle,String time, String rule, String btText, String btAction) {
        super(context);
        this.titleText = title;
        this.subTitleText = subTitle;
        this.timeText = time;
        this.ruleText = rule;
        this.btText = btText;
        this.btAction = btAction;

        setContentView(R.layout.dialog_new_time_limit_task_wait);


        closeButton = findViewById(R.id.mCloseBtn);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_subtitle);
        tensHourView = findViewById(R.id.tv_tens_hour);
        onesHourView = findViewById(R.id.tv_ones_hour);
        tensMinuteView = findViewById(R.id.tv_tens_minute);
        onesMinuteView = findViewById(R.id.tv_ones_minute);
        contentView6 = findViewById(R.id.tv_content);
        actionButton = findViewById(R.id.new_time_limit_btn);

        closeButton.setOnClickListener(view -> onCloseClick(view));
        actionButton.setOnClickListener(view -> onActionClick(view));

        titleView.setText(titleText);
        subTitleView.setText(subTitleText);
        contentView6.setText(ruleText);
        actionButton.setText(btText);

        // Characters 0 and 1 fill the hour views, 2 and 3 the minute views. For time "0930" this
        // gives 0 and 9 for hours, 3 and 0 for minutes.
        tensHourView.setText(digitAt(0));
        onesHourView.setText(digitAt(1));
        tensMinuteView.setText(digitAt(2));
        onesMinuteView.setText(digitAt(3));
    }

    /**
     * Returns the character at index as a string, or "0" when timeText is null or too short, e.g.
     * "12" yields "1", "2", "0", "0". Characters are not checked to be digits.
     */
    private String digitAt(int index){
        if(timeText==null){
            return "0";
        }
        if(timeText.length()>index) {
            return timeText.toCharArray()[index]+"";
        }
        return "0";
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onActionClick(View view) {
        // A null or empty action skips navigation, but the dialog still closes.
        if(!TextUtils.isEmpty(btAction)){
            Actions.build(btAction)
            .withContext(getContext())
            .navigationWithoutResult();
        }
        dismiss();
    }


    public static void showDialog(Context context, String title, String subTitle,  String timeText,String rule, String btText, String btAction){
        NewTimeLimitTaskWaitDialog dialog = new NewTimeLimitTaskWaitDialog(context, title, subTitle,timeText, rule, btText, btAction);
        dialog.show();
    }


}
