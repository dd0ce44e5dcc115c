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
	 * Leaves sequenceNumber and timestamp at 0 and enabled false.
	 */
	public TrackSession() {
	}
	
	public TrackSession(final int sequenceNumber, final long timestamp) {
		this.sequenceNumber = sequenceNumber;
		this.timestamp = timestamp;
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
	 * 会话时间
	 *
	 */
	public long timestamp;
	
	/**
	 * 索引序号
	 *
	 */
	public int sequenceNumber;

	/**
	 * 获取会话时间
	 *
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * 获取索引序号
	 *
	 */
	public int getSequenceNumber() {
		return sequenceNumber;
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
	 * @param timestamp
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * 设置索引序号
	 *
	 * @param sequenceNumber
	 */
	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

}
