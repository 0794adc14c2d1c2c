/*
 * Wraps a TXLivePlayer and its TXCloudVideoView in a FrameLayout, stacks a skin view over the
 * video, and routes player events to both the skin and an OnPlayListener. Nothing is built until
 * bindActivity runs init. play then chooses the live or on-demand path from the bean's videotype,
 * maps its videoformat to a player type and starts playback, while progress events enforce the
 * mobile-network and free-time limits. AtomicBoolean flags, shared by the lifecycle callbacks,
 * pause/resume and the event handlers, decide whether playback may resume. setOrientation moves
 * the view between a saved parent and the activity's content view for fullscreen.
 */
package com.cyvirel.school.playerlib.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvirel.school.playerlib.player.api.IWLPlayer;
import com.cyvirel.school.playerlib.player.api.IWLPlayerSkin;
import com.cyvirel.school.playerlib.player.api.OnPlayListener;
import com.cyvirel.school.playerlib.player.api.VIDEOFORMAT;
import com.cyvirel.school.playerlib.player.api.VIDEOTYPE;
import com.cyvirel.school.playerlib.player.bean.PlayBean;
import com.cyvirel.school.playerlib.player.contants.ORIENTATION;
import com.cyvirel.school.playerlib.player.contants.PlayerContants;
import com.cyvirel.school.playerlib.player.skin.WLPlayerSkinDefault;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.concurrent.atomic.AtomicBoolean;

import news.cage.com.utillib.CommonUtil;
import news.cage.com.utillib.NetUtils;
import news.cage.com.utillib.eventbus.CommentBus;
import news.cage.com.utillib.eventbus.eventbean.HomeFullScreenBean;
import gwy.winlesson.lib.widget.CustomToast;

public class WLPlayer extends FrameLayout implements IWLPlayer {
	/**
	 * Null before bindActivity and after destroyPlay; callers check for null before using it.
	 */
	public TXLivePlayer mLivePlayer = null;
	private TXCloudVideoView txc_lessonVideo;

	private OnPlayListener mPlayListener;
	private PlayBean mPlayBean;
	private Activity activity;
	private View skinView;
	private int progress = 0;
	private int totalTime = 0;

	private IWLPlayerSkin mSkin;
	/**
	 * Set only by onActivityDestroy; a begin event that arrives afterwards tears the player down
	 * instead of starting.
	 */
	private AtomicBoolean isActivityDestory = new AtomicBoolean(false);//判断页面是否销毁

	private AtomicBoolean canPlayNowifi = new AtomicBoolean(false);//是否可以播放非wifi视频
	private AtomicBoolean isActivityPause = new AtomicBoolean(false);//当前界面是否暂停
	/**
	 * Written by every pause call; onActivityResume auto-resumes only when the last pause was not
	 * the user's, and resumePlay clears it.
	 */
	private AtomicBoolean isPauseFromUser = new AtomicBoolean(false);//是否用户手动触发了暂停
	/**
	 * Set by pause even when the player was not actually playing, so resumePlay can still run
	 * later; resumePlay needs both this and isPlayerStart.
	 */
	private AtomicBoolean isPlayerPause = new AtomicBoolean(false);//腾讯播放器是否暂停中
	/**
	 * True from startPlay until a play-end event or stop; gates resumePlay and seekTo.
	 */
	private AtomicBoolean isPlayerStart = new AtomicBoolean(false);//腾讯播放器是否开始播放
	private AtomicBoolean is4gPause = new AtomicBoolean(false);//腾讯播放器是否4G播放暂停

	private boolean isPlaying = false;

