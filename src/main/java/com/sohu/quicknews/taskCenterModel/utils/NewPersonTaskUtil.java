/*
 * Builds and shows the privacy-policy confirmation dialogs for new users. Each of the three public
 * entry points configures a UINormalDialog.Builder with its own text and buttons, and forwards
 * button clicks to the caller's PrivacyPolicyListener. For the two dialogs with a title,
 * formatContent builds the styled text, whose policy phrases open the policy page in a web view.
 * createDialog then builds the dialog, ignores outside taps and the back key, and shows it. For
 * the visitor variant only, it also posts a bus event when the dialog closes without agreement.
 */
package com.sohu.quicknews.taskCenterModel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.switchproxy.AllGraySwitchProxy;
import com.sohu.quicknews.commonLib.utils.queuetask.QueueTaskManager;
import com.sohu.quicknews.taskCenterModel.bean.PrivatePolicyBean;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 新人任务功能相关工具类
 *
 */
public class NewPersonTaskUtil {

    /**
     * 展示隐私政策弹框
     *
     */
    public static void showPrivacyPolicyDialog(final Context context, final PrivacyPolicyListener listener) {

        // The link text is appended after the main text by formatContent, so it becomes the blue,
        // clickable tail of the message.
        String mainText = context.getResources().getString(R.string.privacy_policy_content);
        String subtext = context.getResources().getString(R.string.privacy_policy_link_text);
        SpannableStringBuilder spannable = formatContent(context, mainText, subtext);
        // The context must be an Activity or this cast throws; the display height caps the content
        // area at a quarter of the screen, e.g. a 1920 px tall display gives 480 px.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        UINormalDialog.Builder builder = new UINormalDialog.Builder(context)
                .setTitleResId(R.string.privacy_policy_title)
                .setContentWithGravity(spannable, Gravity.LEFT)
                .setContentClickable(true)
                .setContentHeight(display.getHeight() / 4)
                .setDoubleBtnResIds(R.string.privacy_policy_merely_browsing, R.string.privacy_policy_right_button_text, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(final BaseUIDialog dialog) {
                        // The listener is told before the dialog closes, so it still runs while
                        // the dialog is showing.
                        listener.onLeftBtnClicked();
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(final BaseUIDialog dialog) {
                        listener.onRightBtnClicked();
                        // In this first dialog agreeing starts the queued tasks; in the repeat
                        // dialog the left button does so instead.
                        QueueTaskManager.getInstance().start();
                        dialog.dismiss();
                    }
                });
        createDialog(builder, null);
    }

    /**
     * Follow-up variant: plain resource text with no title, no styled spans, no content height
     * limit and no cast to Activity.
     */
    public static void showPrivacyPolicyDialogRepeat(Context context, final PrivacyPolicyListener listener) {
        UINormalDialog.Builder builder = new UINormalDialog.Builder(context)
                .setContentResIdWithGravity(R.string.privacy_policy_content_repeat, Gravity.LEFT)
                .setContentClickable(true)
                .setDoubleBtnResIds(R.string.privacy_policy_merely_browsing, R.string.privacy_policy_think_over, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(final BaseUIDialog dialog) {
                        // Here the queue starts before the listener is called, the reverse of the
                        // order in the first dialog's right button.
                        QueueTaskManager.getInstance().start();
                        listener.onLeftBtnClicked();
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(final BaseUIDialog dialog) {
                        listener.onRightBtnClicked();
                        dialog.dismiss();
                    }
                });
        createDialog(builder, null);
    }

    /**
     * 访客模式下展示隐私政策弹框
     *
     */
    public static void showPrivacyPolicyDialogInVisitor(final Context context, final PrivacyPolicyListener listener) {
        // Local flag shared by the right-button handler and the dismiss listener installed in
        // createDialog; this is the only variant that passes a bean, so only it reports a
        // dismissal without agreement.
        final PrivatePolicyBean bean = new PrivatePolicyBean();
        String mainText = context.getResources().getString(R.string.privacy_policy_visitor_content);
        String subtext = context.getResources().getString(R.string.privacy_policy_link_text);
        SpannableStringBuilder spannable = formatContent(context, mainText, subtext);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        UINormalDialog.Builder builder = new UINormalDialog.Builder(context)
                .setTitleResId(R.string.privacy_policy_title_in_visitor)
                .setContentWithGravity(spannable, Gravity.LEFT)
                .setContentClickable(true)
                .setContentHeight(display.getHeight() / 4)
                .setDoubleBtnResIds(R.string.privacy_policy_think_over, R.string.privacy_policy_agree_button_text, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onLeftBtnClick(final BaseUIDialog dialog) {
                        // Only dismisses; the listener is not told, and because the flag stays
                        // false, the dismiss listener posts the event.
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnClick(final BaseUIDialog dialog) {
                        // The flag must be set before dismiss(), because onDismiss reads it to
                        // decide whether to skip the event.
                        bean.setAgreePrivatePolicy(true);
                        listener.onRightBtnClicked();
                        dialog.dismiss();
                    }
                });
        createDialog(builder, bean);
    }

