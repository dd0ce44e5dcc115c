/*
 * Opens turn-by-turn driving directions in one of three map apps, picked by a MAP_* index, to a
 * point given in BD-09. Baidu gets the coordinates unchanged; Amap and Tencent get converted ones.
 * The URI goes out as an ACTION_VIEW intent. If no installed app can handle it, a toast names the
 * missing app instead.
 */
package app.common.base.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.api.ToastUtils;

/**
 * Opens a map app with a route to a position given in Baidu (BD-09) coordinates.
 */
public class ShareUtils {
    public static final int MAP_BAIDU = 0;
    public static final int MAP_AMAP = 1;
    public static final int MAP_TENCENT = 2;
    /**
     * The order must match the MAP_* values, because entries are looked up by that index.
     */
    public static final String[] MAP_NAMES = {"百度地图", "高德地图", "腾讯地图"};

    public static void shareTo(Activity activity, int which, double lat, double lng, String name) {
        String app = activity.getPackageName();
        // The name is URI-encoded so characters such as & or | cannot break the query.
        String dest = Uri.encode(name);
        // Amap and Tencent take GCJ-02, so the BD-09 offset is taken off first.
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        // Turns the adjusted polar form (radius z, angle theta) back into latitude and longitude.
        double gLat = z * Math.sin(theta), gLng = z * Math.cos(theta);
        String uri;
        switch (which) {
            case MAP_BAIDU:
                uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + dest
                        + "&coord_type=bd09ll&mode=driving&src=" + app;
                break;
            case MAP_AMAP:
                uri = "amapuri://route/plan/?dlat=" + gLat + "&dlon=" + gLng + "&dname=" + dest
                        + "&dev=0&t=0&sourceApplication=" + app;
                break;
            case MAP_TENCENT:
                uri = "qqmap://map/routeplan?type=drive&tocoord=" + gLat + "," + gLng + "&to=" + dest
                        + "&referer=" + app;
                break;
            default:
                // An unknown index returns silently, which also keeps MAP_NAMES[which] in range
                // below.
                return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // A null result means no installed app handles this URI scheme.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtils.show(activity, "未安装" + MAP_NAMES[which]);
            return;
        }
        activity.startActivity(intent);
    }
}
