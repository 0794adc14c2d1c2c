/*
 * Shows a ViewPager of images, one page per URL, that turns to the next page every three seconds.
 * setImageResources copies the URLs, installs a new adapter and arms the timer. The adapter builds
 * a SimpleDraweeView per page and leaves loading and clicks to the listener. A single Runnable on
 * a main-looper Handler is the timer: startImageCycle removes it before each post, so at most one
 * turn is ever pending. Touches pause the timer and the outer pull-to-refresh, and destroy() stops
 * it for good.
 */
package news.cage.com.wlnews.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 轮播图：每个url一页，图片的加载和点击交给ImageCycleViewListener；
 * 多于一页时每隔CYCLE_DELAY自动翻到下一页（末页后回到首页），直到destroy()
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long CYCLE_DELAY = 3000;

    private ViewPager mViewPager;
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private ImageCycleViewListener mImageCycleViewListener;
    private OnViewPagerTouchListener mTouchListener;
    /**
     * Bound to the main looper so the Runnable touches the ViewPager on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by destroy(). Once true, startImageCycle never posts again, even when a later touch
     * is released.
     */
    private boolean isDestroyed;

    private Runnable mCycleRunnable = new Runnable() {
        @Override
        public void run() {
            // The modulo wraps the index: with 3 URLs on page 2, (2 + 1) % 3 = 0 goes back to the
            // first page. The size guard also keeps a modulo by zero away from an empty list.
            if (mImageUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
            }
            // Rescheduling from inside run keeps the cycle going; startImageCycle decides whether
            // to post again.
            startImageCycle();
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager fills the frame and is its only child.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // While a finger is on the pager it neither cycles nor lets the pull-to-refresh
                // around it take the gesture.
                stopImageCycle();
                if (mTouchListener != null) {
                    mTouchListener.setSwipeLayoutEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling restarts the full delay, so the next automatic turn comes
                // 3000 ms after release.
                startImageCycle();
                if (mTouchListener != null) {
                    mTouchListener.setSwipeLayoutEnabled(true);
                }
                break;
        }
        // The event always reaches the pager, whatever the action, so swipes and page clicks still
        // work while the cycle is paused.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置轮播图片，再次调用时按新的列表重建（列表会被复制）并从第一页开始
     */
    public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener imageCycleViewListener) {
        // The copy keeps later changes to the caller's list from changing getCount under the
        // adapter.
        mImageUrls = new ArrayList<>(imageUrlList);
        mImageCycleViewListener = imageCycleViewListener;
        // A new adapter is set instead of calling notifyDataSetChanged, so every page is rebuilt
        // from the new list.
        mViewPager.setAdapter(new ImageCycleAdapter());
        // With zero or one URL this only clears any pending turn.
        startImageCycle();
    }

    /**
     * This listener is optional; when it is null, touches only pause the cycle.
     */
    public void setOnViewPagerTouchListener(OnViewPagerTouchListener listener) {
        mTouchListener = listener;
    }

    /**
     * 停止轮播，之后不再翻页
     */
    public void destroy() {
        isDestroyed = true;
        stopImageCycle();
    }

    private void startImageCycle() {
        // Removing first keeps a single pending callback even when this is called repeatedly, for
        // example on every ACTION_UP.
        stopImageCycle();
        if (!isDestroyed && mImageUrls.size() > 1) {
            mHandler.postDelayed(mCycleRunnable, CYCLE_DELAY);
        }
    }

    private void stopImageCycle() {
        mHandler.removeCallbacks(mCycleRunnable);
    }

    /**
     * Each page is its own key: instantiateItem returns the view it added, which is why
     * isViewFromObject compares by identity.
     */
    private class ImageCycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // ViewPager asks for pages as needed, and a new view is built each time; none is
            // reused.
            final SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            // Each page captures its own position, so a click reports that page's index in the
            // current list.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCycleViewListener != null) {
                        mImageCycleViewListener.onImageClick(position, imageView);
                    }
                }
            });
            // Without a listener the page stays empty and clicks do nothing.
            if (mImageCycleViewListener != null) {
                mImageCycleViewListener.displayImage(mImageUrls.get(position), imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view that instantiateItem returned, so removing it undoes the add.
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图的加载与点击回调
     */
    public interface ImageCycleViewListener {
        /**
         * 把imageURL显示到imageView上
         */
        void displayImage(String imageURL, SimpleDraweeView imageView);

        /**
         * 点击第position页
         */
        void onImageClick(int position, View imageView);
    }

    /**
     * 手指按在轮播上时enabled为false（外层下拉刷新应暂停），抬起后为true
     */
    public interface OnViewPagerTouchListener {
        void setSwipeLayoutEnabled(boolean enabled);
    }
}
