package com.sohu.privacypolicylibrary;

import android.content.Context;

import com.sohu.commonLib.utils.prefs.BasicPrefs;

/**
 * Description: 隐私政策相关的管理中心
 */
public class PrivacyPolicyManager {

    /**
     * 展示隐私政策的webview 页面
     * @param context 上下文
     * @param richTextID 隐私政策富文本id 比如R.id.title
     * @param type 不同的隐私政策，比如分享、同意隐私政策等
     */
    public static void showPrivacyPolicyDialog(Context context, int richTextID, PrivacyPolicyType type) {
        // Only forwards to the dialog helper. No preference is read or changed here.
        PrivacyPolicyDialogUtil.showCloseConfirmDialog(context, richTextID, type);
    }

    /**
     * 展示隐私政策的webview 页面外加取消授权按钮
     *
     * @param context 上下文
     * @param richTextID 隐私政策富文本id 比如R.id.title
     * @param type 不同的隐私政策，比如分享、同意隐私政策等
     * @param listener 取消授权操作监听
     */
    public static void showPrivacyPolicyDialogWithCancelListener(Context context, int richTextID, PrivacyPolicyType type,
                                                                 PrivacyPolicyDialogUtil.CancelAuthorizationListener listener) {
        PrivacyPolicyDialogUtil.showCancelAuthorizationDialog(context,richTextID, type, listener);
    }

    /**
     * 检测用户是否授权，如果没有授权，则弹出授权 dialog
     *
     * @param context   上下文
     * @param richTextID 隐私政策富文本id
     * @param titleResourcesId 标题若没有，传-1
     * @param msgResourcesId 弹窗描述
     * @param cancelResourcesId 取消文言
     * @param confirmResourcesId 确认文言
     * @param type 不同的隐私政策，比如分享、同意隐私政策等
     * @param listener 监听时间处理
     * @return 是否已经授权，true 已经授权，false 没有授权
     */
    public static boolean checkAuthorization(Context context, int richTextID, int titleResourcesId,
                                             int msgResourcesId, int cancelResourcesId, int confirmResourcesId,
                                             PrivacyPolicyType type,
                                             PrivacyPolicyDialogUtil.AuthorizationListener listener) {
        // The return value shows only the state before this call. When consent is missing, the
        // dialog is shown and false comes back at once, so the user's choice must come from the
        // listener, not from this result.
        if (isPolicyEnabled(type)) {
            return true;
        } else {
            PrivacyPolicyDialogUtil.showAuthorizationDialog(context, richTextID, titleResourcesId, msgResourcesId, cancelResourcesId, confirmResourcesId, type, listener);
        }
        return false;
    }

    /**
     * 判断是否 同意、允许某种隐私政策，比如同意、分享
     *
     * @param policyType 隐私政策类型
     * @return 是否 允许、同意某种隐私类型
     */
    public static boolean isPolicyEnabled(PrivacyPolicyType policyType){
        // A null type makes the switch throw NullPointerException. An enum constant without a case
        // below yields false.
        boolean isEnable = false;
        switch (policyType){
            case KEY_AGREE_PRIVATE_POLICY:
                isEnable = BasicPrefs.isAgreePrivatePolicy();
                break;
            case KEY_SHARE_PRIVACY_POLICY_ENABLE:
                isEnable = BasicPrefs.isSharePrivacyPolicyEnabled();
                break;
            case KEY_PUSH_PRIVACY_POLICY_ENABLE:
                isEnable = BasicPrefs.isPushPrivacyPolicyEnabled();
                break;
            case KEY_PERSONALIZED_RECOMMEND_ENABLE:
                isEnable = BasicPrefs.isPersonalizedRecommendEnabled();
                break;
            case KEY_OPTIMIZATION_IMPROVEMENT_ENABLE:
                isEnable = BasicPrefs.isOptimizationImprovementEnabled();
                break;
        }
        return isEnable;
    }

    /**
     * 保存某个隐私类型的设置
     * @param policyType 隐私政策类型
     * @param isEnable 是否 允许、同意某种隐私类型
     */
   public static void setPolicyEnabled(PrivacyPolicyType policyType, boolean isEnable ){
       // Each case must mirror the mapping in isPolicyEnabled, or a saved value would never be
       // read back. A null type throws NullPointerException, and a type without a case is silently
       // not saved.
       switch (policyType){
           case KEY_AGREE_PRIVATE_POLICY:
               BasicPrefs.setAgreePrivatePolicy(isEnable);
               break;
           case KEY_SHARE_PRIVACY_POLICY_ENABLE:
               BasicPrefs.setSharePrivacyPolicyEnabled( isEnable);
               break;
           case KEY_PUSH_PRIVACY_POLICY_ENABLE:
               BasicPrefs.setPushPrivacyPolicyEnabled( isEnable);
               break;
           case KEY_PERSONALIZED_RECOMMEND_ENABLE:
               BasicPrefs.setPersonalizedRecommendEnabled( isEnable);
               break;
           case KEY_OPTIMIZATION_IMPROVEMENT_ENABLE:
               BasicPrefs.setOptimizationImprovementEnabled( isEnable);
               break;
       }
   }

}
