package coord;

import java.util.Map;

/**
 * 
 * <p> 
 * GET ADDED PARAMETER INTERFACE
 * </p>
 * 
 */
public interface ParamSource {
	
	/**
	 * 获取附加参数
	 * 
	 * @return Map<String, String>
	 */
	public Map<String, String> getParams();
	
	/**
	 * 获取附加参数
	 *
	 * @param locTime 定位时间
	 */
	public Map<String, String> getParamsAt(final long locTime);

}
