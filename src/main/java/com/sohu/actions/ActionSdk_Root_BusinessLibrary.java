/*
 * Files the business library's two group loaders under their group names, in a shared map from
 * group name to a list of loader classes. Each list is created the first time its name is seen.
 */
package com.sohu.actions;

import com.sohu.action_core.template.IActionGroup;
import com.sohu.action_core.template.IActionRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionSdk_Root_BusinessLibrary implements IActionRoot {
    @Override
    public void loadInto(Map<String, List<Class<? extends IActionGroup>>> map) {
        // A list is created only when absent and is then appended to, so several root classes can
        // add loaders under one group name without overwriting each other.
        if (map.get("default_group") == null) {
            map.put("default_group", new ArrayList<>());
        }
        map.get("default_group").add(ActionSdk_Group_BusinessLibrary_default_group.class);
        if (map.get("world_end") == null) {
            map.put("world_end", new ArrayList<>());
        }
        map.get("world_end").add(ActionSdk_Group_BusinessLibrary_world_end.class);
    }
}
