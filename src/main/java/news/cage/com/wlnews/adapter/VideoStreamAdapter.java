/*
 * Shows video entries in a recycler list. Data and paging come from BaseRecyclerAdapter, and every
 * row is a VideoStreamHolder built over the item_video_stream layout.
 */
package news.cage.com.wlnews.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.bean.LessonChapter;
import news.cage.com.wlnews.holder.VideoStreamHolder;
import news.cage.com.wlnews.utils.CommonUtil;

public class VideoStreamAdapter extends BaseRecyclerAdapter<LessonChapter.ChapterData.VideoInfo.Video> {
	public VideoStreamAdapter(Activity context) {
		super(context);
	}

	@Override
	public BaseViewHolder<LessonChapter.ChapterData.VideoInfo.Video> getItemHolder(int type, ViewGroup parent) {
		// The type is ignored, and the layout is inflated against the given parent.
		return new VideoStreamHolder(CommonUtil.inflateView(parent,R.layout.item_video_stream));
	}
}
