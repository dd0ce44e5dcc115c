package coord;

/**
 * 
 * <p> 
 * TRANSPORT MODE ENUM
 * </p>
 * 
 */
public enum TransportMode {

	/**
	 * 汽车
	 * 
	 */
	driving,

	/**
	 * 骑行
	 * 
	 */
	riding,

	/**
	 * 步行
	 * 
	 */
	walking,
	
	/**
	 * 自动
	 * 
	 */
    auto,
    
}
