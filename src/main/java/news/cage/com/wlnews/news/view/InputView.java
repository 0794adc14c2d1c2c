/*
 * Provides a comment box for a web article: a text field and a send button, inflated from a layout
 * and added as this frame's child. Tapping send trims the text and shows a toast when nothing is
 * left; otherwise it posts the comment for the article id given through setWebArticleId. On
 * success the field is cleared and the commit listener receives the posted text, so both the id
 * and the listener must be set before the user sends.
 */
package news.cage.com.wlnews.news.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lorratix.baselib.domain.BaseResponseData;

import java.util.Map;

import gwy.winlesson.lib.widget.CustomToast;
import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.R;
import news.cage.com.wlnews.utils.CacheUtils;
import news.cage.com.wlnews.utils.NetUtils;

public class InputView extends FrameLayout {
    private EditText et_intput_edit;
    private RelativeLayout rl_intput_commit;
    private String webArticleId;

    public void setWebArticleId(String webArticleId) {
        this.webArticleId = webArticleId;
    }

    public InputView(@NonNull Context context) {
        this(context, null);
    }

    public InputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private OnCommitClickLitener onCommitClickLitener;

    public void setOnCommitClickLitener(InputView.OnCommitClickLitener onCommitClickLitener) {
        this.onCommitClickLitener = onCommitClickLitener;
    }

    private void initViews() {
        // Inflated with the application context and no parent; addView at the end of this method
        // attaches it.
        View view = View.inflate(MyApplication.getContext(), R.layout.view_input, null);
        et_intput_edit = view.findViewById(R.id.et_intput_edit);
        rl_intput_commit = view.findViewById(R.id.rl_intput_commit);
        rl_intput_commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before both the length check and the post, so input of only
                // spaces counts as empty. With no listener registered, a non-empty tap does
                // nothing at all.
                if (et_intput_edit.getText().toString().trim().length() > 0) {
                    if (onCommitClickLitener != null) {
                        postComment(et_intput_edit.getText().toString().trim());
                    }
                } else {
                    CustomToast.showToast(MyApplication.getContext(), "好歹打一个字吧？");
                }
            }
        });
        addView(view);
    }

    private void postComment(final String content) {
        // An unset or empty article id skips the request silently, with no toast.
        if (!TextUtils.isEmpty(webArticleId)) {
            rl_intput_commit.setEnabled(false);
            // The request merges the common base parameters with the cached user id (empty string
            // when none is cached), the trimmed comment text and the article id.
            Map<String, String> commonParamsMap = NetUtils.getBaseParamsMap();
            commonParamsMap.put("user_id", CacheUtils.getString(MyApplication.getContext(), "User_Id", ""));
            commonParamsMap.put("content", content);
            commonParamsMap.put("aid", webArticleId);
            NetUtils.getBaseData(commonParamsMap, "http://api.platform.example/info/article/comment/post", new NetUtils.OnGetBaseDataSucListener() {
                @Override
                public void onSuccess(BaseResponseData baseResponseData) {
                    et_intput_edit.setText("");
                    onCommitClickLitener.onCommitClick(content);
                }
            });
            rl_intput_commit.setEnabled(true);
        }
    }

    public interface OnCommitClickLitener {
        void onCommitClick(String content);
    }

}
