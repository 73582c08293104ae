/*
 * Compound row that inflates task_read_articles into this LinearLayout and exposes setters for its
 * leading text, coin count and trailing text. Each constructor runs initView, so the three cached
 * TextViews exist before any setter is called.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;

public class TaskCommonView extends LinearLayout{

    private TextView firstTxtView;
    private TextView coinsView;
    private TextView lastTxtView;

    public TaskCommonView(Context context) {
        super(context);
        initView();
    }

    public TaskCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TaskCommonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        // Attaches the inflated children to this view, which the three findViewById lookups depend
        // on.
        LayoutInflater.from(getContext()).inflate(R.layout.task_read_articles, this);

        firstTxtView = (TextView) findViewById(R.id.task_view_f_tv);
        coinsView = (TextView) findViewById(R.id.task_read_articles_coins);
        lastTxtView = (TextView) findViewById(R.id.task_view_l_tv);
    }

    /**
     * A null or empty value returns early and leaves the current text unchanged, so the view
     * cannot be cleared this way. The two text setters below behave the same.
     */
    public void setCoinsNum(String coins) {
        if (TextUtils.isEmpty(coins)) {
            return;
        }
        coinsView.setText(coins);
    }

    public void setFirstTxt(String firstTxt) {
        if (TextUtils.isEmpty(firstTxt)) {
            return;
        }
        firstTxtView.setText(firstTxt);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the trailing text
     * only.
     */
    public void setLastTvState(int state){
        lastTxtView.setVisibility(state);
    }

    public void setLastTxt(String lastTxt) {
        if (TextUtils.isEmpty(lastTxt)) {
            return;
        }
        lastTxtView.setText(lastTxt);
    }

}
