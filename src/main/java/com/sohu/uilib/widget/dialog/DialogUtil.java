/*
 * Keeps at most one permission-explanation dialog alive: each request dismisses the current one
 * before building a fresh dialog for the given activity.
 */
package com.sohu.uilib.widget.dialog;

import android.app.Activity;

public class DialogUtil {
    private UIFloatNotificationDialog floatDialog;

    private DialogUtil() {
    }

    /**
     * The holder class creates the instance on the first getInstance call, under the JVM's
     * class-initialisation locking.
     */
    private static class DialogUtilHolder {
        private static DialogUtil instance = new DialogUtil();
    }

    private DialogUtil instance;

    public static DialogUtil getInstance() {
        return DialogUtilHolder.instance;
    }

    public void dismissDialog() {
        if (floatDialog != null) {
            floatDialog.dismiss();
        }
    }

    public void showPermissionDialog(Activity activity, String[] permissions) {
        if (floatDialog != null) {
            floatDialog.dismiss();
        }
        floatDialog = new UIFloatNotificationDialog(activity);
        floatDialog.showForPermissions(permissions);
    }
}
