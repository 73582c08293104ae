/*
 * Route handler that shows one of two toasts, chosen by the injected type extra: 1 shows text as a
 * normal toast, and 2 shows a reward toast for number.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.businesslibrary.commonLib.utils.CusToastUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

@Action(path = "infonews://sohu.com/native/toast")
public class ToastActionUtil extends AbsService {

    @Extra
    public int type;
    @Extra
    public String text;
    @Extra
    public int number;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        // type is 0 when the extra is missing, so nothing is shown; any other value outside 1 and
        // 2 is ignored in the same way.
        switch (type) {
            case 1:
                UINormalToast.makeText(context, text, 1.0F).show();
                break;
            case 2:
                // The number extra is used only here; case 1 ignores it.
                CusToastUtil.showRewardToast(1, number);
                break;
            default:
                break;
        }
    }

}
