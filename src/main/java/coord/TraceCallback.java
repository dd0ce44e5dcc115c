package coord;

/**
 * 
 * <p> 
 * TRACE CALLBACK INTERFACE
 * </p>
 * 
 */
public interface TraceCallback {
	
	/**
	 * 开启服务回调函数
	 * 
	 * @param errorNo 错误码 {@link ErrorCode}
	 * @param message 信息
	 */
	public void onStartTrace(final int errorNo, final String message);
	
	/**
	 * 停止服务回调函数
	 * 
	 * @param errorNo 错误码 {@link ErrorCode}
	 * @param message 信息
	 */
	public void onStopTrace(final int errorNo, final String message);
	
	/**
	 * 开启采集回调函数
	 * 
	 * @param errorNo 错误码 {@link ErrorCode}
	 * @param message 信息
	 */
	public void onStartGather(final int errorNo, final String message);
	
	/**
	 * 停止采集回调函数
	 * 
	 * @param errorNo 错误码 {@link ErrorCode}
	 * @param message 信息
	 */
	public void onStopGather(final int errorNo, final String message);
	
	/**
	 * 推送消息回调函数
	 * 
	 * @param messageType 消息类型
	 * @param pushMessage 推送消息
	 */
	public void onPushMessage(final byte messageType, final PushMessage pushMessage);
	
	/**
	 * 创建围栏回调函数
	 *
	 * @param errorNo 错误码
	 * @param message 信息
	 */
	public void onCreateFence(final int errorNo, final String message);
	
	/**
	 * 更新本地围栏回调函数
	 *
	 * @param errorNo 错误码
	 * @param message 信息
	 */
	public void onUpdateFence(final int errorNo, final String message);
	
}
