/*
 * Captures a handwritten signature and hands it back to the calling screen as PNG bytes. The title
 * bar's right action, labelled save, turns the HandWrite view into a bitmap and returns it under
 * the extra key bitmap with RESULT_OK. The confirmButton only clears the drawing so the user can
 * start again.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.widget.HandWrite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class HandWriteActivity extends BaseActivity {

    public HandWrite signatureView;

    public TextView confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hand_write;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.confirmButton) {
            // This button resets the signature rather than submitting it.
            signatureView.clear();
        }
    }

    @Override
    public void initData() {
        super.initData();
        setRightTitleView("保存");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        signatureView = (HandWrite) findViewById(R.id.signatureView);
        confirmButton = (TextView) findViewById(R.id.confirmButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        signatureView.release();
    }

    @Override
    public void rightTitleViewClick() {
        Bitmap bitmap = signatureView.createBitmap(true);
        // A null bitmap shows a toast asking the user to re-enter the page and sign again, and the
        // screen stays open.
        if (bitmap != null) {
            try {
                Intent intent = new Intent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 does not change the output. The bytes
                // are put in the result before the bitmap is recycled.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                intent.putExtra("bitmap", baos.toByteArray());
                setResult(RESULT_OK, intent);
                baos.flush();
                baos.close();
                bitmap.recycle();
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                showShortToast("数据有误，请重新进入页面签名");
            }
        } else {
            showShortToast("数据有误，请重新进入页面签名");
        }
    }
}