	public WLPlayer(Context context) {
		this(context, null);
	}
	public WLPlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WLPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// The 16:9 portrait height is taken from the screen width, for example 1080 / 16 * 9 = 603
		// with integer division, not 607.5. proScreen reuses this value every time it returns to
		// portrait.
		playerHeight = CommonUtil.getScreenWidth(context) / 16 * 9;
	}

	/**
	 * Compared directly against the progress value from each progress event.
	 */
	private static final int MAX_FREE_PLAY_TIME = PlayerContants.MAX_FREE_TIME;//非会员点播，免费播放时间
	private int playerHeight;

	/**
	 * Maps player event codes to the handlers below; other codes are ignored, and network status
	 * reports do nothing.
	 */
	private ITXLivePlayListener listener = new ITXLivePlayListener() {
		@Override
		public void onPlayEvent(int event, Bundle bundle) {
			if(event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN){
				onPlayEventBegin();
			}else if(event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS){
				 // Bundle.getInt returns 0 when a key is missing, so a bare event reads as
				 // progress 0 of 0.
				 int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);//进度
				 int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);//总长度
				 onPlayEventProgress(progress,duration);
			}else if(event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT){//连接错误
				onPlayEventConnectError();
			}else if(event == TXLiveConstants.PLAY_EVT_PLAY_END){
				onPlayEventEnd();
			}else if(event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {//播放loading事件
				onPlayEventLoading();
			}
		}

		@Override
		public void onNetStatus(Bundle bundle) {

		}
	};

	/**
	 * loading状态
	 */
	private void onPlayEventLoading() {
		if(mSkin != null){
			mSkin.showLoadingView(true);
		}
	}

	/**
	 * 播放结束
	 */
	private void onPlayEventEnd() {
		if(mSkin != null){
			mSkin.onPlayEnd();
		}
		if(mPlayListener != null){
			mPlayListener.onPlayEnd();
		}
		progress = 0;
		totalTime = 0;
		isPlayerStart.set(false);
	}

	/**
	 * 连接异常
	 */
	private void onPlayEventConnectError() {
		// With no network only a toast is shown; otherwise the listener receives the current bean
		// so it can decide how to recover.
		if(!NetUtils.checkConnected(getContext())){
			CustomToast.showToast(activity,"网络异常！");
		}else if(mPlayListener != null){
			mPlayListener.onPlayConnectError(mPlayBean);
		}
	}

	/**
	 * 播放进度更新
	 */
	private void onPlayEventProgress(int progress,int duration) {
		// Values are stored and forwarded first, then the limits are checked. The mobile-network
		// check comes first, so on cellular without permission the pause wins and the free-time
		// check is skipped for that event.
		this.progress = progress;
		this.totalTime = duration;
		if(mPlayListener != null){
			mPlayListener.onPlayProgress(progress,duration);
		}
		if(mSkin != null){
			mSkin.setProgress(progress,duration);
		}
		//用户没有设置可以播放非wifi视频，则暂停播放呼出toast
		if (!canPlayNowifi.get() && NetUtils.isMobileNet(activity)) {
			// fromUser is true here, so returning to the activity will not auto-resume on a mobile
			// network.
			pause(true);
			CustomToast.showToast(activity, "您当前处于非wifi网络");
		} else if(progress > MAX_FREE_PLAY_TIME && mPlayBean.needPay && mPlayBean.videotype == VIDEOTYPE.VIDEO){//点播，需要支付费用，则免费提示
			if(mSkin != null){
				// The timeout flag is set before changeSkinStatus so the skin can show the pay
				// prompt; stop still runs when there is no skin.
				mPlayBean.videoInfo.playTimeOut = true;
				mSkin.changeSkinStatus();
			}
			stop();
		}
	}

	public boolean isPlaying() {
		return mLivePlayer != null ? mLivePlayer.isPlaying() : false;
	}

	/**
	 * 播放开始
	 */
	private void onPlayEventBegin() {
		// With no activity (after destroy) the event is dropped. If the activity went to the
		// background while loading, playback is paused with fromUser false, so onActivityResume
		// will resume it.
		if(activity != null){
			if(isActivityDestory.get()){
				destroy();
			}else{
				if(isActivityPause.get()){//发现当前activity已经不在前台，暂停播放
					pause(false);
				}
				if(mPlayListener != null){
					mPlayListener.onPlayStart();
				}
				if(mSkin != null){
					mSkin.onPlayStart();
				}
			}
		}
	}

	@Override
	public void setSkin(IWLPlayerSkin skin) {
		// Replaces any earlier skin view; skin must be non-null, since getSkinView is called on
		// it.
		mSkin = skin;
		if(skinView != null){
			removeView(skinView);
		}
		skinView = mSkin.getSkinView();
		addView(skinView);
	}

	@Override
	public void bindActivity(Activity activity) {
		// Only the first bind initialises; later calls are ignored until destroy clears activity,
		// after which a new bind builds a fresh player.
		if(this.activity == null){
			this.activity = activity;
			init();
		}
	}

	private ViewGroup mParent;

	/**
	 * proScreen re-adds this view here when leaving fullscreen; without it the view is only
	 * removed from the content view.
	 */
	public void setViewParent(ViewGroup parent){
		mParent = parent;
	}

	@Override
	public void setPlayListener(OnPlayListener listener) {
		mPlayListener = listener;
	}

	@Override
	public void showShade(boolean show) {
		if(mSkin != null){
			mSkin.showBlackView(show);
		}
	}

	@Override
	public void setCoverImage(String url) {
		if(mSkin != null){
			mSkin.setCoverUrl(url);
		}
	}

	private void init() {
		// initPlayer must run first because initLayout adds the video view it creates and
		// initListener uses the player.
		initPlayer();
		initLayout();
		initListener();
	}

	/**
	 * 初始化事件监听
	 */
	private void initListener() {
		mLivePlayer.setPlayListener(listener);
	}

	/**
	 * 初始化布局
	 */
	private void initLayout() {
		// The video view is added before the skin view, so the skin draws on top; the final
		// setOrientation gives the initial portrait size.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		if (txc_lessonVideo != null) {
			txc_lessonVideo.setLayoutParams(params);
		}
		addView(txc_lessonVideo);
		// Public getSkin builds a new default skin each call, so a subclass can supply its own.
		mSkin = getSkin();
		if(mSkin != null){
			skinView = mSkin.getSkinView();
			addView(skinView);
		}
		setOrientation(ORIENTATION.VERTICAL);
	}

	/**
	 * 初始化播放器
	 */
	private void initPlayer() {
		mLivePlayer = new TXLivePlayer(activity);
		txc_lessonVideo = new TXCloudVideoView(activity);
		txc_lessonVideo.setBackgroundColor(Color.parseColor("#000000"));
		mLivePlayer.setPlayerView(txc_lessonVideo);
		mLivePlayer.setPlayListener(listener);
		// Software decoding, portrait rotation, and fill-screen mode that scales the video to
		// cover the view.
		mLivePlayer.enableHardwareDecode(false);
		mLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
		mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
	}

	/**
	 * 销毁腾讯播放器
	 */
	private void destroyPlay() {
		if(mLivePlayer != null){
			// The listener is detached before stopping so no events reach the handlers during
			// teardown, and the view leaves its parent before onDestroy.
			mLivePlayer.setPlayListener(null);
			mLivePlayer.stopPlay(true);
			mLivePlayer = null;
		}
		if(txc_lessonVideo != null){
			ViewGroup parent = (ViewGroup) txc_lessonVideo.getParent();
			if (parent != null) {
				parent.removeView(txc_lessonVideo);
			}
			txc_lessonVideo.onDestroy();
			txc_lessonVideo = null;
		}
	}

	@Override
	public void pause(boolean fromUser) {
		// Flags are set even when nothing is playing, so the intent to pause is remembered for
		// later events.
		isPauseFromUser.set(fromUser);
		isPlayerPause.set(true);
		if (mLivePlayer != null && mLivePlayer.isPlaying()) {
			mLivePlayer.pause();
		}
	}

	@Override
	public void setOrientation(ORIENTATION orientation) {
		if(orientation == ORIENTATION.HORIZONTAL){
			landScreen();
		}else{
			proScreen();
		}
	}

	/**
	 * 横屏转竖屏
	 */
	private void proScreen() {
		// Width is clamped to the shorter screen side in case the screen still reports landscape
		// sizes, e.g. 2340x1080 gives width 1080. Height is the stored 16:9 playerHeight. The
		// video view's existing params are changed in place, while this view gets new params.
		if (activity != null && !activity.isFinishing()) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			int screenWidth = CommonUtil.getScreenWidth(activity);
			int screenHeight = CommonUtil.getScreenHeight(activity);
			if (screenHeight <= screenWidth) {
				screenWidth = screenHeight;
			}
			ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			ViewGroup.LayoutParams layoutParam = txc_lessonVideo.getLayoutParams();
			layoutParams.height = playerHeight;
			layoutParams.width = screenWidth;
			layoutParam.height = playerHeight;
			layoutParam.width = screenWidth;
			setLayoutParams(layoutParams);
			requestLayout();
			if(mSkin != null){
				mSkin.onScreenOrienTationChange(ORIENTATION.VERTICAL);
			}
			ViewGroup parent = (ViewGroup) getParent();
			// The view is moved back only when it sits directly in the content view, as landScreen
			// leaves it.
			if(parent != null && parent.getId() == android.R.id.content){
				parent.removeView(this);
				if(mParent != null){
					mParent.addView(this);
				}
			}
			CommentBus.getInstance().post(new HomeFullScreenBean(false));
		}
	}

	/**
	 * 竖屏转横屏
	 */
	private void landScreen() {
		if (activity != null && !activity.isFinishing()) {
			// Landscape is requested only from portrait, leaving an existing landscape orientation
			// as it is.
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			int screenHeight = CommonUtil.getScreenHeight(activity);
			int screenWidth = CommonUtil.getScreenWidth(activity);
			// Height takes the shorter side and width the longer, e.g. 1080x2340 gives 2340 wide
			// by 1080 high.
			layoutParams.height = screenWidth > screenHeight ? screenHeight : screenWidth;
			layoutParams.width = screenWidth > screenHeight ? screenWidth : screenHeight;
			ViewGroup.LayoutParams layoutParam = txc_lessonVideo.getLayoutParams();
			layoutParam.height = screenWidth > screenHeight ? screenHeight : screenWidth;
			layoutParam.width = screenWidth > screenHeight ? screenWidth : screenHeight;
			setLayoutParams(layoutParams);
			requestLayout();
			txc_lessonVideo.setLayoutParams(layoutParam);
			txc_lessonVideo.requestLayout();
			if(mSkin != null){
				mSkin.onScreenOrienTationChange(ORIENTATION.HORIZONTAL);
			}
			((ViewGroup)getParent()).removeView(this);
			final ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
			contentView.addView(this);
			CommentBus.getInstance().post(new HomeFullScreenBean(true));
		}
	}

	@Override
	public void destroy() {
		// References are cleared before releasing the player, so later event handlers skip the
		// skin, listener and activity.
		activity = null;
		mSkin = null;
		skinView = null;
		mPlayListener = null;
		destroyPlay();
	}

	public void setPlayBean(PlayBean bean){
		this.mPlayBean = bean;
	}

	@Override
	public void play(PlayBean bean) {
		// A null bean is ignored; a bean whose videotype is neither LIVE nor VIDEO is stored and
		// pushed to the skin but not played.
		if(bean != null){
			this.mPlayBean = bean;
			if(mSkin != null){
				mSkin.setExtraData(mPlayBean);
				mSkin.resetStatus();
			}
			if(bean.videotype == VIDEOTYPE.LIVE){
				playLive();
			}else if(bean.videotype == VIDEOTYPE.VIDEO){
				playVideo();
			}
		}

	}

	/**
	 * 播放点播
	 */
	private void playVideo() {
		if(mPlayBean != null && mLivePlayer != null){
			startPlay();
		}
	}

	/**
	 * 免费点播可直接播放，免费直播仅在直播状态为"0"时可播放
	 */
	private boolean canStartPlay(){
		// Paid content never starts here; live content needs liveInfo and a state equal to
		// LIVE_STATUS_NOT_START.
		boolean canStart = false;
		if( mPlayBean != null && !mPlayBean.needPay){
			if(mPlayBean.videotype == VIDEOTYPE.VIDEO){
				canStart = true;
			}else if( mPlayBean.videotype == VIDEOTYPE.LIVE && mPlayBean.liveInfo != null){
				canStart = PlayerContants.LIVE_STATUS_NOT_START.equals(mPlayBean.liveInfo.liveState);
			}
		}
		return canStart;
	}

	/**
	 * Counters reset before each start; a playType of -1 means an unsupported format, so a toast
	 * is shown and the player is not started.
	 */
	private void startPlay(){
		progress = 0;
		totalTime = 0;
		int playType = createPlayType();
		if(playType != -1){
			mLivePlayer.startPlay(mPlayBean.playUrl, playType);
			isPlayerStart.set(true);
			resetSkin();
		}else{
			CustomToast.showToast(getContext(),"当前视频已损坏");
		}
	}

	/**
	 * 根据视频类型获取解码类型
	 * @return
     */
	private int createPlayType() {
		// Returns -1 for a null bean or any format outside the five mapped ones.
		int playType = -1;
		if(mPlayBean != null){
			VIDEOFORMAT videoformat = mPlayBean.videoformat;
			if(VIDEOFORMAT.MP4.equals(videoformat)){
				playType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
			}else if(VIDEOFORMAT.LOCAL_MP4.equals(videoformat)){
				playType = TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO;
			}else if(VIDEOFORMAT.VOD_FLV.equals(videoformat)){
				playType = TXLivePlayer.PLAY_TYPE_VOD_FLV;
			}else if(VIDEOFORMAT.LIVE_FLV.equals(videoformat)){
				playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
			}else if(VIDEOFORMAT.RTMP.equals(videoformat)){
				playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
			}
		}

		return playType;
	}

	/**
	 * 重置皮肤状态
	 */
	private void resetSkin() {
		if(mSkin != null){
			// The control bar stays disabled and loading shown until the player reports its begin
			// event.
			mSkin.setContrlBarUseAble(false);
			mSkin.showLoadingView(true);
			mSkin.showBlackView(false);
			mSkin.resetPlayData();
		}
	}

	private void playLive() {
		if(canStartPlay()){
			if(mPlayBean != null && mLivePlayer != null){
				startPlay();
			}
		}else if(mSkin != null){
			// A live stream that cannot start lets the skin show its non-playable state instead.
			mSkin.changeSkinStatus();
		}
	}

	/**
	 * 恢复播放
	 */
	@Override
	public void resumePlay() {
		// Resumes only a started, paused player; the video view is resumed before the player.
		if (mLivePlayer != null && isPlayerPause.get() && isPlayerStart.get()) {
			isPlayerPause.set(false);
			isPauseFromUser.set(false);
			if(txc_lessonVideo!=null){
				txc_lessonVideo.onResume();
			}
			mLivePlayer.resume();
		}
	}

	/**
	 * 停止播放
	 */
	@Override
	public void stop() {
		// The player object is kept so play can start again, but clearing isPlayerStart blocks
		// resume and seek until then.
		if(mLivePlayer != null){
			mLivePlayer.stopPlay(true);
		}
		isPlayerStart.set(false);
		if(mPlayListener != null){
			mPlayListener.onPlayStop();
		}
	}

	/**
	 *	seek to
	 * @param position
     */
	@Override
	public void seekTo(int position,int duration){
		// Ignored before playback starts; the skin gets the target position at once instead of
		// waiting for the next progress event.
		if(mLivePlayer != null && isPlayerStart.get()){
			mLivePlayer.seek(position);
			if(mSkin != null){
				mSkin.setProgress(position,duration);
			}
		}
	}

	@Override
	public void onActivityPause() {
		// The flag is set even when not playing, so a begin event that arrives while in the
		// background pauses playback.
		isActivityPause.set(true);
		if (mLivePlayer != null && mLivePlayer.isPlaying()){
			pause(false);
			if(txc_lessonVideo != null){
				txc_lessonVideo.onPause();
			}
		}
	}

	@Override
	public void onActivityResume() {
		isActivityPause.set(false);
		// Auto-resume needs a bean and a pause that did not come from the user.
		if(mPlayBean != null){
			if(!isPauseFromUser.get()){
				resumePlay();
			}
		}
	}

	@Override
	public void onActivityDestroy() {
		// Unlike destroy, this keeps the activity, skin and listener references and only releases
		// the player and video view.
		isActivityDestory.set(true);
		destroyPlay();
	}

	@Override
	public void setNoWifoPlay(boolean canPlay) {
		// Read on every progress event to decide whether mobile-network playback is paused.
		canPlayNowifi.set(canPlay);
	}

	public IWLPlayerSkin getSkin(){
		return new WLPlayerSkinDefault(activity,this);
	}


}
