/*
 * Shows a full-width popup with a grid of CommonType entries and reports which grid position the
 * user picked. The constructor builds it in a fixed order: initView inflates the layout and finds
 * the shared views, and initPop makes that layout the window content. Then initWiget chooses the
 * mode and fills the adapter, and initListener wires the clicks. In city-choice mode only an arrow
 * is shown; otherwise a back row and a keyword row appear, and the back row also finishes the host
 * activity.
 */
package news.cage.com.wlnews.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.adapter.KeyWordListAdapter;
import news.cage.com.wlnews.bean.CommonType;
import news.cage.com.wlnews.utils.CommonUtil;

public class KeyWordPopwindow extends PopupWindow implements View.OnClickListener {
    private Activity context;
    private View view;
    private ImageView iv_keyWord_arrow;
    private LinearLayout ll_discovery_keyWord;
    private GridView gv_keyWord_list;
    private TextView tv_keyWord_title;
    private View view_close;
    private RelativeLayout rl_title_back;
    private KeyWordListAdapter adapter;
    /**
     * Handed to the adapter only when non-null; a null list is never passed to setData.
     */
    private ArrayList<CommonType> commonTypes;
    /**
     * Selects the layout mode in initWiget, which also decides which click targets get listeners.
     */
    private boolean isCityChoise;
    private String titleName;

    public KeyWordPopwindow(Activity context, boolean isCityChoise, String titleName, ArrayList<CommonType> commonTypes) {
        super(context);
        this.context = context;
        this.isCityChoise = isCityChoise;
        this.titleName = titleName;
        this.commonTypes = commonTypes;
        initView();
        initPop();
        initWiget();
        initListener();
    }

    private void initListener() {
        gv_keyWord_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before notifying, and still dismisses when no listener is set; the
                // grid position is passed on unchanged.
                dismiss();
                if (mListener != null)
                    mListener.onKeyClick(position);
            }
        });
        view_close.setOnClickListener(this);
    }

    private void initWiget() {
        //城市选择
        if (!isCityChoise) {
            // Only outside city-choice mode is the back row shown and given a listener, so its
            // case in onClick is reachable only then.
            rl_title_back.setVisibility(View.VISIBLE);
            rl_title_back.setOnClickListener(this);
        }
        // These two views are looked up here rather than in initView; the arrow and the keyword
        // row are made visible in opposite modes.
        ll_discovery_keyWord = view.findViewById(R.id.ll_discovery_keyWord);
        iv_keyWord_arrow = view.findViewById(R.id.iv_keyWord_arrow);
        if (isCityChoise) {
            iv_keyWord_arrow.setVisibility(View.VISIBLE);
        } else {
            ll_discovery_keyWord.setVisibility(View.VISIBLE);
            ll_discovery_keyWord.setOnClickListener(this);
        }
        adapter = new KeyWordListAdapter(context);
        if (commonTypes != null) {
            adapter.setData(commonTypes);
        }
        gv_keyWord_list.setAdapter(adapter);
        // An empty or null title leaves whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(titleName)) {
            tv_keyWord_title.setText(titleName);
        }
    }

    /**
     * Optional; when it is null, item taps only dismiss the popup.
     */
    private OnKeyWordsClickListener mListener;

    public interface OnKeyWordsClickListener {
        void onKeyClick(int position);
    }

    public void setKeywordsClickListener(OnKeyWordsClickListener listener) {
        mListener = listener;
    }

    /**
     * Must run first, because initPop, initWiget and initListener all use the views found here.
     */
    private void initView() {
        view = CommonUtil.inflateView(R.layout.dialog_key_word);
        rl_title_back = view.findViewById(R.id.rl_title_back);
        gv_keyWord_list = view.findViewById(R.id.gv_keyWord_list);
        tv_keyWord_title = view.findViewById(R.id.tv_keyWord_title);
        view_close = view.findViewById(R.id.view_close);

    }

    private void initPop() {
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input focus while shown, including key events such as Back.
        this.setFocusable(true);
        this.setTouchable(true);
        //透明背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Can replace the title at any time after construction, including the one set from the
     * constructor.
     */
    public void setTitle(String name) {
        tv_keyWord_title.setText(name);
    }

    @Override
    public void onClick(View v) {
        // All three targets dismiss the popup; the keyword row and the back row have listeners
        // only outside city-choice mode, and the back row also finishes the activity passed to the
        // constructor.
        switch (v.getId()) {
            case R.id.ll_discovery_keyWord:
                this.dismiss();
                break;
            case R.id.view_close:
                this.dismiss();
                break;
            case R.id.rl_title_back:
                this.dismiss();
                context.finish();
                break;
        }
    }


}
