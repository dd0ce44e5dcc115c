package trace.ipc;

import trace.common.http.HttpCallback;

/**
 * 
 * <p>Title: ResultCallback</p>
 * <p>Description: 网络协议返回结果回调</p>
 */
public final class ResultCallback implements HttpCallback {

	/* (non-Javadoc)
	 * @see trace.common.http.HttpCallback#onResult(int, java.lang.String)
	 */
	@Override
	public final void onResult(int code, String response) {
		// Any nonzero code is dropped without logging.
		if (code == 0) {
			TraceLogger.logResult(response);
		}
	}
}
