/*
 * Receives callbacks from the WeChat open SDK: onCreate and onNewIntent pass the incoming intent
 * to an IWXAPI, which calls back onReq or onResp. onResp branches on the response type.
 * Mini-program launch results are forwarded either to an activity named by the fused-pay callback
 * scheme id or to the app event bus, while direct pay results are only logged. The activity
 * finishes after each response and whenever intent handling throws.
 */
package com.valsano.zhyb_android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.frame.compiler.utils.LogUtils;
import com.kuaiqian.fusedpay.entity.WeChatMiniProgramResultStatus;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.kuaiqian.fusedpay.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.AppEventBus;

/**
 * 接受支付回调
 */

public class WechatPayEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Set in onCreate and reused by onNewIntent, which relies on onCreate having assigned it
	 * first.
	 */
	public IWXAPI api;

    public final void handleMiniProgramResp(BaseResp resp){
        // The cast holds because onResp routes only COMMAND_LAUNCH_WX_MINIPROGRAM responses here,
        // and a failure would be caught and logged by onResp.
        WXLaunchMiniProgram.Resp r = (WXLaunchMiniProgram.Resp) resp;
        String extData =r.extMsg;
        LogUtils.logErrorTag("onResponse","mini program extMsg = " + extData);

        // A non-empty callback scheme id is used as the class name of the activity that receives
        // resultStatus and resultMessage. Otherwise extData is posted on the pay-result channel.
        if (!TextUtils.isEmpty(FusedPayApiFactory.getCallbackSchemeId())) {
            Intent intent = new Intent();
            intent.setClassName(this, FusedPayApiFactory.getCallbackSchemeId());
            Bundle bundle = new Bundle();
            bundle.putString("resultStatus", WeChatMiniProgramResultStatus.getCodeByResultStatus(extData));
            bundle.putString("resultMessage", WeChatMiniProgramResultStatus.getMsgByResultStatus(extData));
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            AppEventBus.payResultEvent().post(extData);
        }
    }

    public final void logPayResult(BaseResp resp) {
        // Only logs the outcome: no event is posted, and any other error code is ignored.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.e("66666", "支付成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("66666", "支付取消");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Log.e("66666", "支付失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("WechatPayEntryActivity onCreate");
        try {
            api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
            // Passes the launching intent to the SDK, which calls back onReq or onResp on this
            // activity.
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            LogUtil.e("handle wechat intent error", e);
            // Closes the activity when handling fails, since it sets no layout of its own to show.
            finish();
        }
    }

    @Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        LogUtil.i("WechatPayEntryActivity onNewIntent");   
		try {
			// Replaces the stored intent so later getIntent calls return the new one, which
			// onNewIntent does not do by itself.
			setIntent(intent);
			api.handleIntent(intent, this);	
		} catch (Exception e) {
			LogUtil.e("handle wechat intent error", e);
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
        LogUtils.logErrorTag("onResponse","baseResp.errCode==" + resp.errCode + " errMsg:" + resp.errStr);
		try {
			switch (resp.getType()) {
		    case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
		        handleMiniProgramResp(resp);
		        break;
			case ConstantsAPI.COMMAND_PAY_BY_WX:
			    logPayResult(resp);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			LogUtil.e("handle wechat result error", e);
		} finally {
			// Runs after every response, including failed or unhandled types, so the activity
			// closes once one result is processed.
			finish();	
		}
	}

}
