/*
 * Builds the view tree of a native ad card inside an FFAdView, either adopting a ready-made
 * express view from the ad data or assembling one of three templates by hand: a single large
 * image, a row of images, or text beside a right-hand thumbnail. renderAd is the entry point; it
 * clears old children, picks the path, records the source text and then calls onRenderFinished.
 * Each template places a title, image area, source label and feedback button with RelativeLayout
 * rules anchored on the framework ids title and icon. Images load asynchronously through
 * ImageLoadTask.
 */
package com.dordevel.ffadsdk.AdViews.Layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordevel.ffadsdk.AdViews.nativead.AdItem;
import com.dordevel.ffadsdk.AdViews.nativead.data.AdItemData;
import com.dordevel.ffadsdk.Common.Downloader.ImageLoadTask;
import com.dordevel.ffadsdk.Common.utils.DensityUtils;
import com.dordevel.ffadsdk.FFCore.layout.FFAdView;
import com.dordevel.ffadsdk.R;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

public class FFNativeExpress extends FFAdView {
    private RelativeLayout closeBtnLayout;
    /**
     * Read each time a feedback button is built, so a change only reaches buttons made by later
     * renders.
     */
    public Boolean feedbackEnabled = false;
    /**
     * Set through setFFAdItem and read only by release, which needs it to be non-null.
     */
    private AdItem adItem;

    /**
     * Holds the source text of the most recent renderAd call; stays empty until the first render.
     */
    private String iconText = "";
    private Boolean union = false;
    /**
     * Exposed through getSource and setSource; the rendering code in this class never reads it.
     */
    private String source = "IFENG";

    /**
     * Kept for creating child views and converting dp values to pixels through DensityUtils.
     */
    private Context context;


    public FFNativeExpress(Context context) {
        super(context);
        this.context = context;
    }

    public Boolean getUNION() {
        return union;
    }

    public String getSource() {
        return source;
    }

