/*
 * A settings section header that inflates setting_title_item into itself and shows text on its
 * tv_title view. When XML attributes are present, titleText from them is shown right after
 * inflation.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonlibrary.R;

public class UISettingTitleItem extends RelativeLayout {
    private Context context;
    private View titleContainer;
    private TextView titleView;
    private String titleText;

    public UISettingTitleItem(Context context) {
        // The delegated constructor already stores context and inflates; the repeat initView call
        // does nothing because titleContainer is no longer null.
        this(context, null);
        this.context = context;
        initView();
    }

    public UISettingTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        // The one-argument path passes null attrs and skips attribute reading, leaving the title
        // empty until setTitle is called.
        if (attrs != null) {
            readAttributes(context, attrs);
            setTitle(titleText);
        }
    }

    private void initView() {
        if (titleContainer == null) {
            titleContainer = inflate(context, R.layout.setting_title_item, this);
            titleView = findViewById(R.id.tv_title);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UISettingTitleItem);
        titleText = array.getString(R.styleable.UISettingTitleItem_titleText);
        array.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
