/*
 * Limits caching by size alone: a file qualifies when its reported size is at most the positive
 * limit fixed at construction, and the file and count arguments play no part.
 */
package app.cache;

import java.io.File;

public class FileSizeLimiter extends SizeLimiter {

    public final long maxSize;

    public FileSizeLimiter(long sizeLimit) {
        if (sizeLimit <= 0L) {
            throw new IllegalArgumentException("Max size must be positive number!");
        } else {
            this.maxSize = sizeLimit;
        }
    }

    @Override
    public boolean shouldCache(File file, long size, int count) {
        return size <= this.maxSize;
    }
}
