/*
 * Shows one keyword from a CommonType item: initView inflates the keyword row and finds its text
 * view, and refreshView writes the item's name into it, leaving the earlier text unchanged when no
 * data is attached.
 */
package news.cage.com.wlnews.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorratix.baselib.ui.BaseListViewHolder;

import news.cage.com.wlnews.R;
import news.cage.com.wlnews.bean.CommonType;
import news.cage.com.wlnews.utils.CommonUtil;

public class NewsKeyWordsHolder extends BaseListViewHolder<CommonType> {

    private TextView keyWord;

    public NewsKeyWordsHolder(Activity mActivity) {
        super(mActivity);
    }
    
    @Override
    public View initView() {
        View view = CommonUtil.inflateView(R.layout.list_item_key_word);
        keyWord = view.findViewById(R.id.tv_keyWordList_keyWord);
        return view;
    }

    @Override
    public void refreshView() {
        if (getData() != null) {
            keyWord.setText(getData().name);
        }
    }
}
