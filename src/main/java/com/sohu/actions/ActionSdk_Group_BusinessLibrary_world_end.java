package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.businesslibrary.routeModel.mobile_action.OldActionUtil;

import java.util.Map;

public class ActionSdk_Group_BusinessLibrary_world_end implements IActionGroup {
    @Override
    public void loadInto(Map<String, ActionMeta> map) {
        map.put("action://world-end", ActionMeta.build(ActionMeta.Type.SERVICE, OldActionUtil.class, "action://world-end", "world_end"));
    }
}
