/*
 * Looks up the RealNameVerifyActivity views by resource id, stores them in the activity's fields,
 * and clears them in unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument form searches a given root. Every lookup is required. Both the edit fields and
 * their read-only TextView counterparts must therefore exist in the layout, together with the
 * content layout and blank page that the activity toggles between.
 */
package com.sohu.quicknews.certifyModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class RealNameVerifyActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is the only state check this class keeps.
     */
    private RealNameVerifyActivity target;

    public RealNameVerifyActivity_ViewBinding(RealNameVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameVerifyActivity_ViewBinding(RealNameVerifyActivity target, View source) {
        this.target = target;

        target.mUinavigation = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_uinavigation, "field 'mUinavigation'", UINavigation.class);
        target.certifySubtitleTv = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_subtitle_tv, "field 'certifySubtitleTv'", TextView.class);
        target.certifyRealNameEt = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_name_et, "field 'certifyRealNameEt'", EditText.class);
        target.certifyIdentifyEt = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_identify_et, "field 'certifyIdentifyEt'", EditText.class);
        target.certifyRealNameTv = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_name_tv, "field 'certifyRealNameTv'", TextView.class);
        target.certifyIdentifyTv = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_identify_tv, "field 'certifyIdentifyTv'", TextView.class);
        target.certifyIdentifyCloseIv = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_identify_close_iv, "field 'certifyIdentifyCloseIv'", ImageView.class);
        // line1 and line2 are plain View fields, so they are fetched without a type check, unlike
        // the typed lookups around them.
        target.line1 = Utils.findRequiredView(source, R.id.activity_real_name_verify_name_line, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.activity_real_name_verify_identify_line, "field 'line2'");
        target.certifyUibutton = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_uibutton, "field 'certifyUibutton'", UIButton.class);
        // The content layout and blank page are the two views that showIdentityInfo, onServerError
        // and the refresh listener switch between.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_content_ll, "field 'llContent'", LinearLayout.class);
        target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
    }

    @Override
    public void unbind() {
        RealNameVerifyActivity target = this.target;
        // A repeated unbind throws, so each binding instance can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all twelve fields the constructor set, including both divider lines, the content
        // layout and the blank page.
        target.mUinavigation = null;
        target.certifySubtitleTv = null;
        target.certifyRealNameEt = null;
        target.certifyIdentifyEt = null;
        target.certifyRealNameTv = null;
        target.certifyIdentifyTv = null;
        target.certifyIdentifyCloseIv = null;
        target.line1 = null;
        target.line2 = null;
        target.certifyUibutton = null;
        target.llContent = null;
        target.blankPage = null;
    }
}
