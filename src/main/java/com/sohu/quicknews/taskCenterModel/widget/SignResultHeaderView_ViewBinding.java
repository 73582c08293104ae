/*
 * Attaches the header's child views to its public fields and releases them again. The constructor
 * looks up each id in a source view, checks that the view exists and has the field's type, and
 * assigns it. unbind nulls every field, then forgets the target. unbind can run only once per
 * binding.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.taskCenterModel.widget.patchcard.PatchSignCard;
import com.sohu.quicknews.userModel.widge.SignInView;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

public class SignResultHeaderView_ViewBinding implements Unbinder {
    private SignResultHeaderView target;

    /**
     * The single-argument form searches the target itself for its children, which is the case for
     * ButterKnife.bind on a view.
     */
    public SignResultHeaderView_ViewBinding(SignResultHeaderView target) {
        this(target, target);
    }

    public SignResultHeaderView_ViewBinding(SignResultHeaderView target, View source) {
        this.target = target;

        // If an id is missing or its view has the wrong class, binding fails with an exception
        // whose message names the field, instead of leaving a null.
        target.signFailedTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_failed, "field 'signFailedTv'", TextView.class);
        // loadingView and middleDivider are plain View fields, so they need no type cast.
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.signContainer = Utils.findRequiredViewAsType(source, R.id.sign_container, "field 'signContainer'", LinearLayout.class);
        target.signTitleTv = Utils.findRequiredViewAsType(source, R.id.sign_title, "field 'signTitleTv'", TextView.class);
        target.patchSignBtn = Utils.findRequiredViewAsType(source, R.id.patch_sign, "field 'patchSignBtn'", PatchSignCard.class);
        target.signInView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signInView'", SignInView.class);
        target.fortuneCard = Utils.findRequiredViewAsType(source, R.id.fortune_card, "field 'fortuneCard'", FortuneCard.class);
        target.adDivider = Utils.findRequiredViewAsType(source, R.id.ad_divider, "field 'adDivider'", UIDivider.class);
        target.actionContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'actionContainer'", LinearLayout.class);
        target.actionIv = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'actionIv'", UIRoundImageView.class);
        target.middleDivider = Utils.findRequiredView(source, R.id.middle_divider, "field 'middleDivider'");
    }

    @Override
    public void unbind() {
        SignResultHeaderView target = this.target;
        // A second unbind throws instead of passing silently, because the target reference is
        // already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a repeated unbind hits the check above rather than
        // nulling fields again.
        this.target = null;

        target.signFailedTv = null;
        target.loadingView = null;
        target.signContainer = null;
        target.signTitleTv = null;
        target.patchSignBtn = null;
        target.signInView = null;
        target.fortuneCard = null;
        target.adDivider = null;
        target.actionContainer = null;
        target.actionIv = null;
        target.middleDivider = null;
    }
}
