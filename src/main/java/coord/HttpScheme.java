package coord;

/**
 * 
 * <p> 
 * HTTP SCHEMA ENUMERATION
 * </p>
 * 
 */
public enum HttpScheme {
	
	/**
	 * Http
	 * 
	 */
	HTTP,
	
	/**
	 * Https
	 * 
	 */
	HTTPS,
}
