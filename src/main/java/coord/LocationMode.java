package coord;

/**
 * 
 * <p> 
 * POSITION METHOD ENUM
 * </p>
 * 
 */
public enum LocationMode {
	
	/**
	 * 高精度定位模式
	 * 
	 */
	High_Accuracy,
	/**
	 * 低功耗定位模式
	 * 
	 */
	Battery_Saving,
	/**
	 * 仅用设备定位模式
	 * 
	 */
	Device_Sensors,
}
