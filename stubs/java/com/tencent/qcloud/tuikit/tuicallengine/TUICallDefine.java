// Stand-in for Tencent TUICallEngine's TUICallDefine: media types, roles and call parameters.
package com.tencent.qcloud.tuikit.tuicallengine;

import com.tencent.qcloud.tuikit.TUICommonDefine;

public class TUICallDefine {

    public enum MediaType { Unknown, Audio, Video }

    public enum Role { None, Caller, Called }

    /** What the callee's phone shows when the call reaches it through offline push. */
    public static class OfflinePushInfo {
        public String title;
        public String desc;
    }

    public static class CallParams {
        public TUICommonDefine.RoomId roomId;
        public OfflinePushInfo offlinePushInfo;
        public int timeout;
        public String userData;
    }
}
