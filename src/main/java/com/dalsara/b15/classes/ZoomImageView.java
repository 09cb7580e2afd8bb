package com.dalsara.b15.classes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Implement image zooming and scrolling with touch events.
 */
public class ZoomImageView extends ImageView {

    // This matrix will be used to move and zoom image
    private Matrix matrix = new Matrix();

    // We can be in one of these 3 states
    private final static int NONE = 0;
    private final static int DRAG = 1;
    private final static int ZOOM = 2;
    private int touchMode = NONE;

    // Remember some things for zooming
    private PointF lastTouch = new PointF();
    private PointF startTouch = new PointF();
    private float minZoom = 0.5f;
    private float maxZoom = 4f;
    private float currentScale = 1f;
    private float scaledWidth;
    private float scaledHeight;
    private ScaleGestureDetector scaleDetector;
    private float maxOverflowX;
    private float maxOverflowY;
    private float[] matrixValues;
    private float translateY;
    private float translateX;

    public ZoomImageView(Context context) {
        super(context);
        initialize(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrixValues = new float[9];
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
    }

    private int getBmHeight() {
        Drawable drawable = getDrawable();
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    private int getBmWidth() {
        Drawable drawable = getDrawable();
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // do sizing of image here since we only know view real size at this point
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int bmHeight = getBmHeight();
        int bmWidth = getBmWidth();
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        float scale;

        // fit to screen
        if (width > height) {
            scale = height / bmHeight;
        } else {
            scale = width / bmWidth;
        }

        // set matrix scale and translate values
        matrix.setScale(scale, scale);
        
        currentScale = 1f;
        scaledWidth = bmWidth * scale;
        scaledHeight = bmHeight * scale;
        translateY = (height - scaledHeight);
        translateX = (width - scaledWidth);
        matrix.postTranslate(translateX / 2, translateY / 2);
        
        // only once apply this matrix to image
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // let scale detector analyze events
        scaleDetector.onTouchEvent(event);

        // get current translates values from matrix
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        float y = matrixValues[Matrix.MTRANS_Y];

        PointF currentTouch = new PointF(event.getX(), event.getY());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                startTouch.set(lastTouch);
                touchMode = DRAG;
                break;

            case MotionEvent.ACTION_MOVE:
                // if we are not dragging or not zoomed do not perform any translate
                if (touchMode != DRAG && touchMode != ZOOM)
                    break;

                // when dragging, only translate while the image is zoomed beyond the minimum
                if (touchMode == DRAG && currentScale <= minZoom)
                    break;

                boolean moveY = true, moveX = true;

                float deltaPixelsX = currentTouch.x - lastTouch.x;
                float deltaPixelsY = currentTouch.y - lastTouch.y;
                float scaledImageSizeWidth = Math.round(scaledWidth * currentScale);
                float scaledImageSizeHeight = Math.round(scaledHeight * currentScale);

                if (scaledImageSizeWidth < getWidth() && scaledImageSizeHeight < getHeight()) {
                    moveY = false;
                    moveX = false;
                } else if (scaledImageSizeWidth < getWidth()) {
                    deltaPixelsX = 0;
                    moveX = false;
                } else if (scaledImageSizeHeight < getHeight()) {
                    deltaPixelsY = 0;
                    moveY = false;
                }

                if (moveY) {
                    // prevent moving image outside of the bounds
                    if (y + deltaPixelsY > 0)
                        deltaPixelsY = -y;
                    else if (y + deltaPixelsY < -maxOverflowY)
                        deltaPixelsY = -(maxOverflowY + y);
                }
                if (moveX) {
                    // prevent moving image outside of the bounds
                    if (x + deltaPixelsX > 0)
                        deltaPixelsX = -x;
                    else if (x + deltaPixelsX < -maxOverflowX)
                        deltaPixelsX = -(maxOverflowX + x);
                }

                // apply translating to the matrix
                matrix.postTranslate(deltaPixelsX, deltaPixelsY);
                lastTouch.set(currentTouch.x, currentTouch.y);
                break;

            case MotionEvent.ACTION_UP:
                touchMode = NONE;
                
                // call my click handler on tap
                int realDX = (int) Math.abs(currentTouch.x - startTouch.x);
                int realDY = (int) Math.abs(currentTouch.y - startTouch.y);
                if (realDX < 3 && realDY < 3)
                    performClick();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                touchMode = NONE;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                lastTouch.set(event.getX(), event.getY());
                startTouch.set(lastTouch);
                touchMode = ZOOM;
                break;
        }

        // commit transformations by this matrix to our image view
        setImageMatrix(matrix);
        invalidate();
        return true;
    }

    public void setMaxZoom(float x) {
        maxZoom = x;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float newScale = currentScale * scaleFactor;

            // only scale while staying inside the zoom boundaries
            if (newScale < maxZoom && newScale > minZoom) {
                currentScale = newScale;
                float width = getWidth();
                float height = getHeight();

                maxOverflowX = scaledWidth * currentScale;
                maxOverflowY = scaledHeight * currentScale;
                maxOverflowX = maxOverflowX - width;
                maxOverflowY = maxOverflowY - height;
                // get scaled dimensions of image
                float scaledImageSizeWidth = scaledWidth * currentScale;
                float scaledImageSizeHeight = scaledHeight * currentScale;

                // if scaled smaller then view size set zoom to stay centered
                if (scaledImageSizeWidth <= width || scaledImageSizeHeight <= height) {
                    matrix.postScale(scaleFactor, scaleFactor, width / 2, height / 2);
                } else {
                    matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = ZOOM;
            return true;
        }
    }
}
