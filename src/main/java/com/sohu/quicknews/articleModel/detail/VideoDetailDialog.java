/*
 * Dialog that plays one video across the screen width. setData supplies the stream summary and the
 * cover picture, and onCreate then inflates the layout, sizes the player from the picture's aspect
 * ratio and prepares playback. setData must be called before the dialog is shown, because
 * setupVideo and playVideo dereference both beans. Dismissing the dialog releases the players
 * under a tag and clears videoView.
 */
package com.sohu.quicknews.articleModel.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoDetailDialog extends Dialog {

    private SohuStandardVideo videoView;
    private VideoSumBean videoSum;
    private PicBean picBean;
    private String title;

    /**
     * Leaves title null, and playVideo passes that null on as the video name.
     */
    public VideoDetailDialog(Context context, int theme) {
        super(context, theme);
    }

    public VideoDetailDialog(Context context , String title) {
        super(context, R.style.ActPopUpDialog);
        this.title = title;
    }

    /**
     * Returns this, so the call can be chained before show().
     */
    public VideoDetailDialog setData(VideoSumBean videoSum, PicBean picBean){
        this.videoSum = videoSum;
        this.picBean = picBean;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_video);
        // Registered before setupVideo runs, so the release runs on every dismiss, including the
        // one posted when the URL is empty.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                JCVideoPlayer.releaseAllVideos("DetailVideoDialog");
                videoView = null;
            }
        });
        setupVideo();
    }

    private void setupVideo() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Makes the window match its parent's width, so the player can span the full screen width
        // set below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        videoView = (SohuStandardVideo) findViewById(R.id.songshuVideoView);
        LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) videoView.getLayoutParams();
        imgLp.width = DensityUtils.getScreenWidth();
        // Height follows the cover picture's aspect ratio and needs a nonzero picBean.width: on a
        // 1080-pixel screen, a 640x360 picture gives 1080*360/640 = 607. The multiplication runs
        // first, so integer division loses little precision.
        int videoH = imgLp.width * picBean.height / picBean.width;
        int maxH = DensityUtils.dp2px(200.0F);//最大播放高度
        // Capped at 200dp: if the 607 from the example is larger than dp2px(200), the cap is used
        // instead.
        imgLp.height = videoH > maxH ? maxH : videoH;
        videoView.setLayoutParams(imgLp);
        videoView.setCoverPicUrl(picBean.url, 0, picBean.width, picBean.height);

        videoView.startButton.setImageResource(R.drawable.video_click_play_selector);
        playVideo(title);
    }

    private void playVideo(String name) {
        if(!TextUtils.isEmpty(videoSum.getUrl())){
            videoView.setUp(videoSum.getUrl()
                    , 0,name,  new Object[]{videoSum.getDefinitionInfos()});
            videoView.setVideoSize(videoSum.getSize());
            videoView.prepareMediaPlayer();
        }else{
            // With an empty or null URL, nothing plays and the dialog closes once it shows: a
            // dismiss() during onCreate would do nothing, as the dialog is not showing yet.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }
}
