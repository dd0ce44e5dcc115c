package coord;

/**
 * 
 * <p> 
 * SORT ORDER ENUMERATION
 * </p>
 * 
 */
public enum SortOrder {
	
	/**
	 * 升序
	 * 
	 */
	asc,
	
	/**
	 * 降序
	 * 
	 */
	desc,
}
