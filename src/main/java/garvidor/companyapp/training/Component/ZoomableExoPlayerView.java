package garvidor.companyapp.training.Component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ui.PlayerView;

import garvidor.companyapp.training.R;

/**
 * The video player's view: a PlayerView whose picture can be pinched to zoom (up to 4x) and, when
 * zoomed, dragged around. A plain tap still shows or hides the controller. The picture must be a
 * TextureView (surface_type="texture_view") for the zoom to show.
 */
public class ZoomableExoPlayerView extends PlayerView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;
    private float scale = 1f;
    private float translationX = 0f;
    private float translationY = 0f;
    /** Set while the current touch zooms or drags, so that its end is not taken as a tap. */
    private boolean zoomGesture;

    public ZoomableExoPlayerView(Context context) {
        this(context, null);
    }

    public ZoomableExoPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableExoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                zoomGesture = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                applyZoom();
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) {
                    return false;
                }
                zoomGesture = true;
                translationX -= distanceX;
                translationY -= distanceY;
                applyZoom();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            zoomGesture = false;
        }
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        if (!zoomGesture && event.getPointerCount() == 1) {
            super.onTouchEvent(event);
        }
        return true;
    }

    /** Scales the picture about its centre and keeps the dragged picture over the view. */
    private void applyZoom() {
        View content = findViewById(R.id.exo_content_frame);
        if (content == null) {
            return;
        }
        float maxX = (scale - 1f) * content.getWidth() / 2f;
        float maxY = (scale - 1f) * content.getHeight() / 2f;
        translationX = Math.max(-maxX, Math.min(maxX, translationX));
        translationY = Math.max(-maxY, Math.min(maxY, translationY));
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setTranslationX(translationX);
        content.setTranslationY(translationY);
    }
}
