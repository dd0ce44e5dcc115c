// Stand-in for the Baidu map SDK's MapView: a plain view without map tiles that draws the overlays,
// the "my location" point and the info window of its BaiduMap around the current centre and zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean zoomControlsShown = true;
    private boolean resumed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (SDKInitializer.getContext() == null) {
            SDKInitializer.initialize(context);
        }
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only records the flag; no zoom buttons are drawn, unlike the SDK's view.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * Only sets a flag that drawing never reads; the SDK pauses and resumes rendering with these
     * calls.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Only clears the overlays and the info window, unlike the SDK, which releases the map.
     */
    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        MapStatus status = map.getMapStatus();
        outState.putDoubleArray("com.baidu.mapapi.map.status",
                new double[]{status.target.latitude, status.target.longitude, status.zoom});
    }

    void refresh() {
        requestLayout();
        invalidate();
    }

    /** Web Mercator projection of a point to view pixels, the map centre being the view centre. */
    PointF toScreen(LatLng p) {
        MapStatus s = map.getMapStatus();
        double size = 256 * Math.pow(2, s.zoom);
        return new PointF((float) ((mercX(p) - mercX(s.target)) * size + getWidth() / 2.0),
                (float) ((mercY(p) - mercY(s.target)) * size + getHeight() / 2.0));
    }

    private static double mercX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double mercY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float metresToPixels(LatLng at, double metres) {
        double size = 256 * Math.pow(2, map.getMapStatus().zoom);
        return (float) (metres / (Math.cos(Math.toRadians(at.latitude)) * 2 * Math.PI * 6378137) * size);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow w = map.infoWindow;
        if (w != null && w.view.getParent() == this) {
            PointF p = toScreen(w.position);
            int x = (int) p.x - w.view.getMeasuredWidth() / 2;
            int y = (int) p.y + w.yOffset - w.view.getMeasuredHeight();
            w.view.layout(x, y, x + w.view.getMeasuredWidth(), y + w.view.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : map.overlays) {
            OverlayOptions o = overlay.options;
            if (o instanceof CircleOptions) {
                CircleOptions c = (CircleOptions) o;
                if (c.center == null) continue;
                PointF p = toScreen(c.center);
                float r = metresToPixels(c.center, c.radius);
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(c.fillColor);
                canvas.drawCircle(p.x, p.y, r, paint);
                if (c.stroke != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(c.stroke.strokeWidth);
                    paint.setColor(c.stroke.color);
                    canvas.drawCircle(p.x, p.y, r, paint);
                }
            } else if (o instanceof PolylineOptions) {
                PolylineOptions l = (PolylineOptions) o;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(l.width);
                paint.setColor(l.color);
                paint.setPathEffect(l.dottedLine ? new DashPathEffect(new float[]{l.width * 2f, l.width * 2f}, 0) : null);
                for (int i = 1; i < l.points.size(); i++) {
                    PointF a = toScreen(l.points.get(i - 1));
                    PointF b = toScreen(l.points.get(i));
                    canvas.drawLine(a.x, a.y, b.x, b.y, paint);
                }
            } else if (o instanceof MarkerOptions) {
                MarkerOptions m = (MarkerOptions) o;
                if (m.position != null) drawMarker(canvas, toScreen(m.position), m.icon);
            }
        }
        MyLocationData me = map.myLocationData;
        if (map.myLocationEnabled && me != null) {
            MyLocationConfiguration conf = map.myLocationConfiguration;
            drawMarker(canvas, toScreen(new LatLng(me.latitude, me.longitude)), conf != null ? conf.customMarker : null);
        }
    }

    private void drawMarker(Canvas canvas, PointF p, BitmapDescriptor icon) {
        Bitmap bitmap = icon != null ? BitmapFactory.decodeResource(getResources(), icon.resId) : null;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
        } else {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }
}
