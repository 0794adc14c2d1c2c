/*
 * Builds a video player's control overlay from an inflated layout, with one set of portrait
 * ("mini") controls and one set of landscape ("full") controls, and keeps both in step with the
 * wrapped IWLPlayer. The player pushes state in through the IWLPlayerSkin callbacks: progress,
 * start and end of playback, orientation changes and the black cover view. Taps, seek-bar drags
 * and gestures on the two ScaleGestureLayout containers call back into the player through seekTo,
 * pause, resumePlay and setOrientation. Shared flags tie the two directions together: isLand picks
 * which control set is shown, controlBarUseAble gates showing the bars, mStartSeek keeps player
 * updates from overwriting a drag in progress, and isShowBlackView blocks landscape gestures. Each
 * control set has its own timer whose timeout hides that set again.
 */
package com.cyvirel.school.playerlib.player.skin;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvirel.school.playerlib.R;
import com.cyvirel.school.playerlib.player.api.IWLPlayer;
import com.cyvirel.school.playerlib.player.api.IWLPlayerSkin;
import com.cyvirel.school.playerlib.player.bean.PlayBean;
import com.cyvirel.school.playerlib.player.contants.ORIENTATION;

import java.util.concurrent.atomic.AtomicBoolean;

import news.cage.com.utillib.BrightnessUtils;
import news.cage.com.utillib.CanResetTimer;
import news.cage.com.utillib.CommonUtil;
import news.cage.com.utillib.ViewUtils;
import news.cage.com.viewlib.ScaleGestureLayout;

public class WLPlayerSkinDefault implements IWLPlayerSkin<PlayBean>, View.OnClickListener {
    private Activity context;
    private FrameLayout skinView;
    private ImageView iv_lessonVideo_img;
    private RelativeLayout rl_lessonVideo_title_full;
    private LinearLayout rl_lessonVideo_control_mini;
    private LinearLayout rl_lessonVideo_control_full;
    private Button btn_lessonVideo_play;
    private TextView tv_lessonVideo_playTime;
    private TextView tv_lessonVideo_videoTime;
    private SeekBar pb_lessonVideo_progress;
    private ImageView btn_lessonVideo_play_full;
    private TextView tv_lessonVideo_playTime_full;
    private TextView tv_lessonVideo_videoTime_full;
    private SeekBar pb_lessonVideo_progress_full;
    private TextView tv_center_time;
    private Button btn_center_pause_full;
    private ImageView btn_pause_mini;
    private ImageView iv_lessonVideo_loading;
    private AtomicBoolean canShowPlayBar = new AtomicBoolean(false);
    private CanResetTimer resetTimerMini;
    private CanResetTimer resetTimerFull;
    private long mTrackingTouchTS = 0;
    private int progress = 0;  //本地进度条，用于在停止滑动后设置player播放进度
    /**
     * Duration in the same unit as progress, which is seconds as the labels format it. It is set
     * only by setProgress and cleared on reset and end; changeProgress does nothing while it is 0.
     */
    private int totalTime = 0;
    private ScaleGestureLayout fl_player_bar_mini, fl_player_bar_full;
    private TextView tv_lessonVideo_title_full;
    private TextView tv_lessonVideo_title_mini;
    /**
     * While set, the full-screen gesture callbacks ignore pinch, slide and seek input;
     * showBlackView keeps it in step with the cover image.
     */
    private AtomicBoolean isShowBlackView = new AtomicBoolean(false);
    private boolean mStartSeek = false; //标识设置进度

    private boolean canshowControlBar = false;
    /**
     * Gates both control bars: when false, refreshControlBarStatus hides both and container taps
     * in changePlaybarLayoutStatus are ignored.
     */
    private boolean controlBarUseAble = false;
    /**
     * Last pause state requested from this skin; each play/pause click sends the opposite of it to
     * the player.
     */
    private boolean playerPause = false;
    private boolean isPlayerStart = false; //true prepared
    /**
     * Chooses the landscape or portrait bars and the screen height used by the volume and
     * brightness gestures; only onScreenOrienTationChange and resetStatus change it.
     */
    private boolean isLand = false;
    /**
     * Portrait player height derived from screen width in initView; the portrait gestures scale
     * their distance by it.
     */
    private int playerHeight;
    private int currentLight; //亮度
    private int currentVolum; //音量

