/*
 * Carries a push notification's text and, for fence alarms, its FenceAlarmPushInfo;
 * TraceCallback.onPushMessage hands one over together with a message type.
 */
package coord;

import app.fence.FenceAlarmPushInfo;

/**
 * 
 * <p> 
 * PUSH MESSAGE ENTITY
 * </p>
 * 
 */
public final class PushMessage {
	
	/**
	 * 消息内容 
	 * 
	 */
	public String message;
	
	/**
	 * 围栏报警推送消息
	 * 
	 */
	public FenceAlarmPushInfo fenceAlarmPushInfo;

	public final FenceAlarmPushInfo getFenceAlarmPushInfo() {
		return fenceAlarmPushInfo;
	}

	public final String getMessage() {
		return message;
	}

	public final void setFenceAlarmPushInfo(FenceAlarmPushInfo fenceAlarmPushInfo) {
		this.fenceAlarmPushInfo = fenceAlarmPushInfo;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	@Override
	public final String toString() {
		// Prints only fenceAlarmPushInfo; the message text does not appear in the output.
		return "PushMessage [fenceAlarmPushInfo=" + fenceAlarmPushInfo + "]";
	}
}
