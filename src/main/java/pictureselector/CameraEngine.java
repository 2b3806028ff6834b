package pictureselector;

import com.luck.picture.lib.engine.CropFileEngine;

/** The crop step the camera flows hand to PictureSelector: uCrop with the default bar colours. */
public class CameraEngine {
    public static CropFileEngine create() {
        return new UCropEngine(null);
    }
}
