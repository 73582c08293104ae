/*
 * Names the five privacy settings; the manager's switches map each one to its own stored
 * preference flag.
 */
package com.sohu.privacypolicylibrary;

public enum PrivacyPolicyType {

    KEY_AGREE_PRIVATE_POLICY,           //同意隐私政策
    KEY_SHARE_PRIVACY_POLICY_ENABLE,    // 允许分享个人隐私信息
    KEY_PUSH_PRIVACY_POLICY_ENABLE,       // 允许推送相关信息
    KEY_PERSONALIZED_RECOMMEND_ENABLE,    //个性化推荐
    KEY_OPTIMIZATION_IMPROVEMENT_ENABLE;  //优化提升用户体验
}
