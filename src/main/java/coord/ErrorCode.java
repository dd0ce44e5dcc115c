/*
 * Holds integer status codes, each paired with a Chinese message constant named by the same prefix
 * plus _MESSAGE, covering GPS state, request results, starting and stopping the trace service,
 * starting and stopping gathering, response and authentication problems, fences and storage.
 * TraceCallback methods receive one of these codes as errorNo alongside a message. Codes are
 * grouped by thousands: 10000s for starting the trace service, 11000s for stopping it, 12000s and
 * 13000s for starting and stopping gathering, 14000s for request, network and authentication
 * problems, 15000s for fences and 16000s for storage, while GPS and plain request codes sit in the
 * single digits.
 */
package coord;

/**
 * 
 * <p> 
 * ERROR CODE CONSTANTS
 * </p>
 * 
 */
public class ErrorCode {

	/**
	 * 
	 * GPS状态广播
	 * 
	 */
	public static final String GPS_STATUS_ACTION = "com.baidu.trace.action.GPS_STATUS";

	/**
	 * GPS状态码 已通过GPS定位
	 * 
	 */
	public static final int GPS_STATUS_LOCATED = 0;
	
	/**
	 * GPS codes run 0 to 3 and reuse the same numbers as the plain request codes below (0 is also
	 * SUCCESS, 2 is also PARAM_ERROR), so which constant a value means depends on the callback or
	 * response that delivers it.
	 */
	public static final String GPS_STATUS_LOCATED_MESSAGE = "已通过GPS定位";

	/**
	 * GPS状态码 正在搜索GPS
	 * 
	 */
	public static final int GPS_STATUS_SEARCHING = 1;

	public static final String GPS_STATUS_SEARCHING_MESSAGE = "正在搜索GPS";
	/**
	 * 
	 * GPS状态码 已关闭GPS
	 */
	public static final int GPS_STATUS_CLOSED = 2;
    public static final String GPS_STATUS_CLOSED_MESSAGE = "已关闭GPS";
    
    /**
	 * GPS状态码 未授予定位权限
	 * 
	 */
	public static final int GPS_STATUS_NO_PERMISSION = 3;
	public static final String GPS_STATUS_NO_PERMISSION_MESSAGE = "未授予GPS定位所需权限";

	/**
	 * 请求状态码 成功
	 * 
	 */
	public static final int SUCCESS = 0;
	
	public static final String SUCCESS_MESSAGE = "成功";

	/**
	 * 请求状态码 失败
	 * 
	 */
	public static final int FAILED = 1;
	
	public static final String FAILED_MESSAGE = "失败";

	/**
	 * 请求状态码 服务内部错误
	 *
	 */
	public static final int INTERNAL_ERROR = 1;
	
	public static final String INTERNAL_ERROR_MESSAGE = "服务内部错误";

	/**
	 * 请求状态码 参数错误
	 *
	 */
	public static final int PARAM_ERROR = 2;
	
	/**
	 * Same text as START_TRACE_PARAM_ERROR_MESSAGE, so the message string alone cannot tell a
	 * plain parameter error from one raised when starting the trace service; branch on the integer
	 * code instead.
	 */
	public static final String PARAM_ERROR_MESSAGE = "参数错误";

	/**
	 * 服务状态 请求发送失败
	 * 
	 */
	public static final int START_TRACE_REQUEST_FAILED = 10000;
	
	/**
	 * Each of the start trace, stop trace, start gather and stop gather groups reserves its first
	 * code for a request that could not be sent, and all four share this text; for example 12000
	 * identifies a failed start-gather request.
	 */
	public static final String START_TRACE_REQUEST_FAILED_MESSAGE = "请求发送失败";

	/**
	 * 服务状态 服务开启失败
	 * 
	 */
	public static final int START_TRACE_FAILED = 10001;
	
	public static final String START_TRACE_FAILED_MESSAGE = "服务开启失败";
	
