/*
 * Renders one task card from a TaskBarBean. setData fills the title, icon and button text, then
 * sets up a click handler. It uses processTextType to pick which of the icon, description, reward,
 * progress and action views show and what they contain. Type 6 gets a red-packet style with gold
 * colours, while every other type gets skin colours and a button style picked by buttonStyle. The
 * same view is bound again as the carousel reuses rows, so each call resets every property it
 * might have changed before.
 */
package com.sohu.businesslibrary.taskCenterModel.widget.taskbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.taskCenterModel.bean.TaskBarBean;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.lib_annotation.annotation.SkinCustomView;
import com.sohu.uilib.util.DebouncedOnClickListener;

@SkinCustomView
public class TaskBarView extends FrameLayout {

    private RelativeLayout containerLayout;
    private TextView nameText;
    private ImageView iconView;
    private TextView rewardText;
    private TextView descriptionText;
    private TextView actionText;
    private ImageView shadowView;
    private ProgressBar progressBar;
    /**
     * Read when a click happens rather than when setData runs, so setting it after setData still
     * works.
     */
    private TaskBarListener listener;


    public TaskBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TaskBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TaskBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.task_bar, this);
        containerLayout = view.findViewById(R.id.rl_container);
        nameText = view.findViewById(R.id.tv_name);
        iconView = view.findViewById(R.id.iv_icon);
        rewardText = view.findViewById(R.id.tv_reward);
        descriptionText = view.findViewById(R.id.tv_description);
        actionText = view.findViewById(R.id.tv_action);
        shadowView = view.findViewById(R.id.iv_shadow);
        progressBar = view.findViewById(R.id.progressbar);
    }

    public void setData(final TaskBarBean bean) {
        // Loads bean.icon into the icon view and passes two fallback drawables for while loading
        // and for a failed load.
        ImageLoaderUtil.displayUrlWithError(getContext(), bean.icon, iconView, R.drawable.ic_task_bar_loading, R.drawable.ic_task_bar_default);
        nameText.setText(bean.redPackTitle);
        // Only type 1, which is title-only, allows the name two lines; all other types are limited
        // to one.
        nameText.setLines(bean.processTextType == 1 ? 2 : 1);
        actionText.setText(bean.buttonTitle);

        // 容器点击
        containerLayout.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // A click on the whole card reports the bean bound in this call; that click goes
                // through DebouncedOnClickListener's onDebouncedClick.
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });

        // Each branch sets all five views to shown or hidden, so a reused card never keeps
        // visibility left over from an earlier bean. Unknown types show only the title.
        switch (bean.processTextType) {
            case 1:
                // 仅标题
                iconView.setVisibility(GONE);
                descriptionText.setVisibility(GONE);
                rewardText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                actionText.setVisibility(GONE);
                break;

            case 2:
                iconView.setVisibility(VISIBLE);
                descriptionText.setVisibility(GONE);
                rewardText.setVisibility(GONE);
                // The (int) cast cuts off the fraction, so a currentProcess of 0.456 becomes 45.
                progressBar.setVisibility(VISIBLE);
                actionText.setVisibility(VISIBLE);
                // 浮点数值扩大100倍，只用到整数
                progressBar.setProgress((int) (bean.currentProcess * 100));
                break;

            case 3:
                iconView.setVisibility(VISIBLE);
                descriptionText.setVisibility(VISIBLE);
                rewardText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                actionText.setVisibility(GONE);
                descriptionText.setText(bean.redPackHit);
                break;

            case 4:
                iconView.setVisibility(VISIBLE);
                descriptionText.setVisibility(VISIBLE);
                rewardText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                actionText.setVisibility(VISIBLE);
                descriptionText.setText(bean.redPackHit);
                break;

            case 5:
                iconView.setVisibility(VISIBLE);
                descriptionText.setVisibility(GONE);
                rewardText.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                actionText.setVisibility(VISIBLE);
                // Fills the task_reward string with rewardCoin as its format argument.
                rewardText.setText(getContext().getString(R.string.task_reward, bean.rewardCoin));
                break;

            case 6:
                // Type 6 shows the description and the button but no icon; it is the same type
                // SlidingTaskBar checks for its red-packet background.
                iconView.setVisibility(GONE);
                descriptionText.setVisibility(VISIBLE);
                rewardText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                actionText.setVisibility(VISIBLE);
                descriptionText.setText(bean.redPackHit);
                break;
            default:
                iconView.setVisibility(GONE);
                descriptionText.setVisibility(GONE);
                rewardText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                actionText.setVisibility(GONE);
                break;
        }

        // Both branches set the colours, the view background, the text appearances and the shadow,
        // so changing the type of a reused card fully replaces its style.
        if (bean.processTextType == 6) {
            // 按钮背景（金色），标题字色（浅橘），
            nameText.setTextColor(Color.parseColor("#FFE8C9"));
            descriptionText.setTextColor(Color.parseColor("#FFE8C9"));
            actionText.setTextColor(Color.parseColor("#8E5333"));
            // 组件背景（红包图），
            setBackgroundResource(R.drawable.taskbar_redbag_bg);
            actionText.setBackgroundResource(R.drawable.btn_bg_gold);
            nameText.setTextAppearance(getContext(), R.style.H5);
            actionText.setTextAppearance(getContext(), R.style.H8);
            shadowView.setVisibility(GONE);
        } else {
            nameText.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            descriptionText.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
            setBackgroundResource(0);
            nameText.setTextAppearance(getContext(), R.style.H6);
            actionText.setTextAppearance(getContext(), R.style.T6);
            // A buttonStyle of 0 and any unknown value both get the gray button; only style 2, the
            // red button, shows the shadow.
            switch (bean.buttonStyle) {
                case 1:
                    actionText.setBackgroundResource(R.drawable.btn_bg_yellow3);
                    actionText.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_black1));
                    shadowView.setVisibility(GONE);
                    break;

                case 2:
                    actionText.setBackgroundResource(R.drawable.btn_bg_red);
                    actionText.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_white1));
                    shadowView.setVisibility(VISIBLE);
                    break;

                case 0:
                default:
                    actionText.setBackgroundResource(R.drawable.btn_bg_lgray1);
                    actionText.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
                    shadowView.setVisibility(GONE);
                    break;
            }
        }
    }


    public void setListener(TaskBarListener listener) {
        this.listener = listener;
    }

    public interface TaskBarListener {
        void onItemClick(TaskBarBean bean);
    }
}
