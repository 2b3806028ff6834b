/*
 * Wraps a bound recognition service used to read ID cards. The constructor binds the service; on
 * connection it stores the stub, logs in with an app id and secret bundle, and logs the outcome,
 * and on disconnection it nulls the stub. detectIdCard starts a detection and reports its own
 * failures to the caller's listener: -100 when no service is bound, or -1 on a remote error.
 * getErrorMessage maps those codes and the service's result codes to display text.
 */
package device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.cpay.ai.lib.CpayAiService;
import com.dralero.cpay.ai.lib.OnResultCallbackListener;
import com.frame.compiler.utils.LogUtils;

public class IdCardReader {

    /**
     * Null until onServiceConnected runs, and null again after a disconnect; detectIdCard uses the
     * resulting NullPointerException to recognize that state.
     */
    public CpayAiService service;

    private final Context context;

    private ServiceConnection connection;

    public IdCardReader(Context context) {
        Intent intent = new Intent();
        intent.setPackage("com.dralero.cpay.ai");
        intent.setAction("com.dralero.cpay.ai.service");
        this.context = context;
        // The connection is kept in a field so detectIdCard can unbind it after a failure.
        context.bindService(intent, connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        LogUtils.logError("^_^  身份证服务已绑定");
                        setService(CpayAiService.Stub.asInterface(service));
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", "YOUR_APP_ID");
                        bundle.putString("appSecret", "YOUR_APP_SECRET");
                        try {
                            // A failed login is only logged; the stub stays stored, so later
                            // detection calls still go to it.
                            boolean result = getService().login(bundle);

                            if (!result) {
                                LogUtils.logError("-_- 身份证认证登陆失败");
                            } else {
                                LogUtils.logError("^_^ 身份证认证登陆成功");
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            LogUtils.logError("-_- 身份证认证登陆失败");
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        IdCardReader.this.setService(null);
                        LogUtils.logError("^_^  身份证服务已关闭");

                    }
                },
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Needs a bound service; a call made before the connection arrives takes the
     * NullPointerException path.
     */
    public void detectIdCard(OnResultCallbackListener onResultCallbackListener) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("timeout", 30);
            bundle.putString("type", "1");
            service.detectIDCard(bundle, onResultCallbackListener);
        } catch (NullPointerException e) {
            if (connection != null) {
                context.unbindService(connection);
                connection = null;
            }
            DeviceConnector.setIdCardReader(null);
            LogUtils.logError("-_-  身份证识别异常:" + e);
            try {
                onResultCallbackListener.onResult(-100, null);
            } catch (Exception ex) {
               ex.printStackTrace();
            }
        } catch (RemoteException e) {
            LogUtils.logError("-_-  身份证识别异常:" + e);
            try {
                onResultCallbackListener.onResult(-1, null);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Any exception here, including one from a null service, is logged and swallowed.
     */
    public void stopDetectIdCard() {
        try {
            service.stopDetectIDCard();
        } catch (Exception e) {
            LogUtils.logError("-_-  身份证识别异常:" + e);
        }
    }

    private CpayAiService getService() {
        return service;
    }

    private CpayAiService setService(CpayAiService service) {
        return this.service = service;
    }

    /**
     * Codes without a branch, for example -1, 0, 1 or 8, return the default unknown-error text;
     * -100 is the code that detectIdCard reports itself.
     */
    public String getErrorMessage(int errorCode){
        String errorMsg = "未知错误";
        if (errorCode == -100) {
            errorMsg = "请重新刷卡尝试";
        } else if (errorCode == 2) {
            errorMsg = "参数异常";
        } else if (errorCode == 3) {
            errorMsg = "库中无数据";
        } else if (errorCode == 4) {
            errorMsg = "系统异常";
        } else if (errorCode == 5) {
            errorMsg = "读卡超时";
        } else if (errorCode == 6) {
            errorMsg = "网络错误";
        } else if (errorCode == 7) {
            errorMsg = "手动取消";
        } else if (errorCode == 11) {
            errorMsg = "超时错误";
        } else if (errorCode == 12) {
            errorMsg = "非法终端";
        } else if (errorCode == 13) {
            errorMsg = "次数用尽";
        } else if (errorCode == 14) {
            errorMsg = "查询异常";
        }
        return errorMsg;
    }
}
