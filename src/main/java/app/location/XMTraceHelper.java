/*
 * Drives a Baidu LBSTraceClient for the signed-in user's tracking entity. init derives the entity
 * key from the user id and builds the shared Trace session, the client, a history request and a
 * callback that only logs. connectService runs init when no client exists and then starts the
 * trace service. The gather, stop and history methods act on that shared state, so they skip or
 * fail before init, while the two report methods connect first when needed. queryEntityList and
 * queryHistoryTrack fall back to a new client, so they work without init.
 */
package app.location;

import android.util.Log;

import com.fenravel.xmhealth.base.XMApplication;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import coord.TraceCallback;
import coord.PushMessage;
import com.baidu.trace.api.entity.UpdateEntityResponse;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import app.entity.UpdateEntityRequest;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.OnTrackListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class XMTraceHelper {
    public static final String TAG = "XMTraceHelper";

    public static XMTraceHelper INSTANCE = new XMTraceHelper();
    public long appId = 223838L;
    /**
     * init replaces this with the user id plus "_mobile", so user 42 gives "42_mobile". This key
     * names the entity in the session, the history request and entity updates.
     */
    public String traceKey = "xmTrace";
    public LBSTraceClient traceClient;
    public HistoryTrackRequest traceRecorder;
    public Trace traceSession;
    public TraceCallback traceCallback;
    public UpdateEntityRequest traceRecord;
    public boolean enabled = false;
    /**
     * Read only in init, as the two arguments of setInterval, so changing it later does not affect
     * an existing client.
     */
    public int batchSize = 10;
    public int intervalSeconds =30;

    public static XMTraceHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        // XMApplication.user must be set before init, because it is dereferenced here without a
        // check.
        traceKey = XMApplication.user.getUserId()+"_mobile";
        traceSession = new Trace(appId, traceKey, enabled);
        traceClient = new LBSTraceClient(XMApplication.getInstance());
        traceClient.setInterval(batchSize, intervalSeconds);
        // The first argument of each request built in this class is a distinct tag from 1 to 4,
        // one per request kind.
        traceRecorder = new HistoryTrackRequest(1, appId, traceKey);
        traceCallback = new TraceCallback() {
            @Override
            public void onPushMessage(byte messageType, PushMessage pushMessage) {
                Log.d(TAG, "onPushCallback: "+pushMessage);
            }

            @Override
            public void onStartTrace(int stateCode, String content) {
                Log.d(TAG, "开启服务: "+content);
            }

            @Override
            public void onStopTrace(int stateCode, String content) {
                Log.d(TAG, "停止服务: "+content);
            }

            @Override
            public void onCreateFence(int stateCode, String content) {
                Log.d(TAG, "绑定服务: "+content);
            }

            @Override
            public void onStartGather(int stateCode, String content) {
                Log.d(TAG, "开启采集: "+content);
            }

            @Override
            public void onStopGather(int stateCode, String content) {
                Log.d(TAG, "停止采集: "+content);
            }

            @Override
            public void onUpdateFence(int stateCode, String content) {
                Log.d(TAG, "onInitBOSCallback: "+content);
            }

        };
    }


    /**
     * Reuses the history request built in init, so it must be called after init; the client null
     * check below does not cover that request.
     */
    public void startTracing(long startTime,long endTime,OnTrackListener config){
        traceRecorder.setStartTime(startTime);
        traceRecorder.setEndTime(endTime);
        if (traceClient != null){
            traceClient.queryHistoryTrack(traceRecorder,config);
        }
    }


    /**
     * Starts gathering with the logging callback on the shared client, and does nothing before
     * init.
     */
    public void unregisterListener(){
        if (traceClient != null){
            traceClient.startGather(traceCallback);
        }
    }

    public void connectService(){
        if (traceClient==null){
            init();
        }
        // Uses the session built by init, which keeps that user's key until init runs again.
        traceClient.startTrace(traceSession, traceCallback);
    }

    public void detachListener(){
        if (traceClient != null){
            traceClient.stopGather(traceCallback);
        }
    }

    public void stopService(){
        if (traceClient !=null){
            traceClient.stopTrace(traceSession, traceCallback);
        }
    }

    public void reportUser() {
        if (XMApplication.user==null){
            return;
        }
        Map<String, String> labels = new HashMap<>();
        labels.put("org_id", XMApplication.user.getOrgId());
        // connectService runs init first when needed, so the record is built with the user's key.
        if (traceClient==null){
            connectService();
        }
        // Only the org_id label is sent, and the entity description is the user's nickname.
        traceRecord = new UpdateEntityRequest(2, appId,
                traceKey, XMApplication.user.getNickname(), labels);
        traceClient.updateEntity(traceRecord, new OnEntityListener() {
            @Override
            public void onUpdateEntityCallback(UpdateEntityResponse response) {
                super.onUpdateEntityCallback(response);
            }
        });
    }

    public void reportUserWithCallback(OnEntityListener responseListener){
        // Unlike reportUser, there is no user null check here, and the description is a fixed
        // literal instead of the nickname.
        Map<String, String> labels = new HashMap<>();
        labels.put("org_id", XMApplication.user.getOrgId());
        if (traceClient==null){
            connectService();
        }
        traceRecord = new UpdateEntityRequest(2, appId,
                traceKey, "机构id", labels);
        traceClient.updateEntity(traceRecord, responseListener);
    }

    /**
     * Entities named entityName in this service; works before init (the trace client keeps its data per process).
     */
    public void queryEntityList(String entityName, OnEntityListener listener) {
        // A client made here is used for this call only and is not stored in traceClient.
        LBSTraceClient client = traceClient != null ? traceClient : new LBSTraceClient(XMApplication.getInstance());
        FilterCondition filter = new FilterCondition();
        filter.setEntityNames(Collections.singletonList(entityName));
        EntityListRequest request = new EntityListRequest(3, appId);
        request.setFilterCondition(filter);
        client.queryEntityList(request, listener);
    }

    /**
     * Track points of entityName between startTime and endTime, both in seconds.
     */
    public void queryHistoryTrack(long startTime, long endTime, String entityName, OnTrackListener listener) {
        LBSTraceClient client = traceClient != null ? traceClient : new LBSTraceClient(XMApplication.getInstance());
        // Queries the given entityName rather than traceKey, so any entity of the service can be
        // read.
        HistoryTrackRequest request = new HistoryTrackRequest(4, appId, entityName);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        client.queryHistoryTrack(request, listener);
    }
}
