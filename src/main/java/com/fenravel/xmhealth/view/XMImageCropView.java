/*
 * Lets the user drag and pinch-zoom a bitmap under a fixed crop window centred in the view, then
 * cut that window out. Touches drive imageMatrix through onTouch, with savedMatrix and startPoint
 * or midPoint recording the state when a gesture begins. onDraw paints the image and then darkens
 * everything outside the window, and getCropImage renders the view into its drawing cache and
 * copies the window's pixels. The window size comes from XML attributes or the setters and must be
 * nonzero before cropping.
 */
package com.fenravel.xmhealth.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.fenravel.xmhealth.R;

import app.util.ScreenUtils;

/**
 * Image view that can be dragged and pinch-zoomed, with a mask around a centered crop area
 * of the configured camera size.
 */
public class XMImageCropView extends ImageView implements View.OnTouchListener {
    private static final String TAG = "VZImageCropView2";

    private static final int MODE_NORMAL = 0;

    private static final int MODE_DRAG = 1;

    private static final int MODE_ZOOM = 2;


    /**
     * ARGB colour of the dimmed area; the same value is the fallback when the attribute is absent.
     */
    private int maskColor = 0xaa000000;

    /**
     * imageMatrix is the live transform; savedMatrix holds it as it was when the current gesture
     * started, so each move is applied to that snapshot rather than stacked on the previous event.
     */
    private Matrix imageMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private int mode = MODE_NORMAL;

    private PointF startPoint = new PointF();
    private PointF midPoint   = new PointF();

    /**
     * Finger spacing when the second pointer went down; the zoom scale is the current spacing
     * divided by this.
     */
    private float oldDist = 1f;
    private int cameraWidth;
    private int cameraHeight;
    private Paint paint = new Paint();

    public XMImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Dimensions default to 0 when not set in XML, which leaves the crop window empty until
        // the setters are called.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XMImageCropView);

        try {
            cameraWidth = ta.getDimensionPixelSize(R.styleable.XMImageCropView_camera_width, 0);
            cameraHeight = ta.getDimensionPixelSize(R.styleable.XMImageCropView_camera_height, 0);
            maskColor = ta.getColor(R.styleable.XMImageCropView_scan_mask_color, 0xaa000000);
        } finally {
            ta.recycle();
        }

        this.setOnTouchListener(this);
    }

    /**
     * Four rectangles cover the top band, the strips left and right of the window, and the bottom
     * band, so only the window stays undimmed.
     */
    private void drawMask(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        paint.setColor(maskColor);

        int left = getCameraLeft();
        int top = getCameraTop();
        int right = getCameraRight();
        int bottom = getCameraBottom();

        // draw the mask around the crop area
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);
    }

    /**
     * Uses pointers 0 and 1 only; a third finger plays no part.
     */
    private void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private Bitmap getDrawingCacheBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        return getDrawingCache();
    }

    /**
     * All four edges centre the window with integer division; e.g. a 1080 by 1920 view with a 600
     * by 600 window gives left 240, right 840, top 660, bottom 1260.
     */
    public int getCameraBottom() {
        return (getHeight() / 2) + (cameraHeight / 2);
    }

    public int getCameraLeft() {
        return (getWidth() / 2) - (cameraWidth / 2);
    }

    public int getCameraRight() {
        return (getWidth() / 2) + (cameraWidth / 2);
    }

    public int getCameraTop() {
        return (getHeight() / 2) - (cameraHeight / 2);
    }

    /**
     * The drawing cache includes the mask, but the copied rectangle is exactly the undimmed
     * window. Bitmap.createBitmap throws if that rectangle reaches outside the view, for example
     * when the window is wider than the view.
     */
    public Bitmap getCropImage() {
        if (cameraWidth == 0 || cameraHeight == 0) {
            throw new IllegalArgumentException("you must set cameraWidth and cameraHeight before getCropImage");
        }
        return Bitmap.createBitmap(getDrawingCacheBitmap(),
                getCameraLeft(),
                getCameraTop(),
                cameraWidth,
                cameraHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMask(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // ACTION_MASK strips the pointer index so second-finger down and up events match their
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                Log.d(TAG, "mode=DRAG");
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                Log.d(TAG, "oldDist=" + oldDist);
                // Fingers closer than 10 pixels leave the mode unchanged, which keeps the later
                // scale division away from a near-zero divisor.
                if (oldDist > 10) {
                    savedMatrix.set(imageMatrix);
                    computeMidPoint(midPoint, event);
                    mode = MODE_ZOOM;
                    Log.d(TAG, "mode=ZOOM");
                }

                break;
            // Lifting one of two fingers ends the gesture; the remaining finger does not drag
            // again until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE_NORMAL;
                Log.d(TAG, "mode=NORMAL");
                break;
            case MotionEvent.ACTION_UP:
                mode = MODE_NORMAL;
                Log.d(TAG, "mode=NORMAL");
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // e.g. starting at (100, 100) and moving to (130, 80) translates the snapshot
                    // by (30, -20).
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    Log.d(TAG, "newDist=" + newDist);
                    if (newDist > 10) {
                        imageMatrix.set(savedMatrix);
                        // e.g. fingers 100 pixels apart at the start and 200 now give a scale of 2
                        // about the starting midpoint.
                        float scale = newDist / oldDist;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);	// scale around the midpoint of the two fingers
                    }
                }
        }
        // The matrix is pushed on every event, including down and up, and returning true keeps
        // this listener receiving the rest of the gesture.
        view.setImageMatrix(imageMatrix);
        return true;
    }

    public void setCameraHeight(int cameraHeight) {
        this.cameraHeight = cameraHeight;
    }

    public void setCameraWidth(int cameraWidth) {
        this.cameraWidth = cameraWidth;
    }

    /**
     * Centres the bitmap on the screen size rather than the view size; e.g. a 1080 by 1920 screen
     * and a 500 by 400 bitmap translate it by (290, 760). setTranslate replaces any earlier drag
     * or zoom; null only clears the image.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm == null) {
            return;
        }
        int bmWidth = bm.getWidth();
        int bmHeight = bm.getHeight();

        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());

        // move the bitmap to the center of screen
        imageMatrix.setTranslate(screenWidth / 2 - bmWidth / 2, screenHeight / 2 - bmHeight / 2);
        this.setImageMatrix(imageMatrix);
    }
}
