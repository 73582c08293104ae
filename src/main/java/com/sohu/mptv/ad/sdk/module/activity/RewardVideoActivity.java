/*
 * Reward-ad screen that either plays a cached local video or shows a still image. It counts down
 * until the reward is granted and reports results to SohuRewardVideoAdLoader as Message objects.
 * onCreate picks the mode from AdConfigPrefs, and a main-looper Handler drives the rest. MSG_SEEK
 * restores the video position and restarts the countdown. MSG_TICK updates the timer every 200 ms
 * and reports the reward once the remaining time falls below zero. MSG_PAUSE stops the countdown
 * and records the video position. onPause and onResume send these messages, so leaving for the
 * landing page halts the countdown and returning resumes it.
 */
package com.sohu.mptv.ad.sdk.module.activity;


import app.ad.util.Logger2;
import app.ad.util.AdConfigPrefs;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.sohu.mptv.ad.sdk.R;
import com.sohu.mptv.ad.sdk.module.api.loader.SohuRewardVideoAdLoader;

import java.io.File;

/**
 * 激励视频展示界面
 */
public class RewardVideoActivity extends Activity {
	
	public final String TAG="RewardVideoActivity";
	
	public TextView timerView,closeView;
	public ImageView volumeView,bottomPicView;
	public Handler handler;
	public final int MSG_TICK=1;
	public final int MSG_SEEK=2;
	public final int MSG_PAUSE=3;
	public volatile VideoView videoView;
	/**
	 * showBottomPic switches this to false. onResume and MSG_SEEK then use the fixed 5-second
	 * image countdown instead of the video length.
	 */
	public boolean videoMode=true;
	/**
	 * Set when the countdown ends or the video completes. MSG_SEEK then jumps to the end instead
	 * of restarting the countdown.
	 */
	public boolean finished=false;
	public Button fakeCloseButton;
	
	public String videoPath;
	public boolean muted=false;
	/**
	 * Video length in ms, or -1 until onPrepared. onResume skips video-mode seeking while this is
	 * not positive, so onPrepared is what starts the first countdown.
	 */
	public int duration=-1;
	/**
	 * Assigned only in onPrepared, so volume taps before the video is prepared do nothing.
	 */
	public MediaPlayer mediaPlayer;
	
