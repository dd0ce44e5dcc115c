package coord;

/**
 * 
 * <p> 
 * LOCATION PROVIDERS ENUM
 * </p>
 * 
 */
public enum LocationProvider {
	
	/**
	 * GPS
	 * 
	 */
	GPS, 
	/**
	 * 网络
	 * 
	 */
	NET_WORK, 
	/**
	 * 无
	 * 
	 */
	NONE,
}
