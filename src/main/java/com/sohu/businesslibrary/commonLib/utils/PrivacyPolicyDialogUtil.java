/*
 * Shows the modal privacy-policy consent dialog and applies the user's choice. createPrivacyText
 * builds the message: a clickable, coloured link that opens the policy page, plus bold quoted
 * button words. showPrivacyPolicyDialog wires the two buttons. Agree sets three
 * PrivacyPolicyManager flags, then starts UMeng, the ad user-protection config, push and the ad
 * SDK. Disagree records the first refusal time, reports refusal to UMeng and clears the same
 * flags. showDialog stops the dialog closing through outside touches or the back key, so only the
 * buttons dismiss it.
 */
package com.sohu.businesslibrary.commonLib.utils;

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
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.PrivatePolicyBean;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.pushModel.PushUtils;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.switchproxy.AllGraySwitchProxy;
import com.sohu.commonLib.utils.CommonUtil;
import com.sohu.commonLib.utils.GuideUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.MiitHelper;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.mptv.ad.sdk.module.api.SohuAdConfig;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.sharelibrary.init.ShareLibrary;
import com.sohu.sharelibrary.init.UMengInitManager;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.umeng.commonsdk.UMConfigure;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyPolicyDialogUtil {

    private static final String TAG = "PrivacyPolicyDialogUtil";

    /*
     * 初始化友盟服务
     */
    private static void initUMeng(Context context) {
        // Hands every share and login credential held by ShareLibrary to UMengInitManager; it is
        // only reached from the agree button, after consent has been stored.
        UMengInitManager.init(context,
                ShareLibrary.getInstance().getFileProvider(),
                ShareLibrary.getInstance().getUmengAppKey(), ShareLibrary.getInstance().getChannel(), ShareLibrary.getInstance().getWechatAppId(),ShareLibrary.getInstance().getWechatAppSecret(),
                ShareLibrary.getInstance().getQqAppId(),
                ShareLibrary.getInstance().getQqAppKey(),ShareLibrary.getInstance().getWeiboAppKey(),
                ShareLibrary.getInstance().getWeiboAppSecret());
    }

    /**
     * Package-visible entry point that forwards to setAdUserProtEnable2.
     */
    static void initAdUserProtocol() {
        setAdUserProtEnable2();
    }

    /*
     * 生成自定义的带有点击响应的隐私政策文件TextView SpannableStringBuilder
     * TextView 显示内容的格式： 内容前缀 + link(隐私协议)，“同意”“不同意”“仅浏览”字样加粗
     */
    private static SpannableStringBuilder createPrivacyText(final Context context,
                                                            String contentPrefix, String contentLink ) {
        // len and next first bound the appended link. For example, a 40-char prefix and a 10-char
        // link give the range [40, 50), which the next spans cover.
        int len = contentPrefix.length();
        int next = len + contentLink.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(contentPrefix + contentLink );
        // Two separate span objects are needed because setSpan with an object already attached
        // moves it rather than adding a second range. Reusing clickSpan would drop the first
        // clickable range.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onPrivacyContractClick(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so ClickableSpan's default link colour and underline are
                // not applied; the colour comes from the ForegroundColorSpan instead.
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onPrivacyContractClick(context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        //contentLink 设置点击超链接后相应的响应
        sb.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue2)), len, next, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // SPAN_INCLUSIVE_INCLUSIVE only matters if text is later inserted at the span edges; the
        // builder is returned without further edits here.
        sb.setSpan(clickSpan, len, next,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置超链接

        //设置指定内容的点击响应
        String patternString = "《示例应用隐私政策》";
        String readThisAddress = "“同意”";
        String privacyThisAddress = "“不同意”";
        String browseThisAddress = "“仅浏览”";
        // The pattern has no regex metacharacters, so it matches the title literally. The loop
        // keeps only the bounds of the last match.
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(sb);
        while (matcher.find()) {
            len = matcher.start();
            next = matcher.end();
        }
        sb.setSpan(new ForegroundColorSpan(InfoNewsSkinManager.getColor(R.color.cl_blue2)), len, next, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(clickSpan1, len, next, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //设置" “同意”"字体加粗样式
        Pattern patternReadThisAddress = Pattern.compile(readThisAddress);
        // Only the last occurrence gets bold. "“同意”" does not match inside "“不同意”", because there
        // the opening quote is followed by 不, not 同.
        Matcher matcher2 = patternReadThisAddress.matcher(sb);
        while (matcher2.find()) {
            len = matcher2.start();
            next = matcher2.end();
        }
        sb.setSpan(new StyleSpan(Typeface.BOLD), len, next, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //设置" “不同意”"字体加粗样式
        Pattern patternPrivacyThisAddress = Pattern.compile(privacyThisAddress);
        Matcher matcher3 = patternPrivacyThisAddress.matcher(sb);
        // Unlike the other loops, this one applies bold inside the loop, so every occurrence of
        // "“不同意”" is styled, not just the last.
        while (matcher3.find()) {
            len = matcher3.start();
            next = matcher3.end();
            sb.setSpan(new StyleSpan(Typeface.BOLD), len, next, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        //设置" “仅浏览”"字体加粗样式
        Pattern patternBrowseThisAddress = Pattern.compile(browseThisAddress);
        Matcher matcher4 = patternBrowseThisAddress.matcher(sb);
        // As with "“同意”", only the bounds of the last match survive the loop and receive the bold
        // span.
        while (matcher4.find()) {
            len = matcher4.start();
            next = matcher4.end();
        }
        sb.setSpan(new StyleSpan(Typeface.BOLD), len, next, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }


    /**
     * 已同意隐私政策时，开启广告SDK的用户保护开关并设置OAID
     */
    private static void setAdUserProtEnable2() {
        LogUtil.debug(TAG, "setAdUserProtEnable() called");

        // The result of build() is not kept; the call is made for its effect on the ad SDK
        // configuration.
        SohuAdConfig.Builder builder = new SohuAdConfig.Builder();

        // User protection and the OAID are only set once consent is stored. The agree handler sets
        // this flag before calling initAdUserProtocol, so that path always enters this branch.
        if (PrivacyPolicyManager.isEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY)) {
            LogUtil.debug(TAG, "setUserProtEnable() called");
            builder.setUserProtEnable(true);
            builder.setOaid(MiitHelper.getOaid(CommonLibrary.getInstance().getApplication()));
        }
        builder.build();
    }

    /**
     * 隐私协议弹框
     */
    public static void showPrivacyPolicyDialog(final Context context, @NonNull final PrivacyPolicyListener listener) {
        // Prefix and link text come from string resources; the link is appended after the prefix
        // and becomes the clickable range.
        SpannableStringBuilder privacyContent = createPrivacyText(context,
                context.getResources().getString(R.string.privacy_policy_content),
                context.getResources().getString(R.string.privacy_policy_link_text));
        // context must be an Activity, or this cast fails. The display height caps the message
        // area at a quarter of the screen, e.g. 2400 px gives 600 px.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

        UINormalDialog.Builder builder = new UINormalDialog.Builder(context)
                .setTitle(R.string.privacy_policy_title) //弹框的标题栏
                .setMessage(privacyContent, 3)//弹框的内容
                .setMessageScrollable(true) //内容可滚动
                .setMessageMaxHeight(d.getHeight() / 4) //设置内容框高度
                .setDoubleButton(R.string.disagree, R.string.agree, new BaseUIDialog.OnDoubleBtnClickListener() {
                    @Override
                    public void onRightBtnClick(BaseUIDialog popup) {
                        // Both buttons mark the same guide id as shown, so the choice is recorded
                        // as seen either way.
                        GuideUtil.setGuideShown(18);
                        // The three flags are written before any SDK setup, because
                        // initAdUserProtocol reads KEY_AGREE_PRIVATE_POLICY to decide whether to
                        // enable protection.
                        PrivacyPolicyManager.setEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY, true);
                        PrivacyPolicyManager.setEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE, true);
                        PrivacyPolicyManager.setEnabled(PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE, true);
                        initUMeng(context);
                        initAdUserProtocol();
                        //推送初始化
                        PushUtils.initPush();
                        //广告SDK初始化
                        AdSwitchProxy.getInstance().initAdSdk(((Activity) context).getApplication());
                        // The listener is notified only after all SDK setup has run, and before
                        // the dialog is dismissed.
                        listener.onAgree();
                        popup.dismiss();
                    }

                    @Override
                    public void onLeftBtnClick(BaseUIDialog popup) {
                        GuideUtil.setGuideShown(18);
//                      首次不同意隐私协议
                        if (BusinessPrefs.getFirstDisagreePrivacyTime() == 0) {
                            BusinessPrefs.setFirstDisagreePrivacyTime(TimeUtil.getCurrentTime());
                        }
                        // Tells UMeng that the policy was refused before the local flags are
                        // cleared.
                        UMConfigure.submitPolicyGrantResult(context, false);
                        PrivacyPolicyManager.setEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY, false);
                        PrivacyPolicyManager.setEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE, false);
                        PrivacyPolicyManager.setEnabled(PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE, false);
                        listener.onDisagree();
                        popup.dismiss();
                    }
                });

        showDialog(builder, null);

    }

    /**
     * Callback for the dialog result; each button click triggers exactly one of these methods,
     * after the consent flags have been written.
     */
    public interface PrivacyPolicyListener {
        public void onDisagree();

        public void onAgree();
    }


    private static void showDialog(UINormalDialog.Builder builder, PrivatePolicyBean requestParams) {
        // The all-gray switch is checked at show time, so the dialog follows the switch state
        // current when it opens.
        if (AllGraySwitchProxy.getInstance().isAllGrayEnabled()) {
            builder.setGrayMode(2);
        }
        UINormalDialog dialog = builder.build();
        // With outside touches ignored and the back key consumed below, the dialog can only close
        // through the two buttons, both of which dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 屏蔽返回键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.show();
    }
    /*
 * 隐私政策点击跳转
 */
    private static void openPrivacyContract(Context context) {
        // The URL path is read from resources, expanded by CommonUtil.getFullUrl and routed
        // through Actions with no result expected.
        String path = context.getResources().getString(R.string.privacy_contract_url);
        String url = CommonUtil.getFullUrl(path);
        Actions.build(url)
                .withContext(context)
                .navigationWithoutResult();
    }

    /**
     * Package-visible click target shared by both clickable spans in the message.
     */
    static void onPrivacyContractClick(Context context) {
        openPrivacyContract(context);
    }
}
