/*
 * Callbacks for editing one value, by opening the editor or showing the value.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.quicknews.commonLib.mvp.view.BaseView;

public interface ModifyView extends BaseView {
    void showEditor();

    void showValue(String value);
}
