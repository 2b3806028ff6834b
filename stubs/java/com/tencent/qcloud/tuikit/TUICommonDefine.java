// Stand-in for Tencent TUIKit's TUICommonDefine: a call's room id and the generic callback.
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {

    public static class RoomId {
        public int intRoomId;
        public String strRoomId;
    }

    public interface Callback {
        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }
}