    private IWLPlayer mLivePlayer;
    private PlayBean mPlayBean;
    /**
     * One listener serves both seek bars. onProgressChanged also fires for programmatic
     * setProgress calls, so all three time labels follow any change, e.g. 125 becomes "02:05".
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            tv_lessonVideo_playTime.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            tv_lessonVideo_playTime_full.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            tv_center_time.setText(String.format("%02d:%02d", progress / 60, progress % 60));
        }

        // Setting mStartSeek makes setProgress drop player updates, so the thumb isn't pulled back
        // while the user drags.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mStartSeek = true;
        }

        // On release the bar's position and its max (the duration from setProgress) go to the
        // player, and mStartSeek is cleared so progress updates resume.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //设置进度
            if (mLivePlayer != null) {
                mLivePlayer.seekTo(seekBar.getProgress(), seekBar.getMax());
            }
            mTrackingTouchTS = System.currentTimeMillis();
            mStartSeek = false;
        }
    };

    public WLPlayerSkinDefault(Activity context, IWLPlayer livePlayer) {
        this.mLivePlayer = livePlayer;
        this.context = context;
        init();
    }

    /**
     * Order matters: initView finds the views and initWidget creates the timers, and both must
     * exist before initListener attaches listeners to them.
     */
    private void init() {
        initView();
        initWidget();
        initListener();
    }

    private void initWidget() {
        // The two timers are separate so the portrait and landscape bars hide on their own
        // schedules; their timeout listeners are set in initListener.
        resetTimerMini = new CanResetTimer(1000, 1000, 5);
        resetTimerFull = new CanResetTimer(1000, 1000, 5);

    }


    private void initListener() {
        btn_center_pause_full.setOnClickListener(this);
        // A timeout hides the landscape title and control bar; showing the bar again restarts this
        // timer.
        resetTimerFull.setOnTimingListener(new CanResetTimer.OnTimingListener() {
            @Override
            public void onTimeout() {
                showLandContrlBar(false);
            }
        });

        // A timeout hides the portrait control bar and title.
        resetTimerMini.setOnTimingListener(new CanResetTimer.OnTimingListener() {
            @Override
            public void onTimeout() {
                showPreContrlBar(false);
            }
        });
        btn_center_pause_full.setOnClickListener(this);
        btn_pause_mini.setOnClickListener(this);
        fl_player_bar_mini.setOnClickListener(this);
        fl_player_bar_full.setOnClickListener(this);
        // Only the landscape container reacts to gestures. Pinch-in returns to portrait, and
        // vertical slides on the left and right halves change brightness and volume.
        fl_player_bar_full.setOnScaleListener(new ScaleGestureLayout.OnscaleListener() {
            @Override
            public void onScaleMagnify() {
            }

            @Override
            public void onScaleReduce() {
                if (!isShowBlackView.get()) {
                    if (null != mLivePlayer) {
                        setOrienTation(ORIENTATION.VERTICAL);
                    }
                }
            }

            @Override
            public void onLeftVerticalSlide(float verticalDistance, int touchFlag) {
                if (!isShowBlackView.get()) {
                    changeBrightness(verticalDistance, touchFlag, isLand);
                }
            }

            @Override
            public void onRightVerticalSlide(float verticalDistance, int touchFlag) {
                if (!isShowBlackView.get()) {
                    changeVideoVolum(verticalDistance, touchFlag, isLand);
                }
            }

            @Override
            public void onHorizontalSlide(float verticalDistance, boolean isUp) {
                if (!isShowBlackView.get()) {
                    changeProgress(verticalDistance, isUp);
                }
            }
        });
        // In portrait every gesture callback is empty, so only taps on the mini container, handled
        // in onClick, have an effect.
        fl_player_bar_mini.setOnScaleListener(new ScaleGestureLayout.OnscaleListener() {
            @Override
            public void onScaleMagnify() {

            }

            @Override
            public void onScaleReduce() {

            }

            @Override
            public void onLeftVerticalSlide(float verticalDistance, int touchFlag) {

            }

            @Override
            public void onRightVerticalSlide(float verticalDistance, int touchFlag) {

            }

            @Override
            public void onHorizontalSlide(float verticalDistance, boolean isUp) {

            }
        });
    }

