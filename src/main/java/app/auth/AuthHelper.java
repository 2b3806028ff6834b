package app.auth;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.MyWebViewActivity;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Opens a national insurance-service page (a business code of config.ApiCodes) for the logged-in
 * insured person: the server authenticates the person for that service and answers the page
 * address, which opens in the app's web view under the given title.
 */
public class AuthHelper {

    public void requestAuth(final Activity activity, String tag, final String title, String bizCode, final AuthHelperCallback callback) {
        callback.onShowLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bizCode", bizCode);
        AuthRequest.postAuth(tag, "https://api.medins.example/api/nationalService/authUrl", jsonObject.toJSONString(), new ResultCallback<AuthUrlModel>() {
            @Override
            public void onSuccess(AuthUrlModel model) {
                callback.onHideLoading();
                String url = model.getData() == null ? null : model.getData().getUrl();
                if (StringUtils.isEmpty(url)) {
                    callback.onMessage("暂未开通该服务");
                    return;
                }
                MyWebViewActivity.newIntance(activity, title, url, true, false);
            }

            @Override
            public void onResult(AuthUrlModel model, String msg) {
                callback.onHideLoading();
                callback.onMessage(msg);
            }
        });
    }

    public interface AuthHelperCallback {
        void onMessage(String message);

        void onHideLoading();

        void onShowLoading();
    }

    public static class AuthUrlModel {
        private String code;
        private String msg;
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
