package com.fenravel.xmhealth.social.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义JpushService
 */
public class JPushService extends JCommonService {
}
