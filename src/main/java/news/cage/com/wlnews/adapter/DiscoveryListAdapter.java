/*
 * Shows a recycler list of DiscoveryData rows on top of the base adapter's data and paging. When
 * InitApiManager.isShowAd() is on, position 0 is a reserved slot with no data. To make room for
 * it, getCount and getHasMorePosition each add one, and getItemData shifts lookups down by one.
 * The inner ViewHolder binds each row: it hides the reserved slot, formats the read count, and
 * wires the tap and swipe-delete callbacks registered from outside. isCollect decides whether a
 * row can slide open to expose its delete action.
 */
package news.cage.com.wlnews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorratix.baselib.ui.BaseRecyclerAdapter;
import com.lorratix.baselib.ui.BaseViewHolder;
import com.lorratix.baselib.utils.InitApiManager;

import news.cage.com.viewlib.MySwipeLayout;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.bean.DiscoveryData;
import news.cage.com.wlnews.utils.CommonUtil;
import news.cage.com.wlnews.utils.ImageUtils;
import news.cage.com.wlnews.utils.NetUtils;

/**
 * @Description:新闻列表显示
 */
public class DiscoveryListAdapter extends BaseRecyclerAdapter<DiscoveryData> {

    public static final int TYPE_AD = 23;//广告
    //提供给外面的列表点击事件
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * When true, rows can slide open and a tap on the back view reports the row to onItemDelete;
     * when false, sliding is turned off.
     */
    private boolean isCollect;


    public DiscoveryListAdapter(Context context, MODE mode, OnLoadMoreCallBack loadMoreCallback, boolean isCollect) {
        super(context, mode, loadMoreCallback);
        this.isCollect = isCollect;
    }

    @Override
    public int getCount() {
        // Adds the reserved slot, e.g. 10 items with ads on give 11 rows, the first one empty.
        int normalCount = super.getCount();
        //后台广告开关开
        if (InitApiManager.isShowAd()){
            normalCount++;
        }
        return normalCount;
    }

    @Override
    public int getHasMorePosition() {
        // Shifted by the same one row as getCount so the load-more marker stays after the last
        // real item.
        int normalHasMorePosition = super.getHasMorePosition();
        if (InitApiManager.isShowAd()) {
            normalHasMorePosition++;
        }
        return normalHasMorePosition;
    }

    //对外公布这个方法
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemType(int position) {
        return super.getItemType(position);
    }

    @Override
    public DiscoveryData getItemData(int position) {
        // Must use the same offset as getCount: position 0 yields null and position 3 reads data
        // item 2, so the last row maps to the last item.
        if (InitApiManager.isShowAd()) {
            if (position == 0){
                //第一个是广告的位置返回null
                return null;
            }else {
                //因为第一个占用广告位置所以要position--
                return super.getItemData(position - 1);
            }
        } else {
            return super.getItemData(position);
        }
    }

    @Override
    public BaseViewHolder getItemHolder(int type, ViewGroup parent) {
        // Both branches inflate list_item_discovery, so the reserved slot is bound by the ordinary
        // holder with null data.
        if (InitApiManager.isShowAd()){
            return new ViewHolder(CommonUtil.inflateView(R.layout.list_item_discovery));
        }else {
            return new ViewHolder(CommonUtil.inflateView(R.layout.list_item_discovery));
        }
    }

    /**
     * Needed whenever isCollect is true, since the back-view handler calls it directly.
     */
    private OnItemDelete onItemDelete;
    public interface OnItemDelete {
        public void onItemClick(View view, int position);
    }

    //添加1个item删除的接口
    public void setOnItemDelete(OnItemDelete onItemDelete) {
        this.onItemDelete = onItemDelete;
    }


    //回调接口
    public interface OnItemClickLitener {
        public void onItemClick(View view, int position);
    }

    /**
     * Binds one discovery entry; tData is the item for this row, null for the ad slot.
     */
    class ViewHolder extends BaseViewHolder<DiscoveryData> {

        TextView title;
        TextView time;
        TextView type;
        TextView content;
        SimpleDraweeView img;
        RelativeLayout layout;
        MySwipeLayout mySwipeLayout;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            mySwipeLayout = view.findViewById(R.id.msl_discoveryList_collect);
            layout = view.findViewById(R.id.rl_discovery_layout);
            title = view.findViewById(R.id.tv_discoveryListItem_title);
            time = view.findViewById(R.id.tv_discoveryListItem_time);
            type = view.findViewById(R.id.tv_discoveryListItem_type);
            content = view.findViewById(R.id.tv_discoveryListItem_content);
            img = view.findViewById(R.id.btn_discoveryList_img);
        }

        @Override
        public void refreshView() {
            // The ad slot has no item: its row is left blank and takes no taps.
            itemView.setVisibility(tData == null ? View.INVISIBLE : View.VISIBLE);
            // Stops before any field of tData is read, so the reserved slot never reaches the
            // binding below.
            if (tData == null) {
                return;
            }
            // The click listener is attached only if one was registered before binding. The
            // position passed is the layout position, which includes the reserved slot when ads
            // are on. After forwarding the click, the item id is posted through NetUtils.
            if (mOnItemClickLitener != null) {
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = getLayoutPosition();
                        mOnItemClickLitener.onItemClick(layout, pos);
                        NetUtils.postNumber(MyApplication.getContext(),String.valueOf(tData.id));
                    }
                });
            }
            title.setText(tData.title);

            // Shortens 5- and 6-digit counts to units of 万 with one truncated decimal that is
            // dropped when it is 0. For example, 12345 becomes "1.2万", 10345 "1万", 123456 "12.3万"
            // and 120456 "12万". Shorter or longer counts are shown unchanged.
            String num = String.valueOf(tData.view_count);
            if (num.length() >= 5 && num.length() < 6) {
                if (!num.substring(1, 2).equals("0")) {
                    num = num.substring(0, 1) + "." + num.substring(1, 2) + "万";
                } else {
                    num = num.substring(0, 1) + "万";
                }
            } else if (num.length() >= 6 && num.length() < 7) {
                if (!num.substring(2, 3).equals("0")) {
                    num = num.substring(0, 2) + "." + num.substring(2, 3) + "万";
                } else {
                    num = num.substring(0, 2) + "万";
                }
            }

            time.setText(num + "阅读量");
            type.setText(tData.tag.name);

            // Rebinding sets the slide flag both ways, so a holder reused from another list state
            // takes the current isCollect value.
            if (!isCollect) {
                mySwipeLayout.setCanSlide(false);
            } else {
                mySwipeLayout.setCanSlide(true);
                mySwipeLayout.setOnBackViewClickListener(new MySwipeLayout.OnBackViewClickListener() {
                    @Override
                    public void onBackViewClick() {
                        // Closes the row first, then passes the swipe layout and its layout
                        // position to the delete callback.
                        mySwipeLayout.close();
                        int pos = getLayoutPosition();
                        onItemDelete.onItemClick(mySwipeLayout, pos);
                    }
                });
            }


            content.setText(tData.desc);
            // The image is loaded with corner radius 6 only when a thumbnail is given; otherwise
            // the view is not touched.
            if (!TextUtils.isEmpty(tData.thumbnail)) {
                ImageUtils.commonImgLoadWithCorner(tData.thumbnail, img, 6, ScalingUtils.ScaleType.FIT_CENTER);
            }
        }
    }


}
