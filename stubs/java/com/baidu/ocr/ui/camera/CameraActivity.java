// Stand-in for the Baidu OCR UI's CameraActivity, which photographs an ID card into
// outputFilePath. This machine has no camera: the card in front of it is the one the run sets
// with setIdCard, and the "photo" written to the file is that card's name and number as two
// lines of text, which the stand-in OCR reads back. With no card set the activity is cancelled.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    private static volatile String[] idCard;

    /** The card held in front of the camera (name, ID number); null takes it away. */
    public static void setIdCard(String name, String idNumber) {
        idCard = name == null && idNumber == null ? null : new String[]{name, idNumber};
    }

    /** The card written into a photo by this activity, or null if the file holds none. */
    public static String[] readCard(File photo) {
        try {
            List<String> lines = Files.readAllLines(photo.toPath(), StandardCharsets.UTF_8);
            return lines.size() == 2 ? lines.toArray(new String[0]) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] card = idCard;
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (card != null && path != null) {
            try {
                Files.write(new File(path).toPath(),
                        (card[0] + "\n" + card[1]).getBytes(StandardCharsets.UTF_8));
                Intent data = new Intent();
                data.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
                setResult(RESULT_OK, data);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
