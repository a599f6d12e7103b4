package garvidor.companyapp.training.Component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that shows HTML with its images, and can fold to the android:maxLines given in XML and
 * unfold to all its lines with an animated height.
 * <p>
 * Every image of the HTML is loaded into the text, and a tap on one calls the
 * OnRichTextImageClickListener with all image URLs in order and the tapped index. A
 * {@code <video src=".." poster="..">} shows its poster (or a plain box) with a play mark, and its
 * entry in the list is the video's URL followed by the marker "ThisIsVideo".
 */
public class RichText extends AppCompatTextView {

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    public interface OnExpandListener {
        void onExpand(RichText view);

        void onCollapse(RichText view);
    }

    /** Appended to a video's URL in the list handed to the click listener. */
    private static final String VIDEO_MARKER = "ThisIsVideo";
    private static final Pattern VIDEO_TAG = Pattern.compile("<video\\b[^>]*>(.*?)</video\\s*>|<video\\b[^>]*/>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern SRC_ATTR = Pattern.compile("\\bsrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern POSTER_ATTR = Pattern.compile("\\bposter\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    /** Lines shown when folded: android:maxLines from XML. */
    private final int collapsedMaxLines;
    private long animationDuration = 300;
    private TimeInterpolator expandInterpolator = new AccelerateDecelerateInterpolator();
    private TimeInterpolator collapseInterpolator = new AccelerateDecelerateInterpolator();
    private boolean expanded = false;
    private boolean animating = false;
    private OnExpandListener onExpandListener;

    public RichText(Context context) {
        this(context, null);
    }

    public RichText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RichText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 means the XML limits the height another way than by lines: then nothing folds.
        int maxLines = getMaxLines();
        collapsedMaxLines = maxLines < 0 ? Integer.MAX_VALUE : maxLines;
    }

    /**
     * Shows the HTML. Its images load in the background and the text is laid out again as each
     * one arrives; a tap on an image or video calls the listener.
     */
    public void setRichText(String html, final OnRichTextImageClickListener listener) {
        // A video becomes an image whose source is the video URL with the marker, and its poster
        // is kept aside for loading.
        final Map<String, String> posters = new HashMap<>();
        Matcher video = VIDEO_TAG.matcher(html);
        StringBuffer withVideos = new StringBuffer();
        while (video.find()) {
            Matcher src = SRC_ATTR.matcher(video.group());
            if (!src.find()) {
                video.appendReplacement(withVideos, "");
                continue;
            }
            String key = src.group(1) + VIDEO_MARKER;
            Matcher poster = POSTER_ATTR.matcher(video.group());
            posters.put(key, poster.find() ? poster.group(1) : null);
            video.appendReplacement(withVideos, Matcher.quoteReplacement("<img src=\"" + key + "\">"));
        }
        video.appendTail(withVideos);

        Spanned spanned = Html.fromHtml(withVideos.toString(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                boolean isVideo = source != null && posters.containsKey(source);
                UrlDrawable drawable = new UrlDrawable(isVideo);
                load(isVideo ? posters.get(source) : source, drawable);
                return drawable;
            }
        }, new AlnTagHandler());

        final SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        Arrays.sort(images, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        final List<String> imageUrls = new ArrayList<>();
        for (ImageSpan image : images) {
            if (image.getSource() == null) {
                continue;
            }
            final int position = imageUrls.size();
            imageUrls.add(image.getSource());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.imageClicked(imageUrls, position);
                    }
                }
            }, text.getSpanStart(image), text.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /** Loads an image URL into the drawable, then lays the text out again at its new size. */
    private void load(String url, final UrlDrawable drawable) {
        if (url == null) {
            return;
        }
        Glide.with(this).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                drawable.setImage(resource, availableWidth());
                setText(getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** Width the text can use; before the first layout, the screen width. */
    private int availableWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, width - getTotalPaddingLeft() - getTotalPaddingRight());
    }

    /**
     * Taps on an image (or a link) of the text go to its span; any other tap is left to the view's
     * parents as usual, so a list row still gets its click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        CharSequence text = getText();
        Layout layout = getLayout();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
                && text instanceof Spanned && layout != null) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = layout.getLineForVertical(y);
            if (x >= layout.getLineLeft(line) && x <= layout.getLineRight(line)
                    && y >= layout.getLineTop(line) && y <= layout.getLineBottom(line)) {
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
                if (spans.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        spans[0].onClick(this);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /** Sets the interpolator of both the expand and the collapse animation. */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.expandInterpolator = interpolator;
        this.collapseInterpolator = interpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }

    /**
     * True once an expand has finished, false once a collapse has finished; while one runs it
     * still tells the state it started from.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /** Collapses when expanded, expands otherwise. */
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /** Shows all lines, growing the height; does nothing while expanded or while animating. */
    public void expand() {
        if (expanded || animating) {
            return;
        }
        animating = true;
        if (onExpandListener != null) {
            onExpandListener.onExpand(this);
        }
        int from = getHeight();
        setMaxLines(Integer.MAX_VALUE);
        animateHeight(from, measureHeight(), expandInterpolator, true);
    }

    /** Shrinks back to the XML maxLines; does nothing while collapsed or while animating. */
    public void collapse() {
        if (!expanded || animating) {
            return;
        }
        animating = true;
        if (onExpandListener != null) {
            onExpandListener.onCollapse(this);
        }
        int from = getHeight();
        setMaxLines(collapsedMaxLines);
        int to = measureHeight();
        // All lines stay drawn while the height shrinks.
        setMaxLines(Integer.MAX_VALUE);
        animateHeight(from, to, collapseInterpolator, false);
    }

    /** Height the text wants at its current width and maxLines. */
    private int measureHeight() {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void animateHeight(int from, int to, TimeInterpolator interpolator, final boolean expanding) {
        final ViewGroup.LayoutParams params = getLayoutParams();
        final int originalHeight = params.height;
        params.height = from;
        setLayoutParams(params);

        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(animationDuration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!expanding) {
                    setMaxLines(collapsedMaxLines);
                }
                params.height = originalHeight;
                setLayoutParams(params);
                expanded = expanding;
                animating = false;
            }
        });
        animator.start();
    }

    /**
     * Stands in for an image in the text: a plain grey box until the picture arrives, then the
     * picture, scaled down to the text width. A video also gets a play mark in the middle.
     */
    private class UrlDrawable extends Drawable {

        private Drawable image;
        private final Drawable playMark;

        UrlDrawable(boolean isVideo) {
            int width = availableWidth();
            image = new ColorDrawable(Color.LTGRAY);
            image.setBounds(0, 0, width, width * 9 / 16);
            setBounds(image.getBounds());
            playMark = isVideo ? ContextCompat.getDrawable(getContext(), android.R.drawable.ic_media_play) : null;
        }

        void setImage(Drawable resource, int maxWidth) {
            int width = resource.getIntrinsicWidth();
            int height = resource.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                width = getBounds().width();
                height = getBounds().height();
            } else if (width > maxWidth) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            resource.setBounds(0, 0, width, height);
            image = resource;
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            image.draw(canvas);
            if (playMark != null) {
                int w = playMark.getIntrinsicWidth();
                int h = playMark.getIntrinsicHeight();
                int left = getBounds().centerX() - w / 2;
                int top = getBounds().centerY() - h / 2;
                playMark.setBounds(left, top, left + w, top + h);
                playMark.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            image.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            image.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
