/*
 * Copies a picked media source into the app's sandbox with the picker library helper and reports
 * the source and the resulting path to the listener. When no listener is given, nothing is copied.
 */
package pictureselector;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public class FilePathResolverImpl implements UriToFileTransformEngine {
    @Override
    public void onUriToFileAsyncTransform(Context context, String source, String exType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            String resolvedPath = SandboxTransformUtils.copyPathToSandbox(context, source, exType);
            call.onCallback(source, resolvedPath);
        }
    }
}
