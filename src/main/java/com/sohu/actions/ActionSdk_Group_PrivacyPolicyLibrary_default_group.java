/*
 * Adds one SERVICE route, the check_privacy_status URI, bound to PrivacyPolicyActionUtil in
 * "default_group". ActionSdk_Root_PrivacyPolicyLibrary appends this loader to that group's list,
 * next to the business library's own default_group loader.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.privacypolicylibrary.PrivacyPolicyActionUtil;

import java.util.Map;

public class ActionSdk_Group_PrivacyPolicyLibrary_default_group implements IActionGroup {
    @Override
    public void loadInto(Map<String, ActionMeta> map) {
        map.put("sohu://com.telvira.policy/native/check_privacy_status", ActionMeta.build(ActionMeta.Type.SERVICE, PrivacyPolicyActionUtil.class, "sohu://com.telvira.policy/native/check_privacy_status", "default_group"));
    }
}
