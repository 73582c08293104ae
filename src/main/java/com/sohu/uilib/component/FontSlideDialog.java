/*
 * Shows a dialog holding a FontSliderBar styled from display sizes and skin colors. The
 * constructor inflates the layout and configures the bar. It then installs the view through the
 * superclass, because this class's own setContentView overloads all throw.
 */
package com.sohu.uilib.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.widget.InnerDialog;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.fontsliderbar.FontSliderBar;

/**
 * @des: 字体可调节大小-滑动块dialog
 */
public class FontSlideDialog extends InnerDialog {

    private FontSliderBar slideBar;

    public FontSlideDialog(Context context){
        super(context);
        initFontView();
    }

    private void initFontView() {
        // contentContainer is passed only so the root gets layout params; false leaves attaching
        // to super.setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_article_font_set_slide,contentContainer,false);

        slideBar = view.findViewById(R.id.font_slide_bar);
        configureSlideBar();

        super.setContentView(view);
    }

    /**
     * Each setter returns the bar, so the chain configures one instance; dp and sp values are
     * turned into pixels, and colors are read from InfoNewsSkinManager for the skin active when
     * the dialog is built.
     */
    private void configureSlideBar(){
        slideBar
                .setBarWeight(DisplayUtil.dp2px(4))
                .setTickHeight(0.0F)
                .setThumbRadius(DisplayUtil.dp2px(18.0F))
                .setBarColor(InfoNewsSkinManager.getColor(R.color.LGray1))
                .setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1))
                .setTextSize(DisplayUtil.sp2px(11.0F))
                .setSelectedTextSize(DisplayUtil.sp2px(18.0F))
                .setTextPadding(DisplayUtil.dp2px(12.0F))
                .setTickRadius(DisplayUtil.dp2px(4.0F))
                .setThumbColor(InfoNewsSkinManager.getColor(R.color.cl_yellow3))
                .setThumbInnerColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
    }

    /**
     * Blocks replacing the slider content from outside; each overload throws.
     */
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
