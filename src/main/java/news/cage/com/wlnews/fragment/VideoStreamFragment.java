/*
 * Shows a vertical list of videos for the top course, loaded in two chained requests. loadData
 * fetches the course list, and if it has a course, loadVideosData gets a timestamp and then
 * requests the chapters of the first course. The chapter result goes to the inherited callBack,
 * which fills tData, and initSuccessWidget flattens every chapter's videos into one list for the
 * adapter. Resume and pause are forwarded to the shared player once data exists, and
 * onScreenChange locks the list and the refresh layout during full screen.
 */
package news.cage.com.wlnews.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorratix.baselib.base.BaseThreadFragment;
import com.lorratix.baselib.http.HttpHelper;
import com.lorratix.baselib.protocal.DataMode;
import com.lorratix.baselib.protocal.HttpMethod;
import com.lorratix.baselib.protocal.RequestCallBack;
import com.lorratix.baselib.protocal.ThreadType;
import com.lorratix.baselib.utils.InitApiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.adapter.VideoStreamAdapter;
import news.cage.com.wlnews.bean.LessonChapter;
import news.cage.com.wlnews.bean.VideoStreamCourseBean;
import news.cage.com.wlnews.manager.PlayerManager;
import news.cage.com.wlnews.utils.CommonUtil;
import news.cage.com.wlnews.utils.NetUtils;

public class VideoStreamFragment extends BaseThreadFragment<LessonChapter> {
    private RecyclerView rlv_video_stream;
    private SwipeRefreshLayout refresh_video;
    private VideoStreamAdapter mAdapter;
    /**
     * Kept between the two requests: loadVideosData reads the first course id from it.
     */
    private VideoStreamCourseBean videoStreamCourseBean;

    /**
     * Reused buffer that getAllVideos clears and refills on each bind, so every call returns this
     * same list instance.
     */
    private List<LessonChapter.ChapterData.VideoInfo.Video> allVideos = new ArrayList<>();

    @Override
    protected void onLoginStatusFailed() {
    }

    //获取到当前的课程
    @Override
    protected void loadData() {
        HttpHelper.newTaskBuilder(MyApplication.getContext())
                .callback(new RequestCallBack<VideoStreamCourseBean>() {
                    @Override
                    public void onSuccess(VideoStreamCourseBean videoStreamCourseBean) {
                        VideoStreamFragment.this.videoStreamCourseBean = videoStreamCourseBean;
                        // With no course there are no videos to ask for: the list shows empty.
                        if (videoStreamCourseBean.result.course_list.isEmpty()) {
                            VideoStreamFragment.this.callBack.onSuccess(null);
                            return;
                        }
                        loadVideosData();
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // Failures of the course request are forwarded unchanged to the inherited
                        // callback, the same one the video request reports to.
                        VideoStreamFragment.this.callBack.onFail(errorCode, msg);
                    }

                    @Override
                    public void onNetError() {
                        VideoStreamFragment.this.callBack.onNetError();
                    }
                })
                .url("http://test.api.platform.newsapp.example/api/course/top/list?page=1&page_count=20&pid=YOUR_PID&guid=YOUR_GUID&doc=1")
                .clazz(VideoStreamCourseBean.class)
                .method(HttpMethod.GET)
                .build().execute();
    }

    //获取到当前的课程的视频列表
    private void loadVideosData() {
        // The timestamp call gets its own fresh common map, and the video request builds a
        // separate map inside the callback with _t_ and courseId added.
        InitApiManager.getTimeStamp(MyApplication.getContext(), new InitApiManager.GetTimeCallback() {
            @Override
            public void onTimeBack(String time) {
                Map<String, String> commonParamsMap = NetUtils.getCommonParamsMapWithoutUnderLine();
                commonParamsMap.put("_t_", time);
                // Only the first course in the list is used; an empty list never gets here.
                commonParamsMap.put("courseId", videoStreamCourseBean.result.course_list.get(0).course_id);

                HttpHelper.newTaskBuilder(getContext())
                        .url("http://api.platform.newsapp.example/course/chapter/vip/videos")
                        .method(HttpMethod.GET)
                        .params(commonParamsMap)
                        .clazz(LessonChapter.class)
                        .threadType(ThreadType.MAIN_THREAD)
                        .dataMode(DataMode.DATA_FROM_NET)
                        .callback(callBack)
                        .build().execute();
            }
        }, "http://api.platform.newsapp.example/initial", NetUtils.getCommonParamsMapNew());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared player is resumed or paused only after data has loaded; before that tData is
        // null and the player is left alone.
        if (tData != null) {
            PlayerManager.getMananger(MyApplication.getContext()).getStatusPlayer().onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tData != null) {
            PlayerManager.getMananger(MyApplication.getContext()).getStatusPlayer().onActivityPause();
        }
    }

    @Override
    public void initSuccessWidget() {
        // The adapter is created once and attached only while the list has none; each bind resets
        // its data from getAllVideos and notifies.
        if (mAdapter == null) {
            mAdapter = new VideoStreamAdapter(getActivity());
        }
        mAdapter.setData(getAllVideos());
        if (rlv_video_stream.getAdapter() == null) {
            rlv_video_stream.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initSuccessView() {
        rlv_video_stream = mSuccessView.findViewById(R.id.rlv_video_stream);
        rlv_video_stream.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh_video = mSuccessView.findViewById(R.id.refresh_video);
    }

    public void onScreenChange(boolean fullScreen) {
        // In full screen both the refresh layout and the list are disabled, so gestures do not
        // scroll or refresh behind the player; leaving full screen enables both again.
        if (fullScreen) {
            refresh_video.setEnabled(false);
            rlv_video_stream.setEnabled(false);
        } else {
            refresh_video.setEnabled(true);
            rlv_video_stream.setEnabled(true);
        }
    }

    @Override
    public View getSuccessView() {
        return CommonUtil.inflateView(R.layout.fragment_video_stream);
    }

    public List<LessonChapter.ChapterData.VideoInfo.Video> getAllVideos() {
        allVideos.clear();
        
        if (tData != null) {
            // Chapters are flattened in order: two chapters with 3 and 2 videos give a five-item
            // list, with the first chapter's videos first.
            for (LessonChapter.ChapterData.VideoInfo videoInfo : tData.result.videoList) {
                allVideos.addAll(videoInfo.videos);
            }
        }

        return allVideos;
    }
}
