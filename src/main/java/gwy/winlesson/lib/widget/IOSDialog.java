/*
 * A modal dialog with a title, a content line, an OK button and a cancel button, using the
 * customDialog theme unless another theme is given. setContents only stores the strings, and
 * onCreate copies them into the views. Because onCreate runs when the dialog is first shown,
 * setContents has to be called before that. Either button dismisses the dialog first and then
 * notifies the optional OnButtonClick listener.
 */
package gwy.winlesson.lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class IOSDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvOk;
    private TextView mTvCancle;

    private String mTitle;
    private String mCotent;
    private String mOkText;
    private String mCancleText;

    public IOSDialog(@NonNull Context context) {
        // Falls back to the library's customDialog style when the caller gives no theme.
        this(context, R.style.customDialog);
    }

    public IOSDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected IOSDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because the listener and text setup that follow use the view
        // fields it fills in.
        setContentView(R.layout.layout_ios_dialog);
        initViews();
        initListener();
        initWidget();
    }

    private void initWidget() {
        // A null or empty value keeps the text the layout already has, so callers can override
        // only some of the four labels.
        if(!TextUtils.isEmpty(mTitle)){
            mTvTitle.setText(mTitle);
        }
        if(!TextUtils.isEmpty(mCotent)){
            mTvContent.setText(mCotent);
        }
        if(!TextUtils.isEmpty(mOkText)){
            mTvOk.setText(mOkText);
        }
        if(!TextUtils.isEmpty(mCancleText)){
            mTvCancle.setText(mCancleText);
        }
    }

    //title cotent okText cancleText
    public void setContents(String title, String content, String okText, String cancleText){
        // These values reach the views only in initWidget during onCreate, so calling this after
        // the dialog has been created does not change what is shown.
        mTitle = title;
        mCotent = content;
        mOkText = okText;
        mCancleText = cancleText;
    }

    private void initListener() {
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback cannot stop it
                // from closing.
                IOSDialog.this.dismiss();
                if(mOnButtonClickListener!=null){
                    mOnButtonClickListener.onCancleClick();
                }
            }
        });

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IOSDialog.this.dismiss();
                if(mOnButtonClickListener!=null){
                    mOnButtonClickListener.onOkClick();
                }
            }
        });

    }

    private void initViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvOk = findViewById(R.id.ok);
        mTvCancle = findViewById(R.id.cancel);
    }

    /**
     * This listener is optional; when it is null, a button click only dismisses the dialog.
     */
    private OnButtonClick mOnButtonClickListener;

    public void setOnButtonClickListener(OnButtonClick onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClick{
        void onOkClick();
        void onCancleClick();
    }
}
