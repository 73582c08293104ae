/*
 * Shows a list of apps that each offer a reward for being opened through a deep link. Items are
 * added with addItem and read back by position. Binding disables an entry and changes its button
 * label once its open flag is set. A tap on the row or its button first checks that some installed
 * activity handles the link and shows the reward dialog; it then launches the link, reports the
 * task with kind 1 and "deep", marks the item open and redraws the whole list.
 */
package com.yd.activity.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.yd.activity.R;
import com.yd.activity.activity.BaseCustomActivity;
import com.yd.activity.adapter.holder.AppViewHolder;
import com.yd.base.dialog.HDRewardDialogFragment;
import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.ad.AdPoJo;
import com.yd.base.pojo.app.AppPoJo;
import com.yd.base.pojo.sign.EventSuccessPoJo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
    /**
     * Backing list filled through clear and addItem; neither call notifies the view, so callers
     * refresh the adapter themselves after changing it.
     */
    private List<AppPoJo> appPoJos = new ArrayList<>();

    public void clear() {
        appPoJos.clear();
    }

    public void addItem(AppPoJo poJo) {
        appPoJos.add(poJo);
    }

    public AppPoJo getItemObj(int position) {
        return appPoJos.get(position);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppViewHolder viewHolder = new AppViewHolder(View.inflate(parent.getContext(), R.layout.hd_item_application, null));
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the adapter position, so an item's id changes whenever items move.
        return position;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        if (appPoJos == null) {
            return;
        }
        AppPoJo appPoJo = appPoJos.get(position);
        if (appPoJo == null) {
            return;
        }
        // An opened item has its tag, row and button disabled together, so the list offers no
        // second tap on it.
        holder.tagTextView.setEnabled(!appPoJo.isOpen());
        holder.itemView.setEnabled(!appPoJo.isOpen());
        holder.openAppButton.setEnabled(!appPoJo.isOpen());

        // Example: a reward of 50 yields "+50 " followed by the currency string from
        // HDDataStorage.
        String reward = "+" + appPoJo.getReward() + " " + HDDataStorage.getInstance().getCurrency();
        holder.tagTextView.setText(reward);

        // The label reads "open app" until the item is opened, then "claimed".
        holder.openAppButton.setText(!appPoJo.isOpen() ? "打开应用" : "已领取");

        holder.descTextView.setText(appPoJo.getDesc());
        holder.iconImageView.setImageDrawable(appPoJo.getIcon());
        holder.nameTextView.setText(appPoJo.getName());

        // Both listeners capture the position at bind time, and the click handler reads the item
        // from the list again at that index.
        holder.itemView.setOnClickListener(appOnClickListener(holder, appPoJo.getDeepLink(), position));
        holder.openAppButton.setOnClickListener(appOnClickListener(holder, appPoJo.getDeepLink(), position));
    }

    private View.OnClickListener appOnClickListener(final AppViewHolder holder, final String deepLink, final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AppPoJo appPoJo = appPoJos.get(position);
                // The item view's context is cast to BaseCustomActivity, so the list must be
                // hosted in one; its package manager and fragment manager are used below.
                WeakReference<BaseCustomActivity> activityWeak = new WeakReference<>((BaseCustomActivity) holder.itemView.getContext());
                if (null != new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).resolveActivity(activityWeak.get().getPackageManager())) {
                    EventSuccessPoJo successPoJo = new EventSuccessPoJo();
                    successPoJo.reward = appPoJo.getReward();
                    successPoJo.bannerMedia = appPoJo.getMediaId();

                    AdPoJo adPoJo = new AdPoJo();
                    adPoJo.nativeMedia = appPoJo.getMediaId();
                    successPoJo.adPoJo = adPoJo;
                    HDRewardDialogFragment dialog = new HDRewardDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CCyQ8U^#N8qioi", successPoJo);
                    // The reward dialog opens only if some app handles the link; the item is marked
                    // open below.
                    dialog.showDialog(activityWeak.get().getSupportFragmentManager(), bundle);
                }
                // A second intent with NEW_TASK and the default category is built for the actual
                // launch, while the check above used a plain view intent for the same link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(deepLink));// Uri.parse(deepLink) 解析深度链接
                if (holder.itemView.getContext() != null) {
                    try {
                        // 查看是否有可处理该链接的应用
                        if (null != intent.resolveActivity(activityWeak.get().getPackageManager())) {
                            activityWeak.get().startActivity(intent);
                            HDHttpDataStorage dataStorage = new HDHttpDataStorage();
                            // The task is reported, with no response listener, and the item's open
                            // flag set only after the launch call returns without throwing.
                            dataStorage.requestVideoReport(1, appPoJo.getTaskId(), "deep", null);
                            appPoJo.setOpen(true);
                            appPoJos.set(position, appPoJo);
                        }
                    } catch (Exception e) {
                        // Any exception from launching or reporting is shown as a short toast with
                        // its message instead of propagating.
                        Toast.makeText(holder.itemView.getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs on every tap, whether or not the link resolved, so all rows rebind and pick
                // up the new open state.
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return appPoJos != null ? appPoJos.size() : 0;
    }
}
