package preview;

import com.flyjingfish.openimagelib.BaseImageFragment;
import com.flyjingfish.openimagelib.listener.ImageFragmentCreate;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.CustomeOpenImageFragment;

/**
 * The viewer's page for the mall's goods pictures; with usePlaceholder (a prescription drug) the
 * seal is laid over each opened picture.
 */
public class ImagePreviewConfig implements ImageFragmentCreate {

    private final boolean usePlaceholder;

    public ImagePreviewConfig(boolean usePlaceholder) {
        this.usePlaceholder = usePlaceholder;
    }

    @Override
    public BaseImageFragment<?> createImageFragment() {
        return new CustomeOpenImageFragment(usePlaceholder);
    }
}
