// Stand-in for the uCrop fork in PictureSelector v3.11's UCropActivity (not served here), written from the app's callers.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops without a touch screen: the source image, cut to its centred square for a round crop and
 * scaled to the maximum result size, is written to the destination as JPEG, and the screen
 * returns its uri.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        int maxWidth = intent.getIntExtra(UCrop.Options.MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.Options.MAX_SIZE_Y, 0);
        if (UCrop.imageEngine != null) {
            UCrop.imageEngine.loadImage(this, input, maxWidth > 0 ? maxWidth : 2048, maxHeight > 0 ? maxHeight : 2048,
                    bitmap -> finishCrop(bitmap, output, maxWidth, maxHeight));
        } else {
            Bitmap bitmap = null;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // Reported below as a failed crop.
            }
            finishCrop(bitmap, output, maxWidth, maxHeight);
        }
    }

    private void finishCrop(Bitmap bitmap, Uri output, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            fail(new IllegalArgumentException("Cannot load the image to crop"));
            return;
        }
        if (getIntent().getBooleanExtra(UCrop.Options.CIRCLE_DIMMED_LAYER, false)) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, bitmap.getWidth())
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, bitmap.getHeight()));
        finish();
    }

    private void fail(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
