/*
 * Shows one vote option as a progress bar with its name, its percentage and a check icon. Each
 * constructor inflates the same layout and caches its child views. setData highlights the option
 * in blue when it is the user's pick and grey otherwise, then sets the bar and the percent text
 * from the option's share of the total votes.
 */
package com.sohu.businesslibrary.guessModel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.guessModel.bean.VoteBean;

public class PointProgressView extends FrameLayout {

    private ProgressBar progressBar;
    private TextView titleText;
    private TextView percentText;
    private ImageView checkedIcon;
    /**
     * Kept to load drawables and colors in setData.
     */
    private Context context;

    public PointProgressView(@NonNull Context context) {
        super(context);
        this.context = context;
        View.inflate(context, R.layout.view_vote_progress_option, this);
        findViews();
    }

    public PointProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View.inflate(context, R.layout.view_vote_progress_option, this);
        findViews();
    }

    public PointProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View.inflate(context, R.layout.view_vote_progress_option, this);
        findViews();
    }


    private void findViews() {
        progressBar = findViewById(R.id.pb_option);
        titleText = findViewById(R.id.tv_point_name);
        percentText = findViewById(R.id.tv_point_percent);
        checkedIcon = findViewById(R.id.iv_point_checked);
    }

    /**
     * An option counts as checked when checkedPoint equals its id; a null option returns before
     * any view is changed.
     */
    public void setData(VoteBean.Option option, int total, int checkedPoint) {
        if (option == null) {
            return;
        }
        titleText.setText(option.getName());
        if (checkedPoint == option.getId()) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.vote_progressbar_blue));
            titleText.setTextColor(context.getResources().getColor(R.color.cl_4A70FF));
            checkedIcon.setVisibility(View.VISIBLE);
        } else {
            progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.vote_progressbar_grey));
            titleText.setTextColor(context.getResources().getColor(R.color.cl_black1));
            checkedIcon.setVisibility(View.GONE);
        }
        // When total is zero or negative, the colors and icon are updated but the bar and the
        // percent text are not touched, which avoids dividing by zero.
        if (total <= 0) {
            return;
        }
        // Float math avoids integer division and Math.round gives the nearest whole percent; for
        // example, 1 vote of 3 is 33.33, which becomes 33, and 2 of 3 is 66.67, which becomes 67.
        int percent = Math.round((option.getUserCount() * 100f / total));
        progressBar.setProgress(percent);
        percentText.setText(percent + "%");


    }
}