    public void setUNION(Boolean union) {
        this.union = union;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public RelativeLayout getCloseBtnLayout() {
        return closeBtnLayout;
    }

    public void setFFAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public String getIconText() {
        return iconText;
    }

    //绘制模板广告
    public void renderAd(AdItemData fityAdData) {
        // Clearing first matters because every template reuses android.R.id.icon and
        // android.R.id.title as layout anchors; leftover children with the same ids could bind the
        // new rules to the wrong view.
        this.removeAllViews();

        setBackgroundColor(Color.parseColor("#ffffff"));

        // An express view supplied by the ad data takes priority over the templates; otherwise the
        // template type string picks a builder, and an unrecognised type leaves the card empty
        // apart from its white background.
        if (fityAdData.getExpressView() == null) {
            switch (fityAdData.getTemplateType()) {
                case "I_SINGLE_IMAGE_INFO":
                    renderSingleImage(fityAdData);
                    break;
                case "I_GROUP_IMAGE_INFO":
                    renderGroupImages(fityAdData);
                    break;
                case "I_IMAGE_TEXT_INFO":
                    renderImageText(fityAdData);
                    break;
                default:
                    break;
            }
        } else {
            addView(fityAdData.getExpressView());
        }

        // Recorded on both paths, so getIconText reflects this ad even when an express view was
        // used.
        iconText = fityAdData.getSourceText();

        // Called last so that whatever FFAdView does on completion sees the finished child tree.
        onRenderFinished();
    }

    /**
     * Lays out a text-beside-thumbnail card: a 142x80 dp image pinned to the right edge, a title
     * of up to two lines filling the space to its left, and the source label and feedback button
     * level with the image's bottom edge. Only index 0 of getImageUrls() is loaded, so the list
     * must hold at least one URL.
     */
    private void renderImageText(AdItemData fityAdData) {
        int padding = DensityUtils.dip2px(context, 13);
        //整体布局参数
        RelativeLayout.LayoutParams rootLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayoutParam.topMargin = 0;
        rootLayoutParam.leftMargin = 0;
        // Each template resets this card's own params the same way: full width, height wrapping
        // its content.
        setLayoutParams(rootLayoutParam);

        //ICON图标与title为同一行
        ImageView mainImageView = new ImageView(context);
        // The thumbnail carries the icon id so the title, source label and feedback button can
        // position themselves relative to it.
        mainImageView.setId(android.R.id.icon);
        //大图
        RelativeLayout.LayoutParams imageviewParam = new RelativeLayout.LayoutParams(0, 0);
        imageviewParam.topMargin = padding;
        imageviewParam.bottomMargin = padding;

        imageviewParam.width = DensityUtils.dip2px(context, 142);
        imageviewParam.height = DensityUtils.dip2px(context, 80);

        imageviewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imageviewParam.rightMargin = padding;
        //缩放类型
        mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设备背景图（图片缺失的情况下是默认颜色）
        mainImageView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        // The view is added before the download starts so the task can fill it whenever loading
        // finishes; the grey background shows until then.
        this.addView(mainImageView,imageviewParam);
        ImageLoadTask task=new ImageLoadTask(context, mainImageView);
        task.execute(fityAdData.getImageUrls().get(0));

        //大标题
        TextView titleView = new TextView(context);
        RelativeLayout.LayoutParams titleViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewParam.leftMargin = padding;
        titleViewParam.rightMargin = padding;
        titleViewParam.topMargin = padding;
        // LEFT_OF keeps the MATCH_PARENT title from running under the thumbnail; its width becomes
        // the space left of the image minus the 13 dp margins on each side.
        titleViewParam.addRule(RelativeLayout.LEFT_OF, android.R.id.icon);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setMaxLines(2);
        titleView.setText(fityAdData.getTitle());
        this.addView(titleView, titleViewParam);


        //来源按钮
        TextView sourceTV = this.createSourceLabel(padding, 0, fityAdData.getSourceText());
        // createSourceLabel already attached RelativeLayout params to the label, so the rule is
        // added to that object and the addView call without params keeps it.
        RelativeLayout.LayoutParams sourceBtnParam = (RelativeLayout.LayoutParams)sourceTV.getLayoutParams();
        sourceBtnParam.addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.icon);
        this.addView(sourceTV);


        //反馈按钮
        FrameLayout feedbackLayout = this.createFeedbackButton();
        RelativeLayout.LayoutParams feedBackBtnLayoutParam = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 34), DensityUtils.dip2px(context, 30));

        // createFeedbackButton placed this icon top-right; here it is re-pinned bottom-right in
        // its 34x30 dp frame, 13 dp from the right and 4 dp from the bottom, so it lines up with
        // the thumbnail's lower edge.
        ImageView feedBackIcon = feedbackLayout.findViewById(android.R.id.icon1);
        FrameLayout.LayoutParams feedBackBtnParam = (FrameLayout.LayoutParams)feedBackIcon.getLayoutParams();
        feedBackBtnParam.rightMargin = DensityUtils.dip2px(context, 13);
        feedBackBtnParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        feedBackBtnParam.bottomMargin = DensityUtils.dip2px(context, 4);

        feedBackBtnLayoutParam.addRule(RelativeLayout.ALIGN_BOTTOM, android.R.id.icon);
        // Together with ALIGN_BOTTOM this puts the button frame directly left of the thumbnail,
        // bottom-aligned with it.
        feedBackBtnLayoutParam.addRule(RelativeLayout.LEFT_OF, android.R.id.icon);
        this.addView(feedbackLayout, feedBackBtnLayoutParam);
    }

    /**
     * Lays out a title over a full-width image whose ratio is set to 16:9 on the FFImageView, then
     * puts the source label under the image at the left and the feedback button under it at the
     * right. Only the first image URL is used, so the list must not be empty.
     */
    private void renderSingleImage(AdItemData fityAdData) {

        int padding = DensityUtils.dip2px(context, 13);

        //整体布局参数
        RelativeLayout.LayoutParams rootLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayoutParam.topMargin = 0;
        rootLayoutParam.leftMargin = 0;

        setLayoutParams(rootLayoutParam);

        //标题
        TextView titleView = new TextView(context);
        RelativeLayout.LayoutParams titleViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewParam.leftMargin = padding;
        titleViewParam.rightMargin = padding;
        titleViewParam.topMargin = DensityUtils.dip2px(context, 12);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        // Unlike the other two templates, no ellipsis: a title longer than two lines is cut off
        // without a trailing marker.
        titleView.setEllipsize(null);
        titleView.setTextColor(Color.parseColor("#252525"));
        titleView.setMaxLines(2);
        this.addView(titleView, titleViewParam);

        FFImageView imageLayout = new FFImageView(context);
        //设置层的宽高比
        imageLayout.setWH(16,9);
        //布局参数
        RelativeLayout.LayoutParams imageLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The BELOW rule further down relies on the title view having android.R.id.title; 7 dp
        // separates them.
        imageLayoutParam.topMargin = DensityUtils.dip2px(context, 7);
        imageLayoutParam.leftMargin = padding;
        imageLayoutParam.rightMargin = padding;
        //规则
        imageLayoutParam.addRule(RelativeLayout.BELOW, android.R.id.title);
        //设置LayoutID
        imageLayout.setId(android.R.id.icon);
        //加载参数
        imageLayout.setLayoutParams(imageLayoutParam);
        //设置背景图
        imageLayout.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLayout.getImageView().setBackgroundColor(Color.parseColor("#F5F5F5"));

        this.addView(imageLayout,imageLayoutParam);
        ImageLoadTask task=new ImageLoadTask(context, imageLayout.getImageView());
        task.execute(fityAdData.getImageUrls().get(0));

        //设置标题文本
        titleView.setText(fityAdData.getTitle());

        //来源按钮
        TextView sourceTV = this.createSourceLabel(padding, DensityUtils.dip2px(context, 9), fityAdData.getSourceText());
        RelativeLayout.LayoutParams sourceBtnParam = (RelativeLayout.LayoutParams)sourceTV.getLayoutParams();
        sourceBtnParam.addRule(RelativeLayout.BELOW,android.R.id.icon);
        this.addView(sourceTV);

        //反馈按钮
        FrameLayout feedbackLayout = this.createFeedbackButton();
        RelativeLayout.LayoutParams feedBackBtnLayoutParam = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 34), DensityUtils.dip2px(context, 30));
        // Right-aligned and below the image, so it shares a row with the source label that sits
        // below the image at the left.
        feedBackBtnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        feedBackBtnLayoutParam.addRule(RelativeLayout.BELOW,android.R.id.icon);

        this.addView(feedbackLayout,feedBackBtnLayoutParam);
    }

    /**
     * Lays out a title above a horizontal row holding one FFImageView per image URL, then the
     * source label and feedback button under that row. Unlike the other templates it tolerates a
     * null URL list, which leaves the row empty while the label and button still follow it.
     */
    private void renderGroupImages(AdItemData fityAdData) {

        int padding = DensityUtils.dip2px(context,13);

        //整体布局参数
        RelativeLayout.LayoutParams rootLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayoutParam.topMargin = 0;
        rootLayoutParam.leftMargin = 0;

        setLayoutParams(rootLayoutParam);

        //标题
        TextView titleView = new TextView(context);
        RelativeLayout.LayoutParams titleViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewParam.leftMargin = padding;
        titleViewParam.rightMargin = padding;
        titleViewParam.topMargin = DensityUtils.dip2px(context,12);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setMaxLines(2);
        titleView.setId(android.R.id.title);

        titleView.setText(fityAdData.getTitle());
        this.addView(titleView,titleViewParam);


        //组图
        LinearLayout layout = new LinearLayout(context);
        // The row, not any single image, carries the icon id so the source label and feedback
        // button sit below the whole strip.
        layout.setId(android.R.id.icon);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout.LayoutParams imageviewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageviewParam.leftMargin = padding;
        imageviewParam.rightMargin = padding;
        imageviewParam.addRule(RelativeLayout.BELOW, android.R.id.title);
        imageviewParam.topMargin = DensityUtils.dip2px(context, 7);
        this.addView(layout, imageviewParam);

        if (fityAdData.getImageUrls() != null) {
            for (int index = 0; index < fityAdData.getImageUrls().size(); index++) {
                FFImageView imageLayout = new FFImageView(context);
                //设置层的宽高比
                imageLayout.setWH(110, 72);
                //注意这里，必须要设置，各个图片的宽度相等，给了权重
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Zero width plus equal weight splits the row evenly: with three URLs each image
                // gets one third of the width left after the two 2 dp gaps in front of the second
                // and third images.
                layoutParam.weight = 1;
                //第一个图片无需间隔
                layoutParam.leftMargin = index == 0 ? 0 : DensityUtils.dip2px(context, 2);
                //填充
                imageLayout.getImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                //缺省背景图
                imageLayout.getImageView().setBackgroundColor(Color.parseColor("#F5F5F5"));

                //加载
                layout.addView(imageLayout, layoutParam);
                ImageLoadTask task=new ImageLoadTask(context, imageLayout.getImageView());
                // Each image starts its own download, so the images can appear in any order.
                task.execute(fityAdData.getImageUrls().get(index));
            }
        }

        //来源按钮
        TextView sourceTV = this.createSourceLabel(padding, DensityUtils.dip2px(context, 9), fityAdData.getSourceText());
        RelativeLayout.LayoutParams sourceBtnParam = (RelativeLayout.LayoutParams)sourceTV.getLayoutParams();
        sourceBtnParam.addRule(RelativeLayout.BELOW,android.R.id.icon);

        this.addView(sourceTV);

        //反馈按钮
        FrameLayout feedbackLayout = this.createFeedbackButton();
        RelativeLayout.LayoutParams feedBackBtnLayoutParam = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 34), DensityUtils.dip2px(context, 30));

        feedBackBtnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        feedBackBtnLayoutParam.addRule(RelativeLayout.BELOW,android.R.id.icon);

        this.addView(feedbackLayout, feedBackBtnLayoutParam);
    }

    /**
     * Builds the small source badge with the ff_textview_style background and returns it with
     * RelativeLayout params already attached, holding only the given left and top margins; callers
     * add their positioning rule to those params and then call addView without params.
     */
    private TextView createSourceLabel(int marginLeft, int marginTop, String sourceName) {
        // 创建按钮
        TextView sourceLabel = new TextView(context);
        sourceLabel.setSingleLine(true);

        // setTextSize(float) treats the value from DensityUtils.getTextSize as scaled pixels.
        sourceLabel.setTextSize(DensityUtils.getTextSize(context,9));
        sourceLabel.setText(sourceName);
        sourceLabel.setTextColor(Color.parseColor("#2576D1"));
        // Dropping font padding and extra line spacing keeps the badge close to the text height;
        // the explicit padding below then adds 2 dp left and right and 4 dp top and bottom.
        sourceLabel.setIncludeFontPadding(false);
        sourceLabel.setLineSpacing(0,1);
        sourceLabel.setSingleLine(true);
        sourceLabel.setEllipsize(null);
        sourceLabel.setGravity(Gravity.CENTER);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;

        int shimHeight = DensityUtils.dip2px(context, 2);
        sourceLabel.setPadding(shimHeight, shimHeight*2,shimHeight, shimHeight*2);

        sourceLabel.setLayoutParams(layoutParams);

        int minHeight = DensityUtils.dip2px(context, 24);
        // The badge is at least 24 dp wide and 13 dp tall, so a very short source name still gets
        // a badge of usable size.
        sourceLabel.setMinWidth(minHeight);

        int  minWidth = DensityUtils.dip2px(context, 13);
        sourceLabel.setMinHeight(minWidth);

        // setBackground exists only from API 16 (JELLY_BEAN); older devices set the same drawable
        // through setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            sourceLabel.setBackground(context.getResources().getDrawable(R.drawable.ff_textview_style));
        } else {
            sourceLabel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ff_textview_style));
        }
        return sourceLabel;
    }


    /**
     * Returns a clickable FrameLayout whose click runs onFeedbackClick from FFAdView between
     * instrumentation enter and exit calls, with a 7x7 dp icon child placed top-right, 18 dp from
     * the right and 10 dp from the top. The icon has id android.R.id.icon1 so a template can look
     * it up and move it, as the image-text template does.
     */
    private FrameLayout createFeedbackButton() {
        int padding = DensityUtils.dip2px(context,7);
        FrameLayout feedbackLayout = new FrameLayout(context);
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QAPMActionInstrumentation.onClickEventEnter(view, this);
                onFeedbackClick();
                QAPMActionInstrumentation.onClickEventExit();
            }
        });

        FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(padding, padding);
        frameLayoutParam.rightMargin = (DensityUtils.dip2px(context, 18));
        frameLayoutParam.topMargin = DensityUtils.dip2px(context, 10);
        frameLayoutParam.gravity = Gravity.RIGHT;

        ImageView bg = new ImageView(context);
        bg.setId(android.R.id.icon1);
        feedbackLayout.addView(bg, frameLayoutParam);

        if (feedbackEnabled) {
            bg.setVisibility(View.VISIBLE);
        } else {
            bg.setVisibility(View.VISIBLE);
        }

        //设置图标
        bg.setBackgroundResource(R.drawable.icon_feedback);

        return feedbackLayout;
    }

    /*
     * 移除所有视图
     *
     */
    public void clear() {
        // Detaches every child view; adItem and iconText keep their values.
        this.removeAllViews();
    }

    /*
     * 释放掉广告
     *
     */
    public void release() {
        // Delegates to the attached ad item, so setFFAdItem must have been called first or this
        // throws a NullPointerException.
        this.adItem.release();
    }

}
