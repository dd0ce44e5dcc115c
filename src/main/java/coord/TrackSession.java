package coord;

/**
 * 
 * <p> 
 * TRACK SESSION ENTITY
 * </p>
 * 
 */
public class TrackSession {

	/**
	 * Leaves tag and serviceId at 0 and enabled false.
	 */
	public TrackSession() {
	}
	
	public TrackSession(final int tag, final long serviceId) {
		this.tag = tag;
		this.serviceId = serviceId;
	}
	
	/**
	 * 是否启用
	 *
	 */
	public boolean enabled = false;
	
	/**
	 * 启用
	 *
	 */
	public void enable() {
		// There is no disable method; enabled returns to false only by writing the public field
		// directly.
		this.enabled = true;
	}
	/**
	 * 服务ID
	 *
	 */
	public long serviceId;
	
	/**
	 * 请求标识
	 *
	 */
	public int tag;

	/**
	 * 获取会话时间
	 *
	 */
	public long getServiceId() {
		return serviceId;
	}

	/**
	 * 获取索引序号
	 *
	 */
	public int getTag() {
		return tag;
	}

	/**
	 * 是否启用
	 *
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * 设置会话时间
	 *
	 * @param serviceId
	 */
	public void setServiceId(long serviceId) {
		this.serviceId = serviceId;
	}

	/**
	 * 设置索引序号
	 *
	 * @param tag
	 */
	public void setTag(int tag) {
		this.tag = tag;
	}

}