	/**
	 * Video position in ms. MSG_PAUSE records it and MSG_SEEK seeks back to it.
	 */
	public int position=0;
	/**
	 * Countdown time consumed, 200 ms per tick. In image mode, onResume restarts from 5000 minus
	 * this value. For example, a pause after 10 ticks resumes at 3000.
	 */
	public int elapsed=0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger2.log(TAG,"onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_video);
		handler=new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Logger2.log(TAG,"接受消息"+msg.what);
				switch (msg.what){
					case MSG_TICK:
						// obj holds the remaining ms. Adding 500 before the division rounds to the
						// nearest second, so 4700 shows 5 and 4400 shows 4.
						int timeLeft=(int)msg.obj;
						int tl=(timeLeft+500)/1000;
						updateTimer(tl);
						Message nMsg=Message.obtain();
						nMsg.what=MSG_TICK;
						nMsg.obj=timeLeft-200;
						elapsed+=200;
						// Ticks continue while the remaining time is zero or more, so one extra
						// tick at -200 reports the reward. For example, a 5000 ms start shows 5
						// down to 0 and reports after 26 delays, about 5.2 s.
						if(timeLeft>=0){
							sendMessageDelayed(nMsg,200);
						}else{
							// Reports what=1, arg1=3 to the loader. In image mode this also
							// replaces the timer and fake close with the real close view. In video
							// mode the completion listener does that instead.
							Message resultMsg=new Message();
							resultMsg.what=1;
							resultMsg.arg1=3;
							SohuRewardVideoAdLoader.RewardVideoAdCallback(resultMsg);
							finished=true;
							if(!videoMode){
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										closeView.setVisibility(View.VISIBLE);
										timerView.setVisibility(View.INVISIBLE);
										fakeCloseButton.setVisibility(View.INVISIBLE);
									}
								});
							}
						}
						break;
					case MSG_SEEK:
						// Pending ticks are dropped first, so a seek never leaves two countdown
						// chains running.
						handler.removeMessages(MSG_TICK);
						if(!finished){
							videoView.seekTo(position);
							Message bt=new Message();
							bt.what=MSG_TICK;
							// Video mode derives the remaining time from duration minus the saved
							// position, for example 15000 - 6000 = 9000 ms. Image mode takes it
							// from obj, as set in onResume.
							if(videoMode){
								bt.obj=duration-position;
							}else{
								bt.obj=(Integer) msg.obj;
							}
							handler.sendMessage(bt);
						}else{
							// Once finished, playback moves to the end and no tick is sent.
							videoView.seekTo(duration);
						}
						break;
					case MSG_PAUSE:
						// Stopping ticks and saving the position lets a later MSG_SEEK resume both
						// the video and the countdown from the same point.
						handler.removeMessages(MSG_TICK);
						videoView.pause();
						position=videoView.getCurrentPosition();
						break;
				}
			}
		};
		timerView=findViewById(R.id.timer);
		closeView=findViewById(R.id.close);
		videoView=findViewById(R.id.videoView);
		volumeView=findViewById(R.id.volumeSet);
		bottomPicView=findViewById(R.id.imageView);
		bottomPicView.setImageResource(R.drawable.bottom_pic);
		closeView.setVisibility(View.INVISIBLE);
		// The fake close button and the real close view share one listener. It reports what=2 to
		// the loader and finishes, whether or not the countdown has ended.
		fakeCloseButton=findViewById(R.id.fakeClose);
		View.OnClickListener clickListener=new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Message rMsg=new Message();
				rMsg.what=2;
				SohuRewardVideoAdLoader.RewardVideoAdCallback(rMsg);
				finish();
			}
		};
		closeView.setOnClickListener(clickListener);
		fakeCloseButton.setOnClickListener(clickListener);
		volumeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mediaPlayer!=null){
					if(muted){
						volumeView.setImageResource(R.drawable.reward_video_volume);
						mediaPlayer.setVolume(1,1);
					}else{
						volumeView.setImageResource(R.drawable.reward_video_mute);
						mediaPlayer.setVolume(0,0);
					}
					muted=!muted;
				}
			}
		});
		// Falls back to the image when the flag is false, the stored path is null or empty, or no
		// file exists at that path.
		boolean nextVideoReady=AdConfigPrefs.isRewardVideoShown();
		if(!nextVideoReady){
			showBottomPic();
		}else{
			videoPath=AdConfigPrefs.getRewardVideoBackPath();
			if(videoPath==null||videoPath.isEmpty()){
				showBottomPic();
			}else{
				File file=new File(videoPath);
				if(!file.exists()){
					showBottomPic();
				}else{
					playVideo();
					videoMode=true;
				}
			}

		}
	}

	// 屏蔽返回键
	@Override
	public void onBackPressed() {
	}

	/**
	 * Playback does not start here. onPrepared reads the duration and sends MSG_SEEK. MSG_SEEK
	 * seeks and starts the countdown, and the seek-complete listener calls start(). This replaces
	 * the volume listener set in onCreate with the same toggle.
	 */
	private void playVideo(){
		Logger2.log(TAG,"playBottomVideo");
		videoView.setVisibility(View.VISIBLE);
		bottomPicView.setVisibility(View.GONE);
		volumeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mediaPlayer!=null){
					if(muted){
						volumeView.setImageResource(R.drawable.reward_video_volume);
						mediaPlayer.setVolume(1,1);
					}else{
						volumeView.setImageResource(R.drawable.reward_video_mute);
						mediaPlayer.setVolume(0,0);
					}
					muted=!muted;
				}
			}
		});
		final String link=AdConfigPrefs.getRewardVideoBackH5Url();
		// A one-element array, so the click lambda can store the position where the video was
		// tapped.
		final int[] savedPosition=new int[1];
		videoView.setOnClickListener((View v)->openLandingFromVideo(savedPosition,link,v));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		MediaController mediaController=new MediaController(this);
		// The controller is attached but hidden, so no playback controls appear.
		mediaController.setVisibility(View.INVISIBLE);
		videoView.setMediaController(mediaController);
		videoView.setVideoPath(videoPath);
		Logger2.log("视频路径"+videoPath);
		// Completion only swaps the visible views and marks the screen finished. The reward
		// message comes from the MSG_TICK countdown.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				closeView.setVisibility(View.VISIBLE);
				finished=true;
				timerView.setVisibility(View.INVISIBLE);
				findViewById(R.id.fakeClose).setVisibility(View.INVISIBLE);
			}
		});

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				Logger2.log(TAG,"从prepare播放");
				final Message resumeMsg=new Message();
				resumeMsg.what=MSG_SEEK;
				resumeMsg.arg1=savedPosition[0];
				mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(MediaPlayer mp) {
						videoView.start();
					}
				});
				// getDuration is read here because the length is known only once the video is
				// prepared.
				duration=videoView.getDuration();
				Logger2.log(TAG,"此处获取的时长："+duration);
				handler.sendMessage(resumeMsg);
				mediaPlayer=mp;
			}
		});
	}
	
	private void updateTimer(int timeLeft){
		timerView.setText(String.valueOf(timeLeft));
	}
	
	private void showBottomPic(){
		Logger2.log(TAG,"showBottomPic");
		videoMode=false;
		videoView.setVisibility(View.GONE);
		bottomPicView.setVisibility(View.VISIBLE);
		volumeView.setVisibility(View.INVISIBLE);

		final String h5url=AdConfigPrefs.getRewardVideoBackPicH5Url();
		Logger2.log(TAG,"h5url: "+h5url);
		bottomPicView.setOnClickListener((View v)->{
			openLanding(h5url,v);
		});
	}
	
	/**
	 * Stops the countdown before leaving. The URL extra is added only when non-empty, so
	 * LandingActivity otherwise gets null and loads nothing.
	 */
	private void openLanding(String url,View sourceView){
		handler.removeMessages(MSG_TICK);
		Intent i=new Intent(RewardVideoActivity.this, LandingActivity.class);
		if(!TextUtils.isEmpty(url)){
			i.putExtra(LandingActivity.PARAM_URL, url);
		}
		i.putExtra(LandingActivity.PARAM_ADVERTISER, "Advertiser");
		startActivity(i);
	}
	
	private void openLandingFromVideo(int[] savedPosition,String url,View sourceView){
		// removeMessages takes effect at once. The queued MSG_PAUSE then pauses the video and
		// saves the position on the handler.
		handler.sendEmptyMessage(MSG_PAUSE);
		handler.removeMessages(MSG_TICK);
		savedPosition[0]=videoView.getCurrentPosition();
		Intent i=new Intent(RewardVideoActivity.this, LandingActivity.class);
		i.putExtra(LandingActivity.PARAM_URL, url);
		i.putExtra(LandingActivity.PARAM_ADVERTISER, "Advertiser");
		startActivity(i);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger2.log(TAG,"onPause");
		handler.sendEmptyMessage(MSG_PAUSE);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.log(TAG,"onResume");
		Message seekMsg=handler.obtainMessage();
		seekMsg.arg1=MSG_TICK;
		seekMsg.what=MSG_SEEK;
		// Video mode sends nothing until the duration is known. If the position is before the end,
		// the countdown resumes with duration - position. Otherwise the close view is shown and
		// MSG_SEEK jumps to the end.
		if(videoMode){
			if(duration>0){
				if(position<duration){
					timerView.setVisibility(View.VISIBLE);
					closeView.setVisibility(View.INVISIBLE);
					finished=false;
					seekMsg.obj=duration-position;
					handler.sendMessageDelayed(seekMsg,0);
				}else{
					closeView.setVisibility(View.VISIBLE);
					timerView.setVisibility(View.INVISIBLE);
					finished=true;
					seekMsg.obj=0;
					handler.sendMessageDelayed(seekMsg,0);
				}
			}
		}else{
			seekMsg.arg2=1;//1表示image
			seekMsg.obj=5000-elapsed;
			handler.sendMessageDelayed(seekMsg,0);
		}

	}
}
