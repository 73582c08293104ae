/*
 * Builds and shows the privacy consent dialogs and records the user's choice through
 * PrivacyPolicyManager. showAuthorizationDialog shows the policy text with a tappable link; its
 * right button enables the policy and its left button disables it. Each button reports an
 * analytics event for the push and share policies and then notifies the AuthorizationListener. The
 * two close dialogs share one layout: the left close_confirm button disables the policy, the right
 * think_over button keeps the current value, and showCancelAuthorizationDialog also tells its
 * listener which one was chosen.
 */
package com.sohu.privacypolicylibrary;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.sohu.action_core.Actions;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.CommonUtil;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;

public class PrivacyPolicyDialogUtil {

    /**
     * Receives true when the user agreed and false when they declined.
     */
    public interface AuthorizationListener {
        void onAuthorizationResult(boolean hasPermission);
    }

    /**
     * Receives true when the user confirmed disabling and false when they kept the current
     * setting.
     */
    public interface CancelAuthorizationListener {
        void onCancelResult(boolean hasPermission);
    }

    /**
     * Appends linkText to content and styles only the appended part as a coloured, clickable link;
     * for example, content "Read " (5 chars) and linkText "policy" (6) put both spans on 5 to 11.
     */
    private static SpannableStringBuilder buildLinkText(Context context, String content, String linkText, final String linkUrl) {

        int contentLen = content.length();
        int linkLen = linkText.length();
        int start = contentLen;
        int end = contentLen + linkLen;
        final SpannableStringBuilder style = new SpannableStringBuilder(content + linkText);
        ClickableSpan buyLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens linkUrl as an H5 page through the Actions router, using the given context.
                Actions.build(CommonUtil.buildH5Url(linkUrl)).withContext(context).navigationWithoutResult();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips the default link colour and underline; the colour comes
                // from the ForegroundColorSpan instead.
                ds.setUnderlineText(false);
            }
        };
        // INCLUSIVE_INCLUSIVE makes text inserted at either end of the range take on the span.
        style.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getSkinColor(com.sohu.commonlibrary.R.color.cl_blue2)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(buyLinkSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return style;
    }

    /**
     * Only the push and share policy types send an event, with one event id for agreement and
     * another for refusal; other types send nothing.
     */
    private static void reportAuthorizationEvent(PrivacyPolicyType privacyPolicyType, boolean hasPermission) {
        switch (privacyPolicyType) {
            case KEY_PUSH_PRIVACY_POLICY_ENABLE :
                if (hasPermission) {
                    DataAnalysisUtil.sendSimpleEvent("9623");
                } else {
                    DataAnalysisUtil.sendSimpleEvent("9624");
                }
                break;

            case KEY_SHARE_PRIVACY_POLICY_ENABLE :
                if (hasPermission) {
                    DataAnalysisUtil.sendSimpleEvent("9620");
                } else {
                    DataAnalysisUtil.sendSimpleEvent("9621");
                }
                break;
        }
    }

    public static void showAuthorizationDialog(Context context, int content, int leftText, int rightText, int linkText, int linkUrl, final PrivacyPolicyType privacyPolicyType, final AuthorizationListener authorizationListener) {
        // The three string ids are resolved here, so each must name an existing resource.
        final SpannableStringBuilder report_link = buildLinkText(
                context, context.getResources().getString(content),
                context.getResources().getString(linkText),
                context.getResources().getString(linkUrl)
        );

        // leftText labels the declining button and rightText the agreeing one; the content is
        // left-aligned and marked clickable so the link span can be used.
        final BaseUIDialog dialog = new UINormalDialog.Builder(context)
                .setTitle2("温馨提示")
                .setContentWithGravity(report_link, Gravity.LEFT)
                .setContentClickable(true)
                .setDoubleBtnResIds(leftText, rightText,
                        new BaseUIDialog.OnDoubleBtnClickListener() {
                            @Override
                            public void onRightBtnClick(BaseUIDialog dialog) {
                                dialog.dismiss();

                                // The choice is persisted before the event is reported and the
                                // optional listener is notified.
                                PrivacyPolicyManager.setPolicyEnabled(privacyPolicyType, true);
                                reportAuthorizationEvent(privacyPolicyType, true);

                                if (authorizationListener != null) {
                                    authorizationListener.onAuthorizationResult(true);
                                }
                            }

                            @Override
                            public void onLeftBtnClick(final BaseUIDialog dialog) {
                                dialog.dismiss();

                                PrivacyPolicyManager.setPolicyEnabled(privacyPolicyType, false);
                                reportAuthorizationEvent(privacyPolicyType, false);

                                if (authorizationListener != null) {
                                    authorizationListener.onAuthorizationResult(false);
                                }
                            }
                        }).build();

        // Tapping outside doesn't close the dialog, so the result normally comes from one of the
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showCloseConfirmDialog(Context context, int content, final PrivacyPolicyType privacyPolicyType) {
        // content is a resource id, and the buttons are fixed to close_confirm on the left and
        // think_over on the right.
        final BaseUIDialog dialog = new UINormalDialog.Builder(context)
                .setContentResId(content)
                .setDoubleBtnResIds(R.string.close_confirm, R.string.think_over,
                        new BaseUIDialog.OnDoubleBtnClickListener() {
                            @Override
                            public void onRightBtnClick(BaseUIDialog dialog) {
                                dialog.dismiss();

                                // Writes back the value just read, so the setting stays as it was.
                                boolean bOld = PrivacyPolicyManager.isPolicyEnabled(privacyPolicyType);
                                PrivacyPolicyManager.setPolicyEnabled(privacyPolicyType, bOld);
                            }

                            @Override
                            public void onLeftBtnClick(final BaseUIDialog dialog) {
                                dialog.dismiss();

                                // Confirming the close disables the policy.
                                PrivacyPolicyManager.setPolicyEnabled(privacyPolicyType, false);
                            }
                        }).build();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showCancelAuthorizationDialog(Context context, int content, final PrivacyPolicyType privacyPolicyType, final CancelAuthorizationListener cancelListener) {
        final BaseUIDialog dialog = new UINormalDialog.Builder(context)
                .setContentResId(content)
                .setDoubleBtnResIds(R.string.close_confirm, R.string.think_over,
                        new BaseUIDialog.OnDoubleBtnClickListener() {
                            @Override
                            public void onRightBtnClick(BaseUIDialog dialog) {
                                dialog.dismiss();

                                boolean bOld = PrivacyPolicyManager.isPolicyEnabled(privacyPolicyType);
                                PrivacyPolicyManager.setPolicyEnabled(privacyPolicyType, bOld);

                                // false tells the listener the setting was kept.
                                if (cancelListener != null) {
                                    cancelListener.onCancelResult(false);
                                }
                            }

                            @Override
                            public void onLeftBtnClick(final BaseUIDialog dialog) {
                                dialog.dismiss();

                                PrivacyPolicyManager.setPolicyEnabled(privacyPolicyType, false);

                                if (cancelListener != null) {
                                    // true tells the listener the policy was disabled.
                                    cancelListener.onCancelResult(true);
                                }
                            }
                        }).build();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
