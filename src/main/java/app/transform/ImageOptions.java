package app.transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The app's default image transformation: the image fills its view, cropped to the centre.
 */
public class ImageOptions extends CenterCrop {
}
