// Stand-in for TUICallKit's OfflinePushInfoConfig (a Kotlin object, hence INSTANCE): the text an
// offline callee's phone shows for the call.
package com.tencent.qcloud.tuikit.tuicallkit.data;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public final class OfflinePushInfoConfig {

    public static final OfflinePushInfoConfig INSTANCE = new OfflinePushInfoConfig();

    private OfflinePushInfoConfig() {
    }

    public TUICallDefine.OfflinePushInfo createOfflinePushInfo(Context context) {
        TUICallDefine.OfflinePushInfo info = new TUICallDefine.OfflinePushInfo();
        info.title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        info.desc = "您有一个新的视频通话";
        return info;
    }
}
