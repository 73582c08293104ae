/*
 * Appends the privacy policy library's default_group loader to the shared map from group name to
 * loaders, creating the list if no root has yet. It follows the same create-then-append steps as
 * ActionSdk_Root_BusinessLibrary, so both loaders end up in one list.
 */
package com.sohu.actions;

import com.sohu.action_core.template.IActionGroup;
import com.sohu.action_core.template.IActionRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionSdk_Root_PrivacyPolicyLibrary implements IActionRoot {
    @Override
    public void loadInto(Map<String, List<Class<? extends IActionGroup>>> map) {
        if (map.get("default_group") == null) {
            map.put("default_group", new ArrayList<>());
        }
        map.get("default_group").add(ActionSdk_Group_PrivacyPolicyLibrary_default_group.class);
    }
}
