/*
 * Registers two SERVICE routes in "default_group" into the caller's map: a writeoff URI handled by
 * WriteOutService and a login URI handled by LoginService.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.login.usermodel.manager.LoginService;
import com.sohu.login.usermodel.manager.WriteOutService;

import java.util.Map;

public class ActionSdk_Group_login_default_group implements IActionGroup {
    @Override
    public void loadInto(Map<String, ActionMeta> map) {
        map.put("sohu://com.telvira.writeoff/native/writeoff", ActionMeta.build(ActionMeta.Type.SERVICE, WriteOutService.class, "sohu://com.telvira.writeoff/native/writeoff", "default_group"));
        map.put("infonews://sohu.com/native/login", ActionMeta.build(ActionMeta.Type.SERVICE, LoginService.class, "infonews://sohu.com/native/login", "default_group"));
    }
}
