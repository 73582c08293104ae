/*
 * Supplies ViewPager pages for a list of products. Each page is inflated from a layout, filled
 * with the product's name, description and image, added to the container, and returned as its own
 * page key. Tapping a page's image opens DetailActivity with a LuckyDialogPoJo built from that
 * product. setData swaps the list and calls notifyDataSetChanged; until it is called, the pager
 * has no pages.
 */
package com.yd.task.lucky.newyear.module.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.yd.base.util.image.ImageLoadManager;
import com.yd.task.lucky.newyear.R;
import com.yd.task.lucky.newyear.module.detail.activity.DetailActivity;
import com.yd.task.lucky.newyear.module.dialog.pojo.LuckyDialogPoJo;
import com.yd.task.lucky.newyear.pojo.main.ProductPoJo;

import java.util.List;

public class ExhibitionAdapter extends PagerAdapter {
    public Context context;
    private List<ProductPoJo> productPoJos;

    public ExhibitionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (productPoJos == null) {
            return 0;
        } else {
            return productPoJos.size();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view as the page key, so an identity check is
        // enough here, and destroyItem can cast the key back to a View.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.lucky_new_year_item_exhibition, null);
        TextView all_title_tv = (TextView) view.findViewById(R.id.all_title_tv);
        TextView all_desc_tv = (TextView) view.findViewById(R.id.all_desc_tv);
        ImageView all_pic_iv = (ImageView) view.findViewById(R.id.all_pic_iv);
        all_title_tv.setText(productPoJos.get(position).name);
        all_desc_tv.setText(productPoJos.get(position).desc);
        ImageLoadManager.getInstance().loadImage(productPoJos.get(position).url, all_pic_iv);
        all_pic_iv.setOnClickListener(productDetailClickListener(productPoJos.get(position)));
        // The detail image is loaded into an ImageView that is never added to any layout, so it is
        // not shown on this page.
        ImageView preLoadingIv = new ImageView(view.getContext());
        ImageLoadManager.getInstance().loadBigImage(productPoJos.get(position).detailUrl, preLoadingIv);
        container.addView(view);
        return view;
    }

    private View.OnClickListener productDetailClickListener(final ProductPoJo productPoJo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuckyDialogPoJo luckyDialogPoJo = new LuckyDialogPoJo();
                luckyDialogPoJo.getProductDetailPoJo(productPoJo);
                Intent intent = new Intent(view.getContext(), DetailActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the view's context is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("P)bemE}Z^.g3x};4", luckyDialogPoJo);
                view.getContext().startActivity(intent);
            }
        };
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    public void setData(List<ProductPoJo> productPoJos) {
        // Passing null makes getCount return 0 and empties the pager.
        this.productPoJos = productPoJos;
        notifyDataSetChanged();
    }
}
