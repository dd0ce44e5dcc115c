package app.share.listener;

/**
 * 执行器接口，用于对选择的平台进行处理，以确定要分享的数据
 */
public interface ShareExecutor {
    /**
     * 调用分享的时机，此方法应该在选择了平台后调用
     * @param type 当前操作类型的枚举实例
     * @param platform 选择的平台的枚举实例
     * @param callback 调用{@link ShareContentCallback#deliver(com.fenravel.xmhealth.social.umeng.share.Content)}方法会继续后续的操作，传入null时使用默认分享内容
     */
    void execute(ShareHost type, SharePlatform platform, ShareContentCallback callback);

    /**
     * 分享结束释放请求
     */
    void release();
}
