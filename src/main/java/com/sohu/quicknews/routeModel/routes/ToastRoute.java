/*
 * Shows a toast chosen by the route's type parameter. Type 1 shows the text as a normal toast,
 * type 2 shows a reward toast for the number parameter, and any other integer shows nothing.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.commonLib.utils.CusToastUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.Map;
import java.util.Objects;

public class ToastRoute  extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/toast", "infonews://sohu.com");

    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(Context context, String action, String... params) {
        Map<String, String> paramsMap = getDecodedParameters(action);
        String text = paramsMap.get("text");
        String type = paramsMap.get("type");
        // type must be present and an integer. A missing type throws NullPointerException, and a
        // non-numeric one throws NumberFormatException.
        int typeValue = Integer.parseInt(Objects.requireNonNull(type));
        switch (typeValue){
            case 1:
                // 普通toast
                UINormalToast.makeText(context, text, 1.0F).show();
                break;
            case 2:
                // 任务成功
                String toastNumber = paramsMap.get("number");
                // number follows the same rule. For example, type=2 and number=50 calls
                // showRewardToast(1, 50).
                int gold = Integer.parseInt(Objects.requireNonNull(toastNumber));
                CusToastUtil.showRewardToast(1, gold);
                break;
        }
        return true;
    }
}
