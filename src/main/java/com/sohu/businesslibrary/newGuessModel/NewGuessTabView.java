/*
 * Marker view contract for the guess tab, adding nothing to BaseView.
 */
package com.sohu.businesslibrary.newGuessModel;

import com.sohu.commonLib.base.mvp.BaseView;

public interface NewGuessTabView extends BaseView {
}
