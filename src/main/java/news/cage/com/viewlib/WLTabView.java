/*
 * Three-tab bar built from the view_tab layout. Its MagicIndicator gets a CommonNavigator that
 * spreads the titles evenly and gives each one an icon and text from item_tab. Clicking a tab
 * other than the current one stores its index, restyles the tabs so that one shows its selected
 * icon and text colour, then notifies OnTabSelectListener. No pager is involved: selection changes
 * only through clicks.
 */
package news.cage.com.viewlib;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import news.cage.com.utillib.CommonUtil;

public class WLTabView extends FrameLayout {

    private MagicIndicator indicator;

    /**
     * One entry per created title, appended in getTitleView. refreshIndexStatus treats each list
     * position as the tab index.
     */
    private List<ImageView> tabImgs=new ArrayList<>();
    private List<TextView> textViews =new ArrayList<>();

    /**
     * Starts at 0, matching tab 0 being drawn as selected. It changes only on tab clicks, and the
     * listener is never told about the initial 0.
     */
    private int currentIndex;

    public WLTabView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }

    public WLTabView(@NonNull Context context) {
        this(context,null);
    }

    public WLTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }


    public void setTabSelectListener(OnTabSelectListener listener){
        mListener=listener;
    }

    private void initTabs(){
        setBackgroundColor(Color.TRANSPARENT);
        View view =View.inflate(getContext(), R.layout.view_tab,null);
        indicator = view.findViewById(R.id.tab_indicator);
        initIndicator();
        addView(view);
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    /**
     * The length of this array sets the tab count. getTabImage has icons only for indices 0 to 2.
     */
    private String[] titles={"资讯","职位库","练习"};
    private void initIndicator(){
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode on, so the titles share the width equally instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView=new CommonPagerTitleView(context);
                View customLayout= CommonUtil.inflateView(context,R.layout.item_tab);
                ImageView imageView=customLayout.findViewById(R.id.title_img);
                TextView textView=customLayout.findViewById(R.id.title_text);
                // List position matches tab index only while each title view is created once, in
                // index order.
                tabImgs.add(imageView);
                textViews.add(textView);
                imageView.setImageResource(getTabImage(index,index==0));
                textView.setTextColor(getTextColor(index,index==0));
                textView.setText(titles[index]);
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the tab that is already current does nothing, so the listener
                        // fires only on a real change.
                        if(currentIndex!=index) {
                            currentIndex = index;
                            refreshIndexStatus(index);
                            if(mListener!=null) mListener.onTabSelect(index);
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn, so selection shows only through the icon and the
                // text colour.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    /**
     * The index is ignored: selected tabs get gray_999999 and all others get gray_666666.
     */
    private int getTextColor(int index,boolean isSelect){
        return ContextCompat.getColor(getContext(), isSelect? R.color.gray_999999: R.color.gray_666666);
    }

    private void refreshIndexStatus(int index){
        // The size check skips restyling when fewer views exist than the index needs, for example
        // index 2 when only two images have been created.
        if(tabImgs!=null&&tabImgs.size()>index){
            for (ImageView imageView : tabImgs) {
                // indexOf gives each view's position, used as its tab index, so only the view at
                // the clicked index is styled as selected.
                int imageIndex=tabImgs.indexOf(imageView);
                imageView.setImageResource(getTabImage(imageIndex,imageIndex==index));
            }
        }

        if(textViews!=null&&textViews.size()>index){
            for (TextView textView : textViews) {
                int textIndex=textViews.indexOf(textView);
                textView.setTextColor(getTextColor(textIndex,textIndex==index));
            }
        }
    }

    private int getTabImage(int index,boolean isSelect){
        if(index==0){
            return isSelect?R.mipmap.radio_nav_plan_check:R.mipmap.radio_nav_plan;
        }else if(index==1){
            return isSelect?R.mipmap.ic_tab_job_lib_selected:R.mipmap.ic_tab_job_lib_nor;
        }else if(index==2){
            return isSelect?R.mipmap.radio_nav_exam_check:R.mipmap.radio_nav_exam;
        }
        return 0;
    }


    /**
     * Null until setTabSelectListener is called. Clicks still change the selection without a
     * listener.
     */
    private OnTabSelectListener mListener;

    public interface OnTabSelectListener{
        void onTabSelect(int position);
    }
}
