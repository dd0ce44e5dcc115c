/*
 * Seeds three positions for the bound watch in the trace service. It then opens the track screen
 * from home and checks the line drawn on the Baidu map and where the map is centred.
 */
package com.fenravel.xmhealth;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.model.LatLng;
import com.fenravel.xmhealth.device.h19.activity.H19HomeActivity;
import com.fenravel.xmhealth.device.h19.activity.TrackActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J39: the track screen draws the day's positions the trace service holds for the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTrackTest extends WatchTestBase {

    @Test
    public void theDaysTrackIsDrawn() throws Exception {
        // The screen asks for the shown day as Beijing time.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // The day is formatted in the JVM's zone, while the times are parsed in GMT+8.
        SimpleDateFormat beijing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        beijing.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // Three reports ten minutes apart, given in time order.
        watchReports(31.2304, 121.4737, beijing.parse(today + " 08:00:00").getTime());
        watchReports(31.2310, 121.4750, beijing.parse(today + " 08:10:00").getTime());
        watchReports(31.2320, 121.4760, beijing.parse(today + " 08:20:00").getTime());

        H19HomeActivity home = openHome();
        tap(home.track);
        TrackActivity track = next(home, TrackActivity.class);
        // The line is drawn only after the trace answer arrives, so the test waits for all three
        // points.
        waitFor(() -> MapProbe.linePoints(track.baiduMap).size() == 3);
        List<LatLng> line = MapProbe.linePoints(track.baiduMap);
        // The line keeps report order: the 08:00 point comes first and the 08:20 point last.
        assertEquals(31.2304, line.get(0).latitude, 1e-9);
        assertEquals(121.4760, line.get(2).longitude, 1e-9);
        // The map is centred on the first point of the day.
        assertEquals(31.2304, track.baiduMap.getMapStatus().target.latitude, 1e-9);
    }
}
