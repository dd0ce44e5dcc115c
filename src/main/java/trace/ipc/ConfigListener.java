/*
 * Refreshes DataUtils.lastValue from DataUtils.readValue whenever a response arrives; onReset does
 * nothing.
 */
package trace.ipc;

import org.json.JSONObject;

import trace.ipc.util.DataUtils;
import trace.ipc.util.ResponseListener;

/**
 * <p>Title: ConfigListener</p>
 * <p>Description: 配置接口命令监听器</p>
 */
public class ConfigListener implements ResponseListener {

	/* (non-Javadoc)
	 * @see trace.ipc.util.ResponseListener#onReset()
	 */
	@Override
	public final void onReset() {
	}

	/* (non-Javadoc)
	 * @see trace.ipc.util.ResponseListener#onResponse(org.json.JSONObject)
	 */
	@Override
	public final void onResponse(JSONObject response) {
		// The response JSON is ignored; only the arrival of a response triggers the refresh.
		DataUtils.lastValue = DataUtils.readValue();
	}
}
