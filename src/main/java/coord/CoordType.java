package coord;

/**
 * 
 * <p> 
 * COORDINATE TYPE ENUMERATION
 * </p>
 * 
 */
public enum CoordType {
	
	/**
	 * WGS84（GPS坐标）
	 * 
	 */
	wgs84,
	
	/**
	 * GCJ02（国测局经纬度坐标）
	 * 
	 */
	gcj02,
	
	/**
	 * BD09LL（百度经纬度坐标）
	 * 
	 */
	bd09ll,
}
