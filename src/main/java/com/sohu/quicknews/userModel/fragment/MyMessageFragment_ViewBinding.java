/*
 * Binds the ButterKnife views for MyMessageFragment. The constructor looks up the list and the
 * blank page in source and stores them in the fragment's fields, failing if either is missing or
 * of another type. unbind clears those fields and drops the target.
 */
package com.sohu.quicknews.userModel.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;

public class MyMessageFragment_ViewBinding implements Unbinder {
    private MyMessageFragment target;

    public MyMessageFragment_ViewBinding(MyMessageFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'recyclerView'", SohuRecyclerView.class);
        target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
    }

    @Override
    public void unbind() {
        MyMessageFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.blankPage = null;
    }
}