    /**
     * The horizontal slide becomes a time offset proportional to screen width. Example: width
     * 1080, distance 270, totalTime 600 gives rate 0.25 and an offset of 150, so a base progress
     * of 100 moves the bars to 250. The base is this.progress, which setProgress leaves alone
     * while mStartSeek is set, so each move recomputes the target from the position at gesture
     * start. Only on lift does the player seek.
     */
    private void changeProgress(float verticalDistance, boolean isUp) {
        int totalDistance = 0;
        if (isPlayerStart) {
            int screenWidth = CommonUtil.getScreenWidth(context);
            // The lift ends the seek even at zero net distance.
            if (verticalDistance != 0 || isUp) {
                float rate = verticalDistance / (screenWidth);
                if (totalTime > 0) {
                    totalDistance += rate * totalTime;
                    if (!isUp) {
                        tv_center_time.setVisibility(View.VISIBLE);
                        // Setting the bars fires onProgressChanged, which updates tv_center_time,
                        // made visible just above, as a live preview.
                        int seekpro = progress + totalDistance;
                        mStartSeek = true;
                        //进度限制在 1 到 totalTime - 3 之间
                        if (seekpro < 1) {
                            // Example with totalTime 600: -20 clamps to 1 and 650 clamps to 597.
                            seekpro = 1;
                        } else if (seekpro > totalTime - 3) {
                            seekpro = totalTime - 3;
                        }
                        if (pb_lessonVideo_progress != null) {
                            pb_lessonVideo_progress.setProgress(seekpro);
                            pb_lessonVideo_progress_full.setProgress(seekpro);
                        }
                    } else {
                        tv_center_time.setVisibility(View.GONE);
                        mStartSeek = false;
                        if (null != mLivePlayer) {
                            // The target is read back from the portrait bar, which the move steps
                            // kept equal to the full bar, and stored as the new base before
                            // seeking.
                            progress = pb_lessonVideo_progress.getProgress();
                            mLivePlayer.seekTo(progress, totalTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * 调节声音
     * touchFlag: TOUCH_FLAG_DOWN 读取起始音量, TOUCH_FLAG_UP 重置并返回
     **/
    private void changeVideoVolum(float verticalDistance, int touchFlag, boolean isLand) {
        if (touchFlag == ScaleGestureLayout.TOUCH_FLAG_DOWN) {
            currentVolum = CommonUtil.getCurrentVolum(context);
        } else if (touchFlag == ScaleGestureLayout.TOUCH_FLAG_UP) {
            // TOUCH_FLAG_UP ends the gesture. The start value is cleared and nothing is applied, so
            // the next gesture must begin with TOUCH_FLAG_DOWN to read a fresh start value.
            currentVolum = 0;
            return;
        }
        // A negative distance raises the volume. Example: max 15, height 608, start 5, distance
        // -304 gives 5 + (int)(15 * 0.5) = 12, then clamped to 0..max.
        int maxVolum = CommonUtil.getMaxVolum(context);
        int height;
        // Landscape uses the whole screen height and portrait the player's 16:9 height, so the
        // same drag covers the full range in each mode.
        if (isLand) {
            height = CommonUtil.getScreenHeight(context);   ///全屏
        } else {
            height = playerHeight;
        }
        int volum = currentVolum + (int) (maxVolum * (-verticalDistance / height));

        if (volum < 0) {
            volum = 0;
        } else if (volum > CommonUtil.getMaxVolum(context)) {
            volum = CommonUtil.getMaxVolum(context);
        }
        CommonUtil.setAudio(Math.abs(volum), context);
    }

    /**
     * 调节亮度
     * touchFlag: TOUCH_FLAG_DOWN 读取起始亮度, TOUCH_FLAG_UP 重置并返回
     **/
    private void changeBrightness(float verticalDistance, int touchFlag, boolean isLand) {
        if (touchFlag == ScaleGestureLayout.TOUCH_FLAG_DOWN) {
            currentLight = BrightnessUtils.getScreenBrightness(context);
        } else if (touchFlag == ScaleGestureLayout.TOUCH_FLAG_UP) {
            currentLight = 0;
            return;
        }
        // Half the height is used, so a drag over half the area spans the full brightness range.
        // Example: max 255, start 100, half-height 304, distance -152 gives 100 + 127 = 227.
        int height;
        if (isLand) {
            height = CommonUtil.getScreenHeight(context) / 2;   ///全屏
        } else {
            height = playerHeight / 2;
        }
        int brightness = (int) (currentLight + (BrightnessUtils.getMaxScreenBrightness() * (-verticalDistance / height)));
        BrightnessUtils.setCurWindowBrightness(context, brightness);
    }

    /**
     * <p/>
     * 初始化view
     */
    private void initView() {
        // Integer division comes first: width 1080 gives 1080 / 16 = 67, then 67 * 9 = 603, not
        // 607.5.
        playerHeight = (CommonUtil.getScreenWidth(context)) / 16 * 9;
        skinView = (FrameLayout) CommonUtil.inflateView(context, R.layout.layout_default_skin);
        tv_center_time = skinView.findViewById(R.id.tv_center_time);

        initMiniControlView();
        initFullControlView();

        iv_lessonVideo_img = skinView.findViewById(R.id.iv_lessonVideo_img);
    }

    /**
     * <p/>
     * 初始化横屏控制板
     */
    private void initFullControlView() {
        // The back and play buttons here share this class's onClick, which tells them apart by
        // view id.
        fl_player_bar_full = skinView.findViewById(R.id.fl_player_bar_full);
        skinView.findViewById(R.id.btn_lessonVideo_back_full).setOnClickListener(this);
        tv_lessonVideo_title_full = skinView.findViewById(R.id.tv_lessonVideo_title_full);
        btn_lessonVideo_play_full = skinView.findViewById(R.id.btn_lessonVideo_play_full);
        btn_lessonVideo_play_full.setOnClickListener(this);
        tv_lessonVideo_playTime_full = skinView.findViewById(R.id.tv_lessonVideo_playTime_full);
        pb_lessonVideo_progress_full = skinView.findViewById(R.id.pb_lessonVideo_progress_full);
        pb_lessonVideo_progress_full.setOnSeekBarChangeListener(seekBarChangeListener);
        tv_lessonVideo_videoTime_full = skinView.findViewById(R.id.tv_lessonVideo_videoTime_full);
        // This field holds the view with id btn_center_play_full, which onClick matches to toggle
        // pause.
        btn_center_pause_full = skinView.findViewById(R.id.btn_center_play_full);
        rl_lessonVideo_control_full = skinView.findViewById(R.id.rl_lessonVideo_control_full);
        rl_lessonVideo_title_full = skinView.findViewById(R.id.rl_lessonVideo_title_full);
    }


    /**
     * <p/>
     * 初始化竖屏状态时的控制板
     */
    private void initMiniControlView() {
        rl_lessonVideo_control_mini = skinView.findViewById(R.id.rl_lessonVideo_control);
        fl_player_bar_mini = skinView.findViewById(R.id.fl_player_bar_mini);
        tv_lessonVideo_title_mini = skinView.findViewById(R.id.tv_lessonVideo_title_mini);
        btn_lessonVideo_play = skinView.findViewById(R.id.btn_lessonVideo_play);
        btn_lessonVideo_play.setOnClickListener(this);
        iv_lessonVideo_loading = skinView.findViewById(R.id.iv_lessonVideo_loading);
        tv_lessonVideo_playTime = skinView.findViewById(R.id.tv_lessonVideo_playTime);
        pb_lessonVideo_progress = skinView.findViewById(R.id.pb_lessonVideo_progress);
        pb_lessonVideo_progress.setOnSeekBarChangeListener(seekBarChangeListener);
        tv_lessonVideo_videoTime = skinView.findViewById(R.id.tv_lessonVideo_videoTime);
        skinView.findViewById(R.id.btn_lessonVideo_full).setOnClickListener(this);
        btn_pause_mini = skinView.findViewById(R.id.iv_player_pause_mini);

        // The portrait container gets the same 16:9 height as playerHeight, so the gesture scaling
        // matches its visible size.
        ViewGroup.LayoutParams layoutParams = fl_player_bar_mini.getLayoutParams();
        layoutParams.height = CommonUtil.getScreenWidth(skinView.getContext()) / 16 * 9;
        fl_player_bar_mini.setLayoutParams(layoutParams);
        fl_player_bar_mini.requestLayout();

    }

    /**
     * Updates are skipped during a drag or horizontal seek. setMax runs before setProgress because
     * SeekBar clamps progress to the current max. Minutes are not wrapped, so 3725 shows as
     * "62:05".
     */
    @Override
    public void setProgress(int progress, int duration) {
        if (!mStartSeek) {
            this.progress = progress;
            this.totalTime = duration;
            pb_lessonVideo_progress.setMax(duration);
            pb_lessonVideo_progress_full.setMax(duration);
            pb_lessonVideo_progress.setProgress(progress);
            pb_lessonVideo_progress_full.setProgress(progress);
            tv_lessonVideo_videoTime.setText(String.format("%02d:%02d", duration / 60, duration % 60));
            tv_lessonVideo_videoTime_full.setText(String.format("%02d:%02d", duration / 60, duration % 60));
            tv_lessonVideo_playTime.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            tv_lessonVideo_playTime_full.setText(String.format("%02d:%02d", progress / 60, progress % 60));
        }
    }

    @Override
    public void showImageView(boolean isShow) {
        if (iv_lessonVideo_img != null) {
            iv_lessonVideo_img.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        if (iv_lessonVideo_img != null) {
            ViewUtils.showImg(context, coverUrl, iv_lessonVideo_img);
        }
    }

    /**
     * Showing the cover disables both containers, hides the loading animation and turns the bars
     * off. Hiding it only re-enables the containers; the bars come back through
     * setContrlBarUseAble(true), as in onPlayStart and onPlayEnd.
     */
    @Override
    public void showBlackView(boolean isShow) {
        isShowBlackView.set(isShow);
        if (iv_lessonVideo_img != null) {
            iv_lessonVideo_img.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (isShow) {
            fl_player_bar_full.setEnabled(false);
            fl_player_bar_mini.setEnabled(false);
            showLoadingView(false);
            setContrlBarUseAble(false);
        } else {
            fl_player_bar_full.setEnabled(true);
            fl_player_bar_mini.setEnabled(true);
        }
    }

    @Override
    public void setContrlBarUseAble(boolean controlBarUseAble) {
        this.controlBarUseAble = controlBarUseAble;
        refreshControlBarStatus();
    }

    /**
     * When enabled, only the set matching isLand is shown and its hide timer starts. When
     * disabled, both sets are hidden and both timers stop.
     */
    private void refreshControlBarStatus() {
        if (controlBarUseAble) {
            if (isLand) {
                showLandContrlBar(true);
            } else {
                showPreContrlBar(true);
            }
        } else {
            showPreContrlBar(false);
            showLandContrlBar(false);
        }
    }

    /**
     * Each show restarts the landscape timer, and each hide stops it, so a hidden bar won't be
     * hidden again by a stale timeout.
     */
    private void showLandContrlBar(boolean isShow) {
        if (isShow) {
            rl_lessonVideo_control_full.setVisibility(View.VISIBLE);
            rl_lessonVideo_title_full.setVisibility(View.VISIBLE);
            resetTimerFull.start();
        } else {
            rl_lessonVideo_title_full.setVisibility(View.GONE);
            rl_lessonVideo_control_full.setVisibility(View.GONE);
            resetTimerFull.stop();
        }
    }

    private void showPreContrlBar(boolean isShow) {
        if (isShow) {
            resetTimerMini.start();
            // The full bar and its title are hidden here too, so only the portrait controls stay
            // visible.
            rl_lessonVideo_control_full.setVisibility(View.GONE);
            rl_lessonVideo_title_full.setVisibility(View.GONE);
            rl_lessonVideo_control_mini.setVisibility(View.VISIBLE);
            tv_lessonVideo_title_mini.setVisibility(View.VISIBLE);
        } else {
            rl_lessonVideo_control_mini.setVisibility(View.GONE);
            tv_lessonVideo_title_mini.setVisibility(View.GONE);
            resetTimerMini.stop();
        }
    }

    /**
     * Setting max to 0 also forces progress to 0, and the labels follow through onProgressChanged;
     * mStartSeek is left as it is.
     */
    @Override
    public void resetPlayData() {
        progress = 0;
        totalTime = 0;
        pb_lessonVideo_progress.setMax(0);
        pb_lessonVideo_progress.setProgress(0);
        pb_lessonVideo_progress_full.setMax(0);
        pb_lessonVideo_progress_full.setProgress(0);
    }

    @Override
    public View getSkinView() {
        return skinView;
    }

    /**
     * This only forwards the request to the player; the views switch later, in
     * onScreenOrienTationChange.
     */
    @Override
    public void setOrienTation(ORIENTATION orienTation) {
        if (null != mLivePlayer) {
            mLivePlayer.setOrientation(orienTation);
        }
    }

    @Override
    public void onScreenOrienTationChange(ORIENTATION orienTation) {
        if (ORIENTATION.HORIZONTAL == orienTation) {
            isLand = true;
            fl_player_bar_full.setVisibility(View.VISIBLE);
            fl_player_bar_mini.setVisibility(View.GONE);
        } else if (ORIENTATION.VERTICAL == orienTation) {
            isLand = false;
            fl_player_bar_full.setVisibility(View.GONE);
            fl_player_bar_mini.setVisibility(View.VISIBLE);
        }
        changePlayButtonStatus(playerPause);

        changeSkinStatus();
    }

    /**
     * The loading image's drawable must be an AnimationDrawable, since it is cast without a check
     * to start or stop it.
     */
    @Override
    public void showLoadingView(boolean isShow) {
        if (iv_lessonVideo_loading != null) {
            iv_lessonVideo_loading.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                ((AnimationDrawable) iv_lessonVideo_loading.getDrawable()).start();
            } else {
                ((AnimationDrawable) iv_lessonVideo_loading.getDrawable()).stop();
            }
        }
    }


    /**
     * bean must not be null, because setPlayInfoData reads videoName from it straight away to
     * title both bars.
     */
    @Override
    public void setExtraData(PlayBean bean) {
        this.mPlayBean = bean;
        setPlayInfoData();
    }

    private void setPlayInfoData() {
        tv_lessonVideo_title_full.setText(mPlayBean.videoName);
        tv_lessonVideo_title_mini.setText(mPlayBean.videoName);
    }


    /**
     * The steps run in order: the prepared flag enables horizontal seeking, loading and the cover
     * are hidden, the bars are turned on and show the pause icon.
     */
    @Override
    public void onPlayStart() {
        isPlayerStart = true;
        showLoadingView(false);
        showBlackView(false);
        setContrlBarUseAble(true);
        changePlayButtonStatus(false);
    }

    /**
     * Clearing progress and totalTime, together with isPlayerStart being false, blocks horizontal
     * seeking until the player calls setProgress again.
     */
    @Override
    public void onPlayEnd() {
        isPlayerStart = false;
        progress = 0;
        totalTime = 0;
        showLoadingView(false);
        showBlackView(false);
        setContrlBarUseAble(true);
        changePlayButtonStatus(false);
    }

    /**
     * Nothing happens until setExtraData has supplied a bean.
     */
    @Override
    public void changeSkinStatus() {
        if (mPlayBean != null) {
            showBlackView(false);
        }
    }

    /**
     * Every play or pause button, the two central ones included, toggles playerPause. Taps on
     * either container toggle that mode's bars, and the back and full buttons request an
     * orientation change.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_lessonVideo_back_full) {
            setOrienTation(ORIENTATION.VERTICAL);
        } else if (id == R.id.btn_center_play_full) {
            pausePlayer(!playerPause);
        } else if (id == R.id.iv_player_pause_mini) {
            pausePlayer(!playerPause);
        } else if (id == R.id.fl_player_bar_mini) {
            changePlaybarLayoutStatus();
        } else if (id == R.id.fl_player_bar_full) {
            changePlaybarLayoutStatus();
        } else if (id == R.id.btn_lessonVideo_play) {
            pausePlayer(!playerPause);
        } else if (id == R.id.btn_lessonVideo_full) {
            setOrienTation(ORIENTATION.HORIZONTAL);
        } else if (id == R.id.btn_lessonVideo_play_full) {
            pausePlayer(!playerPause);
        }

    }

    /**
     * <p/>
     * 全屏和竖屏时分别改变其状态
     */
    private void changePlaybarLayoutStatus() {
        // Landscape checks its title and portrait checks its control row to decide whether to hide
        // or show; taps do nothing while the bars are disabled.
        if (controlBarUseAble) {
            if (isLand) {
                if (rl_lessonVideo_title_full.getVisibility() == View.VISIBLE) {
                    showLandContrlBar(false);
                } else {
                    showLandContrlBar(true);
                }
            } else {
                if (rl_lessonVideo_control_mini.getVisibility() == View.VISIBLE) {
                    showPreContrlBar(false);
                } else {
                    showPreContrlBar(true);
                }
            }
        }
    }

    /**
     * Only flags are reset, not views; the containers still reflect the last orientation until
     * onScreenOrienTationChange runs.
     */
    @Override
    public void resetStatus() {
        mStartSeek = false;
        playerPause = false;
        isPlayerStart = false;
        isLand = false;
    }

    /**
     * mLivePlayer is used here without a null check, so click handling requires the player given
     * to the constructor to be non-null.
     */
    private void pausePlayer(boolean isPause) {
        playerPause = isPause;
        if (playerPause) {
            mLivePlayer.pause(true);
        } else {
            mLivePlayer.resumePlay();
        }
        changePlayButtonStatus(isPause);
    }

    /**
     * While paused every icon shows "play" and the large central and portrait play buttons appear;
     * while playing they show "pause" and those buttons are gone.
     */
    @Override
    public void changePlayButtonStatus(boolean isPause) {
        if (isPause) {
            btn_lessonVideo_play_full.setImageResource(R.mipmap.icon_play_white);
            btn_pause_mini.setImageResource(R.mipmap.icon_play_white);
        } else {
            btn_lessonVideo_play_full.setImageResource(R.mipmap.icon_pause_white);
            btn_pause_mini.setImageResource(R.mipmap.icon_pause_white);
        }
        if (isPause) {
            btn_center_pause_full.setVisibility(View.VISIBLE);
            btn_lessonVideo_play.setVisibility(View.VISIBLE);
        } else {
            btn_lessonVideo_play.setVisibility(View.GONE);
            btn_center_pause_full.setVisibility(View.GONE);
        }
    }
}
