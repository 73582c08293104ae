/*
 * View interface for the guess tab that adds no methods to BaseView.
 */
package com.sohu.quicknews.newGuessModel;

import com.sohu.commonLib.base.mvp.BaseView;

public interface NewGuessTabView extends BaseView {
}
