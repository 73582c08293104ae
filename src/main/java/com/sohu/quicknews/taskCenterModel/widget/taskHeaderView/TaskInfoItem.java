/*
 * Builds one labeled value cell of the task header: a number, a title and an optional divider.
 * Their initial text and the divider setting come from the TaskInfoItem attributes, and the public
 * setters then update the text and colors.
 */
package com.sohu.quicknews.taskCenterModel.widget.taskHeaderView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.quicknews.R;

/**
 * 任务头部的数值信息项
 *
 */
public class TaskInfoItem extends RelativeLayout {

    /**
     * Root of the inflated item layout, used to find the three children.
     */
    private View contentView;

    public TextView numberText;
    public TextView titleText;
    private View dividerView;

    /**
     * This constructor inflates the layout with default attribute values.
     */
    public TaskInfoItem(Context context) {
        super(context);
        initView(context, null);
    }

    public TaskInfoItem(Context context, AttributeSet attrs) {
        super(context,  attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        // Attaches the item layout to this view, so the child lookups below search this item only.
        contentView = LayoutInflater.from(context).inflate(R.layout.widge_task_head_item_view,this);

        // When attrs is null (the one-argument constructor), no XML values are found and the
        // defaults below apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TaskInfoItem);

        // Attributes are read by their raw index in the styleable array: 1 is the number, 4 is the
        // title and 0 is the divider flag. Changing the attribute order in the styleable changes
        // which value each read picks up.
        String numberText_ = typedArray.getString(1);
        String titleText_ = typedArray.getString(4);
        // The divider is shown unless the attribute explicitly turns it off.
        boolean isShowDivider = typedArray.getBoolean(0 , true);


        dividerView = contentView.findViewById(R.id.divider);
        numberText = contentView.findViewById(R.id.number_text);
        titleText = contentView.findViewById(R.id.title_text);

        if(isShowDivider){
            dividerView.setVisibility(View.VISIBLE);
        }else{
            dividerView.setVisibility(View.GONE);
        }

        numberText.setText(numberText_);
        titleText.setText(titleText_);

        // Recycled only after every value has been read, since a TypedArray cannot be used after
        // recycle.
        typedArray.recycle();
    }


    public void setNumberText(String text){
        this.numberText.setText(text);
    }

    public void setTitleText(String text){
        this.titleText.setText(text);
    }

    public void setTitleTextColor(int color){
        this.titleText.setTextColor(color);
    }

    public void setNumberTextColor(int color){
        this.numberText.setTextColor(color);
    }

    public void setDiverColor(int color){
        this.dividerView.setBackgroundColor(color);
    }

}
