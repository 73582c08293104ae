/*
 * Shows five font-size buttons with one highlighted. A new choice saves the level under
 * "fontScaleKey" and posts a BaseEvent on RxBus. The constructor inflates the layout, lists the
 * buttons in order in fontViews and tags them 1 to 5. It then reads the saved level (default 2),
 * highlights its button and wires the clicks. A click swaps the highlight in selectFontView, then
 * applyFontSize saves and broadcasts.
 */
package com.sohu.uilib.component;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.widget.InnerDialog;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.base.EventTag;
import com.sohu.uilib.util.FontUtil;
import com.sohu.uilib.util.UIFontUtil;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * @des: 字体缩放Dialog
 */
public class FontDialog extends InnerDialog {

    private float fontScale;
    /**
     * Current level, 1 to 5; it also indexes fontViews as fontSize - 1.
     */
    private int fontSize;

    /**
     * Buttons in ascending size order, so list position plus one equals the tag and the level.
     */
    private LinkedList<View> fontViews;
    private View selectedView;

    private TextView smallText;
    private TextView midText;
    private TextView bigText;
    private TextView veryBigText;
    private TextView  superBigText;

    public FontDialog(Context context) {
        super(context);
        initFontView();
    }

    private void initFontView() {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_article_font_set,null);

        smallText = view.findViewById(R.id.font_small);
        midText = view.findViewById(R.id.font_mid);
        bigText = view.findViewById(R.id.font_big);
        veryBigText = view.findViewById(R.id.font_very_big);
        superBigText = view.findViewById(R.id.font_super_big);

        // Goes to the superclass directly because this class's own setContentView overloads all
        // throw.
        super.setContentView(view);

        fontViews = new LinkedList<>();
        fontViews.add(smallText);
        fontViews.add(midText);
        fontViews.add(bigText);
        fontViews.add(veryBigText);
        fontViews.add(superBigText);

        smallText.setTag(1);
        midText.setTag(2);
        bigText.setTag(3);
        veryBigText.setTag(4);
        superBigText.setTag(5);


        // The saved value must be 1 to 5, because highlightCurrentFont indexes fontViews with it
        // minus one and any other value throws IndexOutOfBoundsException.
        fontSize = SPUtil.INSTANCE.getInt("fontScaleKey",2);
        fontScale = UIFontUtil.computeFontScale(2, fontSize);
        highlightCurrentFont();
        bindClickListeners();
    }

    private void bindClickListeners() {
        Iterator it = fontViews.iterator();
        while (it.hasNext()) {
            View view = (View)it.next();
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clicking the already active button does nothing, so no duplicate event is
                    // posted.
                    if (selectedView == null || selectedView != v) {
                        selectFontView(v);
                        // The tag set in initFontView gives the level, e.g. tapping the big button
                        // yields 3.
                        int intValue = ((Integer)v.getTag()).intValue();
                        applyFontSize(intValue);
                    }
                }
            });
        }
    }

    /**
     * Activates the new button before restoring the old one to the normal background and T1 style;
     * selectedView is null only before the first highlight.
     */
    private void selectFontView(View view) {
        view.setBackgroundResource(R.drawable.img_setting_fontsize_activated);
        ((TextView) view).setTextAppearance(this.context, R.style.H3);
        if (selectedView != null) {
            selectedView.setBackgroundResource(R.drawable.img_setting_fontsize_normal);
            ((TextView) selectedView).setTextAppearance(this.context, R.style.T1);
        }
        selectedView = view;
    }

    private void applyFontSize(int size) {
        // Choosing the same level again is a no-op, so nothing is saved or posted.
        if (this.fontSize != size) {
            this.fontSize = size;
            // Must be stored before getFontScaleName, which reads the level from preferences
            // rather than from this field; otherwise the event would carry the old name.
            SPUtil.INSTANCE.putInt("fontScaleKey", this.fontSize);
            String fontLevel = FontUtil.getFontScaleName(getContext());
            // For example, level 3 takes 0.89 from the table at level 2, then times 1.03 on a
            // density-2 screen gives about 0.917.
            fontScale = UIFontUtil.computeFontScale(2, fontSize);
            Configuration cfg = new Configuration();
            cfg.fontScale = fontScale;
            BaseEvent baseEvent = new BaseEvent();
            // Listeners receive the new size in what and its display name in data.
            baseEvent.requestTag = EventTag.EVENT_TAG_FIRST;
            baseEvent.what = fontSize;
            baseEvent.data = fontLevel;
            LogUtil.logErrorWithTag("fontlog","handleFontScaleEvent    send : mFontSize = " + fontSize);
            RxBus.getInstance().post(baseEvent);
        }
    }

    private void highlightCurrentFont() {
        // Tags start at 1 while list indexes start at 0, hence the minus one: level 2 highlights
        // midText.
        View view = fontViews.get(this.fontSize - 1);
        view.setBackgroundResource(R.drawable.img_setting_fontsize_activated);
        ((TextView) view).setTextAppearance(this.context, R.style.H3);
        this.selectedView = view;
    }

    @Override
    public void setContentView(int layoutResID) {
        throw new RuntimeException("FontDialog forbid set content");
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        throw new RuntimeException("FontDialog forbid set content");
    }

    @Override
    public void setContentView(View view){
        throw new RuntimeException("FontDialog forbid set content");
    }

}
