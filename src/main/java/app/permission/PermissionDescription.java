package app.permission;

import android.content.Context;
import android.text.TextUtils;

import com.frame.compiler.R;

import java.util.List;

/** The text that tells the user which permissions a request asks for and why. */
public final class PermissionDescription {

    /** For example "使用此功能需要先授予以下权限：相机、存储"; "" when no name has a label. */
    public static String getDescription(Context context, List<String> permissions) {
        List<String> labels = PermissionMessages.buildPermissionMessages(context, permissions);
        if (labels.isEmpty()) {
            return "";
        }
        return context.getString(R.string.common_permission_message, TextUtils.join("、", labels));
    }
}
