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
	 * 错误码
	 * 
	 */
	public int code;
	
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
	 * All fields keep defaults: code and status 0, message null.
	 */
	public TraceResponse() {
		
	}
	
	public TraceResponse(final int code, final int status, final String message) {
		this.code = code;
		this.status = status;
		this.message = message;
	}
	
	/**
	 * Leaves code at 0, the same value as ErrorCode.SUCCESS, so a response built this way reads as
	 * a success code.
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
	public int getCode() {
		return code;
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
	 * @param code
	 */
	public void setCode(int code) {
		this.code = code;
	}
}
