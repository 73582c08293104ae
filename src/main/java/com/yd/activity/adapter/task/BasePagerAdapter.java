package com.yd.activity.adapter.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.yd.base.pojo.other.AssetPoJo;
import com.yd.base.pojo.other.TaskPoJo;
import com.yd.base.util.image.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播：每页一张任务横幅，点击按任务类型执行（与列表任务相同）
 */
public class BasePagerAdapter extends PagerAdapter {
    private final List<TaskPoJo> taskPoJos = new ArrayList<>();
    private final IconAdapter taskAction = new IconAdapter();
    private OnAsset onAsset;

    public interface OnAsset {
        void loadAssetData(AssetPoJo assetPoJo);
    }

    public BasePagerAdapter() {
        taskAction.setAssetListener(new TaskBaseAdapter.OnAsset() {
            @Override
            public void loadAssetData(AssetPoJo assetPoJo) {
                if (onAsset != null) onAsset.loadAssetData(assetPoJo);
            }
        });
    }

    public void setAssetListener(OnAsset onAsset) {
        this.onAsset = onAsset;
    }

    public void setData(List<TaskPoJo> data) {
        taskPoJos.clear();
        if (data != null) taskPoJos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return taskPoJos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TaskPoJo taskPoJo = taskPoJos.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadManager.getInstance().loadBigImage(taskPoJo.bannerUrl, imageView);
        imageView.setOnClickListener(taskAction.onClickListener(3, taskPoJo));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
