/*
 * Renders an HTML string in a TextView, loading each <img> with Glide and scaling it to the view's
 * measured width. setHtml rewrites underline spans into <u> tags and then renders only if
 * onMeasure has already recorded a width; otherwise the first onMeasure call renders instead. Each
 * image starts as an empty URLDrawable. The Glide callback later fills in its bitmap and bounds
 * and re-sets the text so layout picks up the new size. When image clicks are enabled, a marker
 * tag after every <img> lets MyTagHandler lay a ClickableImage span over the image, which opens
 * ImgActivity with the image's URL.
 */
package news.cage.com.wlnews.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.Locale;

import news.cage.com.wlnews.MyApplication;
import news.cage.com.wlnews.activity.ImgActivity;

import org.xml.sax.XMLReader;

public class HtmlTextView extends TextView {
    /**
     * Built once by createImageGetter and reused for every render of this view.
     */
    private Html.ImageGetter imageGetter;
    /**
     * Holds the source after fixHtml's rewrite, so this is what setHtmlText renders.
     */
    private String html;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Read only inside setHtmlText, so it must be set before setHtml or the first measure to
     * affect that render.
     */
    private boolean imageClickable = false;
    boolean canretViewStatus = true;
    public void setImageClickable(boolean imageClickable) {
        this.imageClickable = imageClickable;
    }


    /**
     * Stores the source and rewrites it, but leaves rendering to the first onMeasure if the view
     * is not measured yet, since images need measureSize to scale. A null or empty string is
     * stored but nothing is rendered, so the previous text stays on screen.
     */
    public void setHtml(String html) {
        if (imageGetter == null) {
            createImageGetter();
        }
        this.html = html;
        if (!TextUtils.isEmpty(html)) {
            fixHtml();
            if (isMeasure) {
                setHtmlText();
            }
        }

    }

