package app.location;

import android.util.Log;

import com.fenravel.xmhealth.base.XMApplication;

import trace.ipc.c_2;
import trace.ipc.d_2;
import coord.h_2;
import coord.l_2;
import app.entity.a0;
import app.entity.s;
import app.entity.z;
import g.c.f.w.e.k_2;
import g.c.f.w.e.p_2;

import java.util.HashMap;
import java.util.Map;

/**
 * init must run before startTracing, because traceRecorder is used there without a null check.
 */
public class XMTraceHelper {
    public static final String TAG = "XMTraceHelper";

    public static XMTraceHelper INSTANCE = new XMTraceHelper();
    public long appId = 223838L;
    /**
     * init replaces this with the user id plus "_mobile"; for example, user 42 gives "42_mobile".
     */
    public String traceKey = "xmTrace";
    public c_2 traceClient;
    public k_2 traceRecorder;
    public d_2 traceSession;
    public h_2 traceCallback;
    public z traceRecord;
    public boolean enabled = false;
    /**
     * Batch size and interval reach the client only in init, so later changes need another init.
     */
    public int batchSize = 10;
    public int intervalSeconds =30;

    public static XMTraceHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        // XMApplication.user must be set before init.
        traceKey = XMApplication.user.getUserId()+"_mobile";
        // enabled is read only here, so the session keeps the value it had at init.
        traceSession = new d_2(appId, traceKey, enabled);
        traceClient = new c_2(XMApplication.getInstance());
        traceClient.T(batchSize, intervalSeconds);
        traceRecorder = new k_2(1, appId, traceKey);
        traceCallback = new h_2() {
            @Override
            public void a(byte messageType, l_2 pushMessage) {
                Log.d(TAG, "onPushCallback: "+pushMessage);
            }

            @Override
            public void b(int stateCode, String content) {
                Log.d(TAG, "开启服务: "+content);
            }

            @Override
            public void c(int stateCode, String content) {
                Log.d(TAG, "停止服务: "+content);
            }

            @Override
            public void d(int stateCode, String content) {
                Log.d(TAG, "绑定服务: "+content);
            }

            @Override
            public void e(int stateCode, String content) {
                Log.d(TAG, "开启采集: "+content);
            }

            @Override
            public void f(int stateCode, String content) {
                Log.d(TAG, "停止采集: "+content);
            }

            @Override
            public void g(int stateCode, String content) {
                Log.d(TAG, "onInitBOSCallback: "+content);
            }

        };
    }


    public void startTracing(long startTime,long endTime,p_2 config){
        traceRecorder.A(startTime);
        traceRecorder.s(endTime);
        if (traceClient != null){
            traceClient.L(traceRecorder,config);
        }
    }


    public void unregisterListener(){
        if (traceClient != null){
            traceClient.Z(traceCallback);
        }
    }

    public void connectService(){
        // The first connectService runs init, so it also needs a logged-in user.
        if (traceClient==null){
            init();
        }
        traceClient.a0(traceSession, traceCallback);
    }

    public void detachListener(){
        if (traceClient != null){
            traceClient.b0(traceCallback);
        }
    }

    public void stopService(){
        if (traceClient !=null){
            traceClient.d0(traceSession, traceCallback);
        }
    }

    public void reportUser() {
        // With no user, nothing is reported.
        if (XMApplication.user==null){
            return;
        }
        Map<String, String> labels = new HashMap<>();
        labels.put("org_id", XMApplication.user.getOrgId());
        // The record is built before connectService may run init, so a first call uses the key set
        // before init.
        traceRecord = new z(2, appId,
                traceKey, XMApplication.user.getNickname(), labels);
        if (traceClient==null){
            connectService();
        }
        traceClient.e0(traceRecord, new s() {
            @Override
            public void j(a0 response) {
                super.j(response);
            }
        });
    }

    public void reportUserWithCallback(s responseListener){
        Map<String, String> labels = new HashMap<>();
        // There is no user check here, so XMApplication.user must already be set.
        labels.put("org_id", XMApplication.user.getOrgId());
        traceRecord = new z(2, appId,
                traceKey, "机构id", labels);
        if (traceClient==null){
            connectService();
        }
        traceClient.e0(traceRecord, responseListener);
    }
}
