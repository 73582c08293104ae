/*
 * Connects the three @BindView fields of GuessHomeFragment to views found by id in the inflated
 * root. Utils.findRequiredViewAsType throws, naming the field, when a view is missing or of
 * another type. unbind sets the fields back to null.
 */
package com.sohu.quicknews.guessModel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;

public class GuessHomeFragment_ViewBinding implements Unbinder {
    private GuessHomeFragment target;

    public GuessHomeFragment_ViewBinding(GuessHomeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.guess_list, "field 'mRecyclerView'", SohuRecyclerView.class);
        target.uiBlankPage = Utils.findRequiredViewAsType(source, R.id.guess_ui_blank, "field 'uiBlankPage'", UIBlankPage.class);
        target.refreshToast = Utils.findRequiredViewAsType(source, R.id.refresh_toast, "field 'refreshToast'", TextView.class);
    }

    @Override
    public void unbind() {
        GuessHomeFragment target = this.target;
        // target is cleared before the fields, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.uiBlankPage = null;
        target.refreshToast = null;
    }
}
