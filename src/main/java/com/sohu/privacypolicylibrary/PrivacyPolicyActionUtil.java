package com.sohu.privacypolicylibrary;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

@Action(path = "sohu://com.telvira.policy/native/check_privacy_status")
public class PrivacyPolicyActionUtil extends AbsService {

    private static final int PUSH_PRIVACY_POLICY = 1;

    private static final int SHARE_PRIVACY_POLICY = 2;
    //个性化推荐使用策略
    private static final int PERSONALIZED_RECOMMEND_PRIVACY_POLICY = 3;
    //魔镜优化提升
    private static final int OPTIMIZATION_IMPROVEMENT_PRIVACY_POLICY = 4;

    /**
     * Policy key and string resource ids chosen by serve for the current type.
     */
    private PrivacyPolicyType mPrivacyPolicyType;

    private int content;
    private int leftText;
    private int rightText;
    private int linkText;
    private int linkUrl;

    @Extra
    public int type;

    @Override
    public void serve(@Nullable Context context) {

        // Injection must happen before the switch, which reads type.
        Actions.inject(this);

        // Types 3 and 4 set only the policy key, so the resource ids keep their current values (0
        // on a new instance); any other type leaves every field unchanged.
        switch (type) {
            case PUSH_PRIVACY_POLICY:
                content = R.string.push_privacy_policy;
                leftText = R.string.disagree;
                rightText = R.string.push_privacy_agree;
                linkText = R.string.push_privacy_policy_link_text;
                linkUrl = R.string.push_privacy_link_url;
                mPrivacyPolicyType = PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE;
                break;
            case SHARE_PRIVACY_POLICY:
                content = R.string.share_privacy_policy;
                leftText = R.string.disagree;
                rightText = R.string.share_privacy_agree;
                linkText = R.string.share_privacy_policy_link_text;
                linkUrl = R.string.share_privacy_link_url;
                mPrivacyPolicyType = PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE;
                break;
            case PERSONALIZED_RECOMMEND_PRIVACY_POLICY:
                mPrivacyPolicyType = PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE;
                break;
            case OPTIMIZATION_IMPROVEMENT_PRIVACY_POLICY:
                mPrivacyPolicyType = PrivacyPolicyType.KEY_OPTIMIZATION_IMPROVEMENT_ENABLE;
                break;
        }

        PrivacyPolicyManager.checkAuthorization(context, content, leftText, rightText, linkText, linkUrl, mPrivacyPolicyType, new PrivacyPolicyDialogUtil.AuthorizationListener() {
            @Override
            public void onAuthorizationResult(boolean hasPermission) {
                // A refusal sets no result.
                if (!hasPermission) {
                    return;
                }

                Intent intent = new Intent();
                // The result carries the type under privatePolicyType, with result code 0.
                intent.putExtra("privatePolicyType", type);
                Actions.setResult(PrivacyPolicyActionUtil.this, 0, intent);
            }
        });
    }

}