	/**
	 * 服务状态 参数错误
	 * 
	 */
	public static final int START_TRACE_PARAM_ERROR = 10002;
	public static final String START_TRACE_PARAM_ERROR_MESSAGE = "参数错误";

	/**
	 * 服务状态 网络连接失败
	 */
	public static final int START_TRACE_NETWORK_CONNECT_FAILED = 10003;
	public static final String START_TRACE_NETWORK_CONNECT_FAILED_MESSAGE = "网络连接失败";
	/**
	 * 服务状态 网络未开启
	 */
	public static final int START_TRACE_NETWORK_CLOSED = 10004;
	public static final String START_TRACE_NETWORK_CLOSED_MESSAGE = "网络未开启";
	/**
	 * 服务状态 服务正在开启
	 */
	public static final int START_TRACE_STARTING = 10005;
	public static final String START_TRACE_STARTING_MESSAGE = "服务正在开启";

	/**
	 * 服务状态 服务已开启
	 * 
	 */
	public static final int START_TRACE_ALREADY_STARTED = 10006;
	public static final String START_TRACE_ALREADY_STARTED_MESSAGE = "服务已开启";
	
	/**
	 * 服务状态 服务正在停止
	 * 
	 */
	public static final int START_TRACE_STOPPING = 10007;
	/**
	 * The stopping state appears in both the start group (10007) and the stop group (11003) with
	 * identical text, so only the numeric code reveals which request met it.
	 */
	public static final String START_TRACE_STOPPING_MESSAGE = "服务正在停止";

	/**
	 * 服务状态 请求发送失败
	 * 
	 */
	public static final int STOP_TRACE_REQUEST_FAILED = 11000;
	public static final String STOP_TRACE_REQUEST_FAILED_MESSAGE = "请求发送失败";

	/**
	 * 服务状态 服务停止失败
	 * 
	 */
	public static final int STOP_TRACE_FAILED = 11001;
	public static final String STOP_TRACE_FAILED_MESSAGE = "服务停止失败";

	/**
	 * 服务状态 服务未开启
	 * 
	 */
	public static final int STOP_TRACE_NOT_STARTED = 11002;
	public static final String STOP_TRACE_NOT_STARTED_MESSAGE = "服务未开启";

	/**
	 * 服务状态 服务正在停止
	 * 
	 */
	public static final int STOP_TRACE_STOPPING = 11003;
	public static final String STOP_TRACE_STOPPING_MESSAGE = "服务正在停止";

	/**
	 * 服务状态 服务停止成功，还有未上传的缓存轨迹
	 * 
	 */
	public static final int STOP_TRACE_SUCCESS_WITH_CACHE = 11004;
	/**
	 * The only stop-trace code whose text reports success: the service stopped but cached track
	 * points are still waiting to be uploaded, so a caller should not treat it as a failure merely
	 * because it is non-zero.
	 */
	public static final String STOP_TRACE_SUCCESS_WITH_CACHE_MESSAGE = "服务停止成功，还有未上传的缓存轨迹";

	/**
	 * 采集状态 请求发送失败
	 * 
	 */
	public static final int START_GATHER_REQUEST_FAILED = 12000;
	public static final String START_GATHER_REQUEST_FAILED_MESSAGE = "请求发送失败";

	/**
	 * 采集状态 采集开启失败
	 * 
	 */
	public static final int START_GATHER_FAILED = 12001;
	public static final String START_GATHER_FAILED_MESSAGE = "采集开启失败";

	/**
	 * 采集状态 服务未开启
	 * 
	 */
	public static final int START_GATHER_TRACE_NOT_STARTED = 12002;
	/**
	 * Codes 12002 and 13002 report that the trace service is not running, meaning gathering
	 * requests depend on the service having been started first.
	 */
	public static final String START_GATHER_TRACE_NOT_STARTED_MESSAGE = "服务未开启";

	/**
	 * 采集状态 采集已开启
	 * 
	 */
	public static final int START_GATHER_ALREADY_STARTED = 12003;
	public static final String START_GATHER_ALREADY_STARTED_MESSAGE = "采集已开启";

