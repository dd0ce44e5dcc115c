package coord;

/**
 * 
 * <p>
 * SERVICE RESPONSE ENTITY
 * </p>
 * 
 */
public class TraceResponse {

	/**
	 * 请求标识
	 * 
	 */
	public int tag;
	
	/**
	 * 状态码
	 * 
	 */
	public int status;
	
	/**
	 * 状态信息
	 * 
	 */
	public String message;

	/**
	 * All fields keep defaults: tag and status 0, message null.
	 */
	public TraceResponse() {
		
	}
	
	public TraceResponse(final int tag, final int status, final String message) {
		this.tag = tag;
		this.status = status;
		this.message = message;
	}
	
	/**
	 * Leaves tag at 0.
	 */
	public TraceResponse(final int status, final String message) {
		this.status = status;
		this.message = message;
	}
	
	/**
	 * 获取信息
	 *
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 获取状态码
	 *
	 */
	public int getStatus() {
		return status;
	}
	
	/**
	 * 获取错误码
	 *
	 */
	public int getTag() {
		return tag;
	}
	
	/**
	 * 设置状态信息
	 *
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 设置状态码
	 *
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 设置错误码
	 *
	 * @param tag
	 */
	public void setTag(int tag) {
		this.tag = tag;
	}
}
