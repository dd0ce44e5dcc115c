package trace.ipc;

import com.baidu.trace.LBSTraceService;

/**
 * <p>Title: TraceStopTask</p>
 * <p>Description: 停止轨迹追踪任务</p>
 */
public final class TraceStopTask implements Runnable {

	/**
	 * 构造函数，服务参数未使用
	 */
	public TraceStopTask(LBSTraceService service) {
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Only the tracing flag is cleared. Nothing else is stopped here.
		TraceDatabase.setTracing(false);
	}

}
