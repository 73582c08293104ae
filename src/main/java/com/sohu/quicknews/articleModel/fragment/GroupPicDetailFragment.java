/*
 * Shows a picture gallery as a horizontally scrolling list inside a BaseFragment. initViews reads
 * rootView and context, which come from the base class. It finds the follow button and the
 * group_pic_content RecyclerView and gives the list a horizontal LinearLayoutManager.
 * GalleryAdapter inflates one article_group_pic_item layout per row and keeps that row's image and
 * caption views in its ViewHolder.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.presenter.ArticleDetailPresenter2;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

public class GroupPicDetailFragment extends BaseFragment<BasePresenter> {
    RecyclerView contentView;
    GalleryAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // createPresenter hands off to createModel, so a subclass that overrides createModel
        // decides which presenter the base class gets.
        return createModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_article_group_pic;
    }

    @Override
    protected void initViews() {
        Button follow = rootView.findViewById(R.id.from_follow);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        contentView = rootView.findViewById(R.id.group_pic_content);

        // A horizontal LinearLayoutManager lays the gallery items side by side so the user swipes
        // sideways; the RecyclerView lays out nothing until a layout manager is set.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        contentView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected ArticleDetailPresenter2 createModel() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    /**
     * An inner, non-static class, so each adapter holds a reference to its enclosing fragment; the
     * Context passed in is used only to build the LayoutInflater.
     */
    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
            }

        }

        private LayoutInflater inflater;

        public GalleryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the item layout params from the
            // RecyclerView but leaves attaching the row to the RecyclerView itself.
            View view = inflater.inflate(R.layout.article_group_pic_item,
                    parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.image = (ImageView) view
                    .findViewById(R.id.id_index_gallery_item_image);
            viewHolder.text = (TextView) view
                    .findViewById(R.id.id_index_gallery_item_text);
            // With a ScrollingMovementMethod a long caption scrolls inside its TextView rather
            // than being cut off at the view's bounds.
            viewHolder.text.setMovementMethod(ScrollingMovementMethod.getInstance());
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(GalleryAdapter.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }


}
