/*
 * Builds a report of SDK and device details from DeviceInfo and DataUtils statics and sends it
 * through the static httpClient, with a ResultCallback handling the reply. Nothing is sent until
 * httpClient is assigned, and releaseClient clears it so later reports are skipped.
 */
package trace.ipc;

import java.util.Hashtable;

import trace.common.http.HttpClient;
import trace.ipc.util.DataUtils;
import trace.ipc.util.DeviceInfo;

/**
 * <p>Title: TraceClient</p>
 * <p>Description: Trace客户端</p>
 */
public final class TraceClient {

	public static String sdkName;

	/**
	 * 网络请求客户端
	 */
	public static HttpClient httpClient;

	/**
	 * <p>Description: 上报SDK及设备信息</p>
	 */
	public static void sendTraceInfo() {
		// Both getCuid and send need the client, so this returns early before one is set or after
		// releaseClient.
		if (httpClient == null) {
			return;
		}

		// Hashtable rejects null values, so a null model, cpu, network type, package name or app
		// name would throw NullPointerException here.
		Hashtable<String, String> reqBody = new Hashtable<String, String>();
		reqBody.put("from", "trace"); // 固定端
		reqBody.put("mb", DeviceInfo.model); // 手机型号
		reqBody.put("os", "android"); // 固定值，os系统名称
		reqBody.put("sv", "3.1.7"); // SDK版本
		reqBody.put("imt", "");

		String netType = DataUtils.networkType;
		reqBody.put("net", netType); // 网络类型
		reqBody.put("cpu", DeviceInfo.cpu); // CPU信息
		reqBody.put("resid", "02"); // 资源ID
		reqBody.put("appid", "-1");
		reqBody.put("ver", "1");
		reqBody.put("pcn", DataUtils.packageName); // 包名
		reqBody.put("cuid", httpClient.getCuid());
		reqBody.put("name", DataUtils.appName);

		httpClient.send(true, "lbs_tracesdk", reqBody, new ResultCallback());
	}

	/**
	 * <p>Description: 释放客户端引用</p>
	 */
	public static void releaseClient() {
		httpClient = null;
	}
}
