// Stand-in for okhttputils 2.6.2's RequestCall (not served here), written from the app's callers, over OkHttp 3.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** A built request: execute sends it and hands the parsed result to the callback on the main thread. */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        // The id is always 0 here, whereas okhttputils hands the callback the id set on the
        // request builder.
        final int id = 0;
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed , response's code is : " + response.code()));
                        return;
                    }
                    final Object result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    utils.getDelivery().post(() -> {
                        // A cancelled call gets no callback at all here, unlike okhttputils 2.6.2,
                        // which reports it to onError with a "Canceled!" IOException.
                        if (callback != null && !call.isCanceled()) {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                utils.getDelivery().post(() -> {
                    if (callback != null && !call.isCanceled()) {
                        callback.onError(call, e, id);
                    }
                });
            }
        });
    }
}
