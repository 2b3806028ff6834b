/*
 * Logs the current user into the call SDK through TUILogin and places outgoing video calls with
 * TUICallKit. loginAdmin and loginParticipant pick the identity from UserInfoStore or
 * InsuredUserStore, generate a signature with UserSigHelper and hand over to loginTrtc, which
 * configures the call kit once login succeeds. The login and logout callbacks live in instance
 * fields that the asynchronous SDK callbacks read only when they fire. A later call therefore
 * replaces the earlier callback, and clearCallbacks silences any result still pending. startCall
 * and buildCallParams are static and share no state with the login flow.
 */
package app.auth;

import android.content.Context;

import com.frame.compiler.utils.LogUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.LiveData;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.tencent.qcloud.tuikit.tuicallkit.data.OfflinePushInfoConfig;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;

public class CallLoginManager {

    /**
     * Read when the login result arrives, not when login starts; null means the result is only
     * logged.
     */
    public LoginCallback loginCallback; // 存储回调接口引用
    public LogoutCallback logoutCallback; // 存储回调接口引用

    /**
     * 拨打电话(视频通话)
     *  @param context Context 上下文
     * @param fromUserId String 被叫用户名
     * @param strRoomId String 腾讯云房间号
     * @param userData String 通话业务数据
     * @param doctorInfo String 用户数据
     */
    public static void startCall(Context context, String fromUserId, String strRoomId, String userData, String doctorInfo) {
        // The doctor info goes into the shared TUICallState before dialing, so it is already set
        // when the call starts.
        LiveData<String> liveData = new LiveData<>();
        liveData.set(doctorInfo);
        TUICallState.Companion.getInstance().setDoctorInfo(liveData);

        TUICallDefine.CallParams callParams = buildCallParams(context, strRoomId, userData);
        // A null result means building the parameters threw; the call is still placed, but without
        // timeout, user data, push info or room id.
        if (callParams == null) {
            TUICallKit.createInstance(context).call(fromUserId, TUICallDefine.MediaType.Video);
        } else {
            TUICallKit.createInstance(context).call(fromUserId, TUICallDefine.MediaType.Video, callParams, null);
        }
    }
     /**
      * 构建拨打参数
      */
    public static TUICallDefine.CallParams buildCallParams(Context context, String strRoomId, String userData) {
        try {
            TUICallDefine.CallParams callParams = new TUICallDefine.CallParams();
            callParams.timeout = 60;
            callParams.userData = userData;
            // An exception from creating the offline push info lands in the catch below and drops
            // every parameter, not only the push info.
            callParams.offlinePushInfo = OfflinePushInfoConfig.INSTANCE.createOfflinePushInfo(context);
            TUICommonDefine.RoomId roomId = new TUICommonDefine.RoomId();
            // The room is identified by the string id; intRoomId is set to 0 alongside it.
            roomId.intRoomId = 0;
            roomId.strRoomId = strRoomId;
            callParams.roomId = roomId;
            return callParams;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 管理员登录平台逻辑
     *
     * @param context  上下文
     * @param callback 登录回调
     */
    public void loginAdmin(Context context, LoginCallback callback) {
        loginCallback = callback; // 保存回调接口
        // 管理员登录
        if (UserInfoStore.isLoggedIn()) {
            String loginName = UserInfoStore.getLoginName();
            String sign = UserSigHelper.genUserSig(loginName);
            // "2" makes loginTrtc take the name and avatar from UserInfoStore; the participant
            // path passes "1".
            loginTrtc(context, loginName, sign, "2");
        }else{
            LogUtils.logErrorTag("666666", "外部管理员以及其他人员（医师，药师，护士）还未登录-不需要登录TRTC");
            if (loginCallback != null) {
                loginCallback.onSuccess();
            }
        }
    }

    /**
     * 外部参保人登录平台逻辑
     *
     * @param context  上下文
     * @param callback 登录回调
     */
    public void loginParticipant(Context context, LoginCallback callback) {
        loginCallback = callback; // 保存回调接口
        // 外部参保人登录
        if (InsuredUserStore.isLoggedIn()) {
            String userId = InsuredUserStore.getUserId();
            String sign = UserSigHelper.genUserSig(userId);
            loginTrtc(context, userId, sign, "1");
        }else{
            LogUtils.logErrorTag("666666", "外部参保人还未登录-不需要登录TRTC");
            if (loginCallback != null) {
                loginCallback.onSuccess();
            }
        }

    }

    /**
     * 退出登录
     *
     * @param callback 退出回调
     */
    public void logout(LogoutCallback callback) {
        logoutCallback = callback; // 保存回调接口
        // The result arrives asynchronously and goes to whatever logoutCallback holds at that
        // moment.
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                LogUtils.logErrorTag("666666", "TRTC视频通话退出成功");
                if (logoutCallback != null) {
                    logoutCallback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtils.logErrorTag("666666", "TRTC视频通话退出失败 errorCode: " + errorCode + " errorMessage:" + errorMessage);
                if (logoutCallback != null) {
                    logoutCallback.onError( "腾讯云退出失败 errorCode: " + errorCode + " errorMessage:" + errorMessage);
                }
            }
        });
    }