	/**
	 * 采集状态 请求发送失败
	 * 
	 */
	public static final int STOP_GATHER_REQUEST_FAILED = 13000;
	public static final String STOP_GATHER_REQUEST_FAILED_MESSAGE = "请求发送失败";

	/**
	 * 采集状态 采集停止失败
	 * 
	 */
	public static final int STOP_GATHER_FAILED = 13001;
	public static final String STOP_GATHER_FAILED_MESSAGE = "采集停止失败";

	/**
	 * 采集状态 服务未开启
	 * 
	 */
	public static final int STOP_GATHER_TRACE_NOT_STARTED = 13002;
	public static final String STOP_GATHER_TRACE_NOT_STARTED_MESSAGE = "服务未开启";

	/**
	 * 采集状态 采集已停止
	 * 
	 */
	public static final int STOP_GATHER_ALREADY_STOPPED = 13003;
	public static final String STOP_GATHER_ALREADY_STOPPED_MESSAGE = "采集已停止";

	/**
	 * 响应解析失败
	 * 
	 */
	public static final int RESPONSE_PARSE_FAILED = 14000;
	/**
	 * Codes 14000 to 14004 are not tied to one operation; they cover response parsing, a failed
	 * request, an unavailable network and authentication that is unfinished or failed.
	 */
	public static final String RESPONSE_PARSE_FAILED_MESSAGE = "响应解析失败";

	/**
	 * 请求失败
	 * 
	 */
	public static final int REQUEST_FAILED = 14001;
	public static final String REQUEST_FAILED_MESSAGE = "请求失败";

	/**
	 * 网络不可用
	 * 
	 */
	public static final int NETWORK_UNAVAILABLE = 14002;
	public static final String NETWORK_UNAVAILABLE_MESSAGE = "网络不可用";

	/**
	 * 鉴权未完成
	 * 
	 */
	public static final int AUTH_NOT_FINISHED = 14003;
	public static final String AUTH_NOT_FINISHED_MESSAGE = "鉴权未完成";

	/**
	 * 鉴权失败
	 * 
	 */
	public static final int AUTH_FAILED = 14004;
	public static final String AUTH_FAILED_MESSAGE = "鉴权失败";
	
	/**
	 * 围栏状态 指定fenceId不存在
	 * 
	 */
	public static final int FENCE_NOT_EXIST = 15000;
	public static final String FENCE_NOT_EXIST_MESSAGE = "指定fenceId不存在";
	
	/**
	 * 围栏状态 创建本地围栏失败
	 * 
	 */
	public static final int CREATE_LOCAL_FENCE_FAILED = 15001;
	public static final String CREATE_LOCAL_FENCE_FAILED_MESSAGE = "创建本地围栏失败";
	
	/**
	 * 围栏状态 更新本地围栏失败
	 * 
	 */
	public static final int UPDATE_LOCAL_FENCE_FAILED = 15002;
	public static final String UPDATE_LOCAL_FENCE_FAILED_MESSAGE = "更新本地围栏失败";
	
	/**
	 * 围栏状态 删除本地围栏失败
	 * 
	 */
	public static final int DELETE_LOCAL_FENCE_FAILED = 15003;
	public static final String DELETE_LOCAL_FENCE_FAILED_MESSAGE = "删除本地围栏失败";
	
	/**
	 * 存储错误码 存储服务未初始化
	 * 
	 */
	public static final int STORAGE_NOT_INITIALIZED = 16000;
	public static final String STORAGE_NOT_INITIALIZED_MESSAGE = "存储服务未初始化";
	
	/**
	 * 存储错误码 指定objectKey不存在
	 *
	 */
	public static final int OBJECT_KEY_NOT_EXIST = 16001;
	/**
	 * 16000 reports storage used before initialisation and 16001 an objectKey lookup that found
	 * nothing.
	 */
	public static final String OBJECT_KEY_NOT_EXIST_MESSAGE = "指定objectKey不存在";
	
}
