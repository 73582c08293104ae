/*
 * Looks up the views of the activity_user_binding_wechat layout and keeps them as typed, non-null
 * fields next to the root. inflate and inflateWithParent build the view tree and hand its root to
 * bind. bind finds each required child by id in a fixed order. It then either returns a binding
 * holding all six children, or throws an exception naming the first id it could not find. The root
 * must be a RelativeLayout, since bind casts it.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class ActivityUserBindingWechatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final UIButton submitButton;
    @NonNull
    public final LinearLayout imgPanel;
    @NonNull
    public final UINavigation navigationBar;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView titleText;

    private ActivityUserBindingWechatBinding(@NonNull RelativeLayout rootView,
                                             @NonNull UIButton btSubmit,
                                             @NonNull LinearLayout llImgPanel,
                                             @NonNull UINavigation navigationBar,
                                             @NonNull TextView tvHint,
                                             @NonNull TextView tvTip,
                                             @NonNull TextView tvTitle) {
        this.rootLayout = rootView;
        this.submitButton = btSubmit;
        this.imgPanel = llImgPanel;
        this.navigationBar = navigationBar;
        this.hintText = tvHint;
        this.tipText = tvTip;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUserBindingWechatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params come only from the layout and the
        // view is not attached anywhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityUserBindingWechatBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // The parent is passed so the root gets layout params that suit it, but attaching is
        // deferred. That way the inflated root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.activity_user_binding_wechat, parent, false);
        // When attachToParent is true, parent must be non-null; the root is added as its last
        // child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserBindingWechatBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the labeled block is left
        // with id still set, so the error names that view.
        int id;
        missingId:
        {
            // Lookups stop at the first null. For example, if tv_hint is absent, the three earlier
            // views are found and id stays R.id.tv_hint. tv_tip and tv_title are then never
            // searched.
            id = R.id.bt_submit;
            UIButton btSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btSubmit != null) {
                id = R.id.ll_img_panel;
                LinearLayout llImgPanel = ViewBindings.findChildViewById(rootView, id);
                if (llImgPanel != null) {
                    id = R.id.navigation_bar;
                    UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
                    if (navigationBar != null) {
                        id = R.id.tv_hint;
                        TextView tvHint = ViewBindings.findChildViewById(rootView, id);
                        if (tvHint != null) {
                            id = R.id.tv_tip;
                            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
                            if (tvTip != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // Requires the layout's root to be a RelativeLayout; any other
                                    // root type fails here with ClassCastException rather than
                                    // with the missing-view error.
                                    return new ActivityUserBindingWechatBinding((RelativeLayout) rootView, btSubmit, llImgPanel, navigationBar, tvHint, tvTip, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, in the form
        // package:id/tv_hint, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported at creation time as a NullPointerException, so no field is
        // ever left null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
