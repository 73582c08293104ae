/*
 * Gives typed access to the views of the ticket_adapter_item layout: a RelativeLayout root with
 * two TextViews, an ImageView and a UIButton. Each inflate overload ends in bind, which checks all
 * four ids in turn and only then calls the private constructor. The result is either a binding
 * whose public fields are all set, or a NullPointerException naming the first child not found.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.button.UIButton;

public final class TicketAdapterItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tickeItemTime;

    @NonNull
    public final TextView tickeItemTitle;

    @NonNull
    public final ImageView ticketItemIv;

    /**
     * The field is named uiButton, while its layout id is uibutton and the constructor parameter
     * is uibutton.
     */
    @NonNull
    public final UIButton uiButton;

    private TicketAdapterItemBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView tickeItemTime, @NonNull TextView tickeItemTitle,
        @NonNull ImageView ticketItemIv, @NonNull UIButton uibutton) {
      this.rootView = rootView;
      this.tickeItemTime = tickeItemTime;
      this.tickeItemTitle = tickeItemTitle;
      this.ticketItemIv = ticketItemIv;
      this.uiButton = uibutton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static TicketAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
      // A null parent with no attach leaves the root without parent layout params until the caller
      // places it.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static TicketAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here; with attachToParent true and a null parent,
      // addView below throws NullPointerException.
      View root = inflater.inflate(R.layout.ticket_adapter_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static TicketAdapterItemBinding bind(@NonNull View rootView) {
      // On the first missing child, id holds its resource id for the error below.
      int id;
      // The order is time, title, image, then button; if only the button is missing, the first
      // three lookups succeed and id is R.id.uibutton when the break runs, so the message names
      // that id.
      missingId: {
        id = R.id.ticke_item_time;
        TextView tickeItemTime = ViewBindings.findChildViewById(rootView, id);
        if (tickeItemTime == null) {
          break missingId;
        }

        id = R.id.ticke_item_title;
        TextView tickeItemTitle = ViewBindings.findChildViewById(rootView, id);
        if (tickeItemTitle == null) {
          break missingId;
        }

        id = R.id.ticket_item_iv;
        ImageView ticketItemIv = ViewBindings.findChildViewById(rootView, id);
        if (ticketItemIv == null) {
          break missingId;
        }

        id = R.id.uibutton;
        UIButton uiButton = ViewBindings.findChildViewById(rootView, id);
        if (uiButton == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the root view is not a RelativeLayout.
        return new TicketAdapterItemBinding((RelativeLayout) rootView, tickeItemTime,
            tickeItemTitle, ticketItemIv, uiButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
