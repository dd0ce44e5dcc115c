/*
 * Shows a device's movement track for a chosen day on a Baidu map. start passes the device code.
 * onCreate sets the date selector to day periods, obtains the map and asks the selector for the
 * current date, and onRangeChanged receives each selected range. Each range is converted to epoch
 * seconds and sent to XMTraceHelper, whose callback clears the map. For a successful response with
 * at least two points, it draws them as a polyline and centers on the first. The map view receives
 * the activity's pause, resume and destroy events.
 */
package com.fenravel.xmhealth.device.h19.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import trace.ipc.TrackPoint;
import com.fenravel.xmhealth.R;
import com.fenravel.xmhealth.mvp.XMBaseActivity;
import com.fenravel.xmhealth.view.XMDateSelectView;

import app.stats.period.StatPeriod;
import app.location.XMTraceHelper;
import app.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends XMBaseActivity implements XMDateSelectView.OnDateCallback {
    public TextureMapView mapView;
    public BaiduMap baiduMap;
    public String deviceCode;
    /**
     * Static accessor the anonymous track callback uses to reach this activity's map.
     */
    public static BaiduMap getBaiduMap(TrackActivity activity){
        return activity.baiduMap;
    }
    @BindView(R.id.date_select)
    public XMDateSelectView dateSelect;
    public static void start(Context context, String deviceCode)
    {
        Intent intent = new Intent(context,TrackActivity.class);
        intent.putExtra("deviceCode",deviceCode);
        context.startActivity(intent);
    }
    @Override
    public void onRangeChanged(String startDate, String endDate) {
        try {
            // UTC+8 offset in milliseconds; track API expects seconds
            long startTime = DateUtils.parseMillisInOffset(startDate, "yyyy-MM-dd HH:mm:ss", DateUtils.DEFAULT_OFFSET_MILLIS) / 1000;
            // Integer division truncates: 1,700,000,000,999 ms becomes 1,700,000,000 s.
            long endTime = DateUtils.parseMillisInOffset(endDate, "yyyy-MM-dd HH:mm:ss", DateUtils.DEFAULT_OFFSET_MILLIS) / 1000;
            XMTraceHelper.getInstance().queryHistoryTrack(startTime, endTime, deviceCode, new OnTrackListener() {
                @Override
                public void onHistoryTrackCallback(HistoryTrackResponse response) {
                    super.onHistoryTrackCallback(response);
                    // Clearing happens on every response, so a failed or too-short result leaves
                    // the map empty instead of showing the previous range's track.
                    TrackActivity.getBaiduMap(TrackActivity.this).clear();
                    // Status 0 is treated as success; any other status only clears the map and
                    // logs.
                    if (response.status == 0){
                        List<TrackPoint> trackPoints = response.trackPoints;
                        List<LatLng> points = new ArrayList<>();
                        for (int i = 0; i < trackPoints.size(); i++){
                            points.add(new LatLng(
                                    trackPoints.get(i).getLocation().latitude,
                                    trackPoints.get(i).getLocation().longitude));
                        }
                        // A polyline needs at least two points; returning here also skips the log
                        // line below.
                        if (points.size() < 2){
                            return;
                        }

                        PolylineOptions polylineOptions = new PolylineOptions()
                                .width(10)
                                .color( getResources().getColor(R.color.color_FF8162))
                                .dottedLine(false)
                                .points(points);

                        TrackActivity.getBaiduMap(TrackActivity.this).addOverlay(polylineOptions);
                        // Centers on the first returned point at zoom level 17 instead of fitting
                        // the whole track.
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                                .target(points.get(0))
                                .zoom(17)
                                .build());
                        TrackActivity.getBaiduMap(TrackActivity.this).setMapStatus(mapStatusUpdate);
                    }
                    Log.d("ggg", "onHistoryTrackCallback: "+response.toString());
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceCode = this.getIntent().getStringExtra("deviceCode");
        dateSelect.setOnDateCallback(this);

        dateSelect.setTimeTypeEnum(StatPeriod.DAY);

        mapView = findViewById(R.id.mapView);
        // The map is obtained before getCurrent, so baiduMap is already set if the selector
        // reports a range right away.
        baiduMap = mapView.getMap();

        dateSelect.getCurrent();
    }

    @Override
    public void onDestroy() {
        // The map view needs the activity's lifecycle calls forwarded to pause and release its
        // rendering; the field is nulled after destroy.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_track;
    }
}
