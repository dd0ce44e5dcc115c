// Stand-in for the WeChat open SDK's WXLaunchMiniProgram (the SDK spells the release constant
// MINIPTOGRAM_TYPE_RELEASE).
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType;
    }
}
