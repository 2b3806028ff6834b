package pictureselector;

import android.content.Context;

import engine.FilePathResolver;

import listener.ResultCallback;
import utils.FileTransformUtils;

public class FilePathResolverImpl implements FilePathResolver {
    @Override
    public void resolveFilePath(Context context, String source, String exType, ResultCallback call) {
        // With a null callback the path is never resolved. Otherwise the result is delivered
        // synchronously, paired with the original source.
        if (call != null) {
            String resolvedPath = FileTransformUtils.transformPath(context, source, exType);
            call.onCallback(source, resolvedPath);
        }
    }
}