    /**
     * 腾讯云登录
     *  @param mContext Context 上下文
     * @param userId String 用户名
     * @param userSig String 用户签名
     * @param userType String 用户类型，1：参保人，2：外部管理员
     */
    public final void loginTrtc(Context mContext, String userId, String userSig, String userType) {
        TUILogin.login(mContext, 0, userId, userSig, new TUICallback() {
            @Override
            public void onSuccess() {
                LogUtils.logErrorTag("666666", "登录成功");

                TUICallKit.createInstance(mContext.getApplicationContext()).enableMuteMode(false); // 是否开启静音模式
                TUICallKit.createInstance(mContext.getApplicationContext()).enableFloatWindow(true); // 是否开启悬浮窗
                TUICallKit.createInstance(mContext.getApplicationContext()).enableVirtualBackground(false); // 是否开启虚拟背景
                TUICallKit.createInstance(mContext.getApplicationContext()).enableIncomingBanner(true); // 是否开启来电悬浮窗
                // Only "1" is checked for; any other value, not just "2", uses the UserInfoStore
                // profile.
                if("1".equals(userType)){
                    TUICallKit.createInstance(mContext).setSelfInfo(InsuredUserStore.getName(), InsuredUserStore.getAccessoryUrl(), null);
                }else{
                    TUICallKit.createInstance(mContext).setSelfInfo(UserInfoStore.getUserName(), UserInfoStore.getThrAccessoryUrl(), null);
                }

                // Called only after the kit settings and self info are applied, so both are in
                // place when the caller is told.
                if (loginCallback != null) {
                    loginCallback.onSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogUtils.logErrorTag("666666", "TRTC视频通话登录失败 errorCode: " + errorCode + " errorMessage:" + errorMessage);
                if (loginCallback != null) {
                    loginCallback.onFail( "腾讯云登录失败 errorCode: " + errorCode + " errorMessage:" + errorMessage);
                }
            }
        });
    }

    // 清理方法以释放资源
    public void clearCallbacks() {
        // Nulling the fields makes SDK results that arrive later find no callback, so they are
        // only logged.
        if (loginCallback != null) {
            loginCallback = null; // 清理登录回调
        }
        if (logoutCallback != null) {
            logoutCallback = null; // 清理登出回调
        }
    }

    /**
     * 登录回调接口
     */
    public interface LoginCallback {
        void onFail(String errorMessage);

        void onSuccess();
    }

    /**
     * 登出回调接口
     */
    public interface LogoutCallback {
        void onSuccess();

        void onError(String errorMessage);
    }
}
