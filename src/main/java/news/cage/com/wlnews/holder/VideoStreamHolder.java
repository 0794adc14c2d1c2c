/*
 * Shows one lesson video as a screen-wide 16:9 cover card that plays inline when the cover is
 * tapped. refreshView sizes the card, sets the cover and texts and attaches the cover click
 * handler. controlPlayer takes the shared player from PlayerManager, moves it into this card's
 * video container and starts it with the PlayBean from getPlayInfo. Play end, stop and connection
 * errors all go through endPlay, which detaches the player from this card and shows the cover
 * again.
 */
package news.cage.com.wlnews.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvirel.school.playerlib.player.WLPlayer;
import com.cyvirel.school.playerlib.player.api.OnPlayListener;
import com.cyvirel.school.playerlib.player.api.VIDEOFORMAT;
import com.cyvirel.school.playerlib.player.api.VIDEOTYPE;
import com.cyvirel.school.playerlib.player.bean.PlayBean;
import com.lorratix.baselib.ui.BaseViewHolder;

import news.cage.com.utillib.ViewUtils;
import gwy.winlesson.lib.widget.CustomToast;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.bean.LessonChapter;
import news.cage.com.wlnews.manager.PlayerManager;
import news.cage.com.wlnews.utils.CommonUtil;

/**
 * - @Description:  视频流的holder
 */
public class VideoStreamHolder extends BaseViewHolder<LessonChapter.ChapterData.VideoInfo.Video> {

    private ImageView iv_cover;
    /**
     * Non-null only while this card holds the shared player, from controlPlayer until endPlay;
     * refreshView checks it to tell whether a rebound card was playing.
     */
    private WLPlayer player;
    private FrameLayout fl_video_parent;
    private FrameLayout fl_root;
    private ImageView btn_start_play;
    private RelativeLayout rl_cover_root;
    private TextView tv_title;
    private TextView tv_desc;

    public VideoStreamHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {
        ViewUtils.showImg(activity, "http://img.cdn.example/images/b52cb2ae9a5dc277b70c8a41dbbf2ade.jpg", iv_cover);
        //修改视频大小显示
        resetViewSize();

        // A card rebound while it still held the player resets the shared player and shows its
        // cover again, so the new item does not start out looking as if it is playing.
        if (player != null) {
            PlayerManager.getMananger(MyApplication.getContext()).resetPlayer();
            showView(true);
        }
        tv_desc.setText(tData.videoName);
        tv_title.setText(tData.videoName);
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlPlayer();
            }
        });
    }

    private void controlPlayer() {
        //重置播放器
        PlayerManager.getMananger(MyApplication.getContext()).resetPlayer();
        // The cover is hidden so the video container underneath it can be seen.
        showView(false);
        if (player != null) {
            player = null;
        }
        player = PlayerManager.getMananger(MyApplication.getContext()).getPlayer();

        // An Android view can have only one parent, so the player is taken out of its previous
        // container before addView below; removeAllViews clears every child of that container.
        if (player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeAllViews();
        }
        //重新设置播放的根布局
        player.setViewParent(fl_video_parent);

        player.bindActivity(activity);
        // The listener is set before play is called, so callbacks from this playback reach this
        // card.
        player.setPlayListener(new OnPlayListener() {
            @Override
            public void onPlayStart() {

            }

            @Override
            public void onPlayProgress(int progress, int duration) {


            }

            @Override
            public void onPlayConnectError(PlayBean mPlayBean) {
                // A connection error shows a toast and then ends playback the same way a normal
                // end does.
                CustomToast.showToast(MyApplication.getContext(), "视频损坏了！");
                endPlay();
            }

            @Override
            public void onPlayEnd() {
                endPlay();
            }

            @Override
            public void onPlayStop() {
                endPlay();
            }
        });

        fl_video_parent.addView(player);
        player.play(getPlayInfo());
    }

    private void endPlay() {
        // Clearing the view parent and listener stops the shared player from pointing back at this
        // card; a second call finds player null and only shows the cover.
        if (player != null) {
            player.setViewParent(null);
            player.setPlayListener(null);
            player = null;
        }
        showView(true);
    }

    private void resetViewSize() {
        //调整播放视图的视图大小
        int screenWidth = CommonUtil.getScreenWidth(MyApplication.getContext());
        // The division is done before the multiplication: a width of 1080 gives 67 * 9 = 603, and
        // a width of 1000 gives 62 * 9 = 558 rather than 562.
        int height = screenWidth / 16 * 9;
        // The cover, the video container and the root all get the same size, so the video takes
        // exactly the place of the cover.
        ViewGroup.LayoutParams layoutParams = rl_cover_root.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        rl_cover_root.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams video_parent_LayoutParams = fl_video_parent.getLayoutParams();
        video_parent_LayoutParams.width = screenWidth;
        video_parent_LayoutParams.height = height;
        fl_video_parent.setLayoutParams(video_parent_LayoutParams);


        ViewGroup.LayoutParams root_LayoutParams = fl_root.getLayoutParams();
        root_LayoutParams.width = screenWidth;
        root_LayoutParams.height = height;
        fl_root.setLayoutParams(root_LayoutParams);
    }

    private void showView(boolean isShow) {
        if (isShow) {
            rl_cover_root.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cover's space in the layout while the video
            // plays.
            rl_cover_root.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView(View rootView) {
        fl_root = rootView.findViewById(R.id.fl_root);
        fl_video_parent = rootView.findViewById(R.id.fl_video_parent);
        iv_cover = rootView.findViewById(R.id.iv_cover);
        btn_start_play = rootView.findViewById(R.id.btn_start_play);
        rl_cover_root = rootView.findViewById(R.id.rl_cover_root);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_desc = rootView.findViewById(R.id.tv_desc);
    }

    /**
     * 设置播放信息
     */
    public PlayBean getPlayInfo() {
        // A new PlayBean is built on each call from the bound video; its MP4 address becomes the
        // play URL, and the format MP4 and type VIDEO are the same for every item.
        PlayBean playBean = new PlayBean();
        //获得播放路径
        playBean.playUrl = tData.videoAdressMp4Bq;
        //播放形式
        playBean.videoformat = VIDEOFORMAT.MP4;
        playBean.videotype = VIDEOTYPE.VIDEO;
        playBean.videoName = tData.videoName;
        return playBean;
    }
}