    /**
     * Synchronized lazy creation keeps a single getter; Html.fromHtml calls its getDrawable once
     * per <img> source.
     */
    private synchronized Html.ImageGetter createImageGetter() {

        if (imageGetter == null) {
            imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String s) {
                    // Returned to Html at once with no bitmap, so the span draws nothing until the
                    // Glide callback fills it in.
                    final URLDrawable d = new URLDrawable();

                    if (!TextUtils.isEmpty(s)) {
                        // relative paths are resolved against the image server
                        final String path = !s.startsWith("http://") && !s.startsWith("https://") ? "http://203.0.113.10/" + s : s;
                        Glide.with(MyApplication.getContext()).load(path)
                                .asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Nothing is applied until the view has a width, because the scale
                                // below is computed from measureSize.
                                if (bitmap == null || bitmap.getHeight() <= 0 || bitmap.getHeight() <= 0 || measureSize <= 0)
                                    return;
                                // If the drawable already holds a bitmap from an earlier delivery,
                                // that bitmap is recycled before being replaced.
                                if (d.bitmap != null) {
                                    d.bitmap.recycle();
                                }
                                // Images wider than a quarter of the view are scaled to exactly
                                // the view width, and narrower ones are tripled. With measureSize
                                // 1080, a 540 px image gets scale 2 and becomes 1080 wide, while a
                                // 200 px image (not above 270) becomes 600 wide.
                                float scale = (float) measureSize / bitmap.getWidth();
                                if (bitmap.getWidth() > measureSize / 4) {
                                    d.bitmap = resizeBitmap(bitmap, scale);
                                } else {
                                    d.bitmap = resizeBitmap(bitmap, 3);
                                }
                                // Bounds must match the scaled bitmap, since the ImageSpan sizes
                                // its line from them.
                                d.setBounds(0, 0, d.bitmap.getWidth(), d.bitmap.getHeight());
                                // Setting the same text again forces a new layout so the span
                                // takes the new bounds.
                                setText(getText());
                            }
                        });
                    }

                    return d;
                }


            };
        }

        return imageGetter;
    }

    // Replaces underline spans with <u> tags, one at a time
    private void fixHtml() {
        // Both spellings, with and without a space after the colon, are handled; the spaced form
        // is rewritten first while any of it remains.
        String source = "<span style=\"text-decoration: underline;\">";
        String source1 = "<span style=\"text-decoration:underline;\">";
        if (TextUtils.isEmpty(html) || !(html.contains(source) || html.contains(source1)))
            return;
        String span_start = html.contains(source) ? source : source1;
        // The matching close is taken as the first </span> after the opening tag.
        int start = html.indexOf(span_start);
        int spanEnd = html.indexOf("</span>", start);
        if (start == -1 || spanEnd == -1 ||
                spanEnd <= 0) return;
        // The closing tag is replaced before the opening one because start and spanEnd index the
        // unchanged string, and changing the opening tag first would shift them. Example: <span
        // style="text-decoration:underline;">a</span> becomes <u>a</u> after one pass.
        String beforeSpanEnd = html.substring(0, spanEnd);
        String afterSpanEnd = html.substring(spanEnd + "</span>".length(), html.length());
        html = beforeSpanEnd + "</u>" + afterSpanEnd;
        html = html.replaceFirst(span_start, "<u>");
        // Recursion repeats the rewrite until no opening span is left or one has no closing tag,
        // so the depth grows with the number of underline spans.
        fixHtml();
    }

    /**
     * Used only when imageClickable is on, and it reacts only to the <imgclick/> markers that
     * setHtmlText inserts.
     */
    public class MyTagHandler implements Html.TagHandler {

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Html handles <img> itself and hands only unknown tags on, so setHtmlText marks each image.
            if (opening && tag.toLowerCase(Locale.getDefault()).equals("imgclick")) {
                // The marker directly follows its <img>, so that image's ImageSpan covers the last
                // character of the output built so far.
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                // The clickable span covers the same character as the image, so tapping the image
                // triggers it once LinkMovementMethod is set.
                output.setSpan(new ClickableImage(imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        private class ClickableImage extends ClickableSpan {
            private String url;

            public ClickableImage(String url) {
                this.url = url;
            }

            @Override
            public void onClick(View widget) {
                if (TextUtils.isEmpty(url))
                    return;
                // The prefixed form is written back to url, so later taps reuse the absolute
                // address.
                url = url.startsWith("http://") || url.startsWith("https://") ? url : "http://203.0.113.10/" + url;
                Intent intent = new Intent(MyApplication.getContext(), ImgActivity.class);
                intent.putExtra("imgUrl", url);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
            }

        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Renders html through Html.fromHtml with the shared image getter. With clicks enabled, each
     * <img ...> tag gets a trailing marker, e.g. <img src="a.jpg"> becomes <img
     * src="a.jpg"><imgclick/>.
     */
    private void setHtmlText() {
        if (!TextUtils.isEmpty(html)) {
            // LinkMovementMethod is what delivers taps to ClickableSpan objects.
            if (imageClickable)
                this.setMovementMethod(LinkMovementMethod.getInstance());
            this.setText(Html.fromHtml(imageClickable ? this.html.replaceAll("(<img[^>]*>)", "$1<imgclick/>") : this.html,
                    createImageGetter(), imageClickable ? new MyTagHandler() : null));
        }
    }

    /**
     * Width from the latest measure spec; it is zero until the first onMeasure, which makes image
     * callbacks return early.
     */
    int measureSize = 0;
    private boolean isMeasure = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is refreshed on every measure, but the text is rendered only on the first, so
        // a later width change affects only images that finish loading afterwards.
        this.measureSize = MeasureSpec.getSize(widthMeasureSpec);
        if (!isMeasure) {
            isMeasure = true;
            setHtmlText();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only switches touch handling: the scrolling method does not dispatch link taps and the link
     * method does. It neither changes imageClickable nor re-renders.
     */
    public void setImageClick(boolean clickable) {
        if (!clickable) {
            setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Scales both axes by the same factor with filtering; for example, a 540x300 bitmap at scale 2
     * gives 1080x600.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        matrix.postScale(scale, scale);
        return
                Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    private float x;
    private float y;


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Placeholder handed to Html before loading; the Glide callback sets its bitmap field and
     * bounds later.
     */
    class URLDrawable extends BitmapDrawable {
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // Skips drawing until a usable bitmap arrives, and also once that bitmap has been
            // recycled.
            if (null != bitmap && bitmap.getHeight() > 0 && bitmap.getWidth() > 0 && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

}