    /**
     * Returns mainText followed by subtext, with color and click spans on the appended subtext and
     * on the policy phrase, and bold on three quoted phrases; e.g. mainText of 50 chars and
     * subtext of 6 gives a first span over 50..56.
     */
    private static SpannableStringBuilder formatContent(final Context context, String mainText, String subtext) {

        // start and end first bracket the appended subtext, and each later search reuses the same
        // two variables.
        int start = mainText.length();
        int end = start + subtext.length();
        SpannableStringBuilder spannable = new SpannableStringBuilder(mainText + subtext);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(final TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(final View widget) {
                startPrivacyPolicyWebView(context);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {

            @Override
            public void updateDrawState(final TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(final View widget) {
                startPrivacyPolicyWebView(context);
            }
        };

        // The appended link text is colored and made clickable using the range computed above.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue2));
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        String policyPhrase = new String("《搜狐资讯隐私政策》");
        String agreePhrase = new String("“同意”");
        String disagreePhrase = new String("不同意");
        String browseOnlyPhrase = new String("“仅浏览”");

        // Each span goes on the last match; without a match the previous range is kept
        Pattern p = Pattern.compile(policyPhrase);
        // The matcher runs over the whole concatenated text. The policy phrase gets its own color
        // and second clickable span, so both it and the appended link open the policy page.
        Matcher m = p.matcher(spannable);
        while (m.find()) {
            start = m.start();
            end = m.end();
        }
        spannable.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue2)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(clickableSpan1, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The remaining three phrases are only made bold, not clickable.
        Pattern p2 = Pattern.compile(agreePhrase);
        Matcher m2 = p2.matcher(spannable);
        while (m2.find()) {
            start = m2.start();
            end = m2.end();
        }
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Pattern p3 = Pattern.compile(disagreePhrase);
        Matcher m3 = p3.matcher(spannable);
        while (m3.find()) {
            start = m3.start();
            end = m3.end();
        }
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        Pattern p4 = Pattern.compile(browseOnlyPhrase);
        Matcher m4 = p4.matcher(spannable);
        while (m4.find()) {
            start = m4.start();
            end = m4.end();
        }
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Finishes every dialog: builds it, blocks dismissal by outside tap or back key, and shows it;
     * a null bean means no dismiss listener is installed.
     */
    private static void createDialog(UINormalDialog.Builder builder, final PrivatePolicyBean bean) {
        // The button type has to be changed on the builder before build(), or it would not reach
        // the dialog.
        if (AllGraySwitchProxy.getInstance().getConfigurationSwitch()) {
            builder.setRightBtnType(2);
        }
        final UINormalDialog commonDialog = builder.build();
        // With outside taps and the back key both ignored, the dialog is closed by the dismiss()
        // calls in the button handlers.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                // Returning true consumes every back-key event, both down and up; all other keys
                // pass through unchanged.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }

        });
        commonDialog.show();

        // Only the visitor variant supplies a bean, so the other two dialogs return here with no
        // dismiss listener.
        if (bean == null) {
            return;
        }

        // onDismiss runs for any close. Unless the right button recorded agreement, a BaseEvent
        // with requestTag 130 is posted on RxBus for its subscribers.
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialog) {
                if (bean.isAgreePrivatePolicy()) {
                    return;
                }
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.requestTag = 130;
                RxBus.getDefault().post(baseEvent);
            }
        });
    }

    /**
     * Opens the policy URL from resources, titled with the policy name wrapped in 《》; the four
     * trailing arguments are empty strings.
     */
    private static void startPrivacyPolicyWebView(final Context context) {
        CommonWebViewActivity.start(context, context.getResources().getString(R.string.privacy_contract_url),
                "《" + context.getResources().getString(R.string.infonews_privacy_policy) + "》", "", "", "", "");
    }

    /**
     * The left and right callbacks match the builder's left and right buttons, whose labels and
     * side effects differ per dialog variant.
     */
    public interface PrivacyPolicyListener {
        void onLeftBtnClicked();

        void onRightBtnClicked();
    }
}
