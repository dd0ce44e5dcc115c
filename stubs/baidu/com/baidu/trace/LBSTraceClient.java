// Stand-in for the Baidu trace SDK's LBSTraceClient: keeps in memory (shared by all clients of the
// process) the entities the app registers or updates and the track points gathered for a started trace
// (Android's LocationManager last known location every gather interval), and answers entity, history
// and latest-point queries from them. Callbacks run on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.entity.UpdateEntityResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.entity.UpdateEntityRequest;
import coord.CoordType;
import coord.LatLng;
import coord.LocationPoint;
import coord.TraceCallback;
import trace.ipc.TrackPoint;

public class LBSTraceClient {
    private static final Map<String, EntityInfo> ENTITIES = new HashMap<>();
    private static final Map<String, List<TrackPoint>> TRACKS = new HashMap<>();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int gatherInterval = 5;
    private int packInterval = 30;
    private Trace trace;
    private boolean gathering;

    public LBSTraceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static String key(long serviceId, String entityName) {
        return serviceId + "/" + entityName;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static synchronized EntityInfo entity(long serviceId, String entityName) {
        EntityInfo info = ENTITIES.get(key(serviceId, entityName));
        if (info == null) {
            info = new EntityInfo(entityName, now());
            ENTITIES.put(key(serviceId, entityName), info);
            TRACKS.put(key(serviceId, entityName), new ArrayList<>());
        }
        return info;
    }

    /** Seconds between two gathered points and between two uploads. */
    public void setInterval(int gatherInterval, int packInterval) {
        // Gather interval is raised to at least 2 s but not capped; the pack interval is stored
        // and never read, as nothing is uploaded.
        this.gatherInterval = Math.max(2, gatherInterval);
        this.packInterval = packInterval;
    }

    /**
     * Always reports success without contacting any service, unlike the SDK, and creates the
     * entity in the shared map if absent.
     */
    public void startTrace(Trace trace, TraceCallback listener) {
        this.trace = trace;
        entity(trace.getServiceId(), trace.getEntityName());
        main.post(() -> {
            if (listener != null) listener.onStartTrace(0, "成功");
        });
    }

    public void stopTrace(Trace trace, TraceCallback listener) {
        gathering = false;
        main.removeCallbacks(gather);
        this.trace = null;
        main.post(() -> {
            if (listener != null) listener.onStopTrace(0, "成功");
        });
    }

    public void startGather(TraceCallback listener) {
        final boolean ok = trace != null;
        // Status 1 is reported when no trace was started; a second call while gathering only
        // reports success again.
        if (ok && !gathering) {
            gathering = true;
            main.post(gather);
        }
        main.post(() -> {
            if (listener != null) listener.onStartGather(ok ? 0 : 1, ok ? "成功" : "服务未开启");
        });
    }

    public void stopGather(TraceCallback listener) {
        gathering = false;
        main.removeCallbacks(gather);
        main.post(() -> {
            if (listener != null) listener.onStopGather(0, "成功");
        });
    }

    private final Runnable gather = new Runnable() {
        @Override
        public void run() {
            if (!gathering || trace == null) return;
            // Reads the newest last-known fix of any provider instead of asking for fresh fixes,
            // so the same fix can be read again.
            Location last = lastKnownLocation();
            if (last != null) {
                // Platform coordinates are stored unconverted under the bd09ll label.
                LocationPoint point = new LocationPoint(new LatLng(last.getLatitude(), last.getLongitude()), CoordType.bd09ll);
                point.setLocTime(last.getTime() / 1000);
                point.setRadius(last.getAccuracy());
                point.setSpeed(last.getSpeed());
                synchronized (LBSTraceClient.class) {
                    entity(trace.getServiceId(), trace.getEntityName()).setLatestLocation(point, now());
                    List<TrackPoint> track = TRACKS.get(key(trace.getServiceId(), trace.getEntityName()));
                    TrackPoint tp = new TrackPoint(point.getLocation(), CoordType.bd09ll, point.getLocTime(), point.getRadius());
                    if (track.isEmpty() || !track.get(track.size() - 1).equals(tp)) track.add(tp);
                }
            }
            main.postDelayed(this, gatherInterval * 1000L);
        }
    };

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(false)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    public void updateEntity(UpdateEntityRequest request, OnEntityListener listener) {
        synchronized (LBSTraceClient.class) {
            entity(request.getServiceId(), request.getEntityName())
                    .update(request.getEntityDesc(), request.getColumns(), now());
        }
        UpdateEntityResponse response = new UpdateEntityResponse(request.getTag(), 0, "成功");
        main.post(() -> listener.onUpdateEntityCallback(response));
    }

    // Releases the client: answers still queued for its listeners are not delivered.
    public void clear() {
        main.removeCallbacksAndMessages(null);
    }

    public void queryEntityList(EntityListRequest request, OnEntityListener listener) {
        List<EntityInfo> found = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            for (Map.Entry<String, EntityInfo> e : ENTITIES.entrySet()) {
                // Only the service id and the entity-name filter are applied; other filter
                // conditions and paging are ignored.
                List<String> names = request.getFilterCondition() != null ? request.getFilterCondition().getEntityNames() : null;
                if (e.getKey().startsWith(request.getServiceId() + "/")
                        && (names == null || names.contains(e.getValue().getEntityName()))) {
                    found.add(e.getValue());
                }
            }
        }
        EntityListResponse response = new EntityListResponse(request.getTag(), 0, "成功", found);
        main.post(() -> listener.onEntityListCallback(response));
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        List<TrackPoint> points = new ArrayList<>();
        synchronized (LBSTraceClient.class) {
            List<TrackPoint> track = TRACKS.get(key(request.getServiceId(), request.getEntityName()));
            if (track != null) {
                for (TrackPoint p : track) {
                    // Both time bounds are inclusive; points come back in gathering order with no
                    // track processing or paging.
                    if (p.getLocTime() >= request.getStartTime() && p.getLocTime() <= request.getEndTime()) points.add(p);
                }
            }
        }
        HistoryTrackResponse response = new HistoryTrackResponse(request.getTag(), 0, "成功", request.getEntityName(), points);
        main.post(() -> listener.onHistoryTrackCallback(response));
    }

    public void queryLatestPoint(LatestPointRequest request, OnTrackListener listener) {
        LocationPoint latest;
        synchronized (LBSTraceClient.class) {
            EntityInfo info = ENTITIES.get(key(request.getServiceId(), request.getEntityName()));
            latest = info != null ? info.getLatestLocation() : null;
        }
        LatestPointResponse response = latest != null
                ? new LatestPointResponse(request.getTag(), 0, "成功", request.getEntityName(), latest)
                : new LatestPointResponse(request.getTag(), 3003, "没有轨迹点", request.getEntityName(),
                new LocationPoint(new LatLng(), CoordType.bd09ll));
        main.post(() -> listener.onLatestPointCallback(response));
    }
}
