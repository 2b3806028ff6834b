package app.cache;

import java.io.File;

/** Decides whether a file may stay in a cache, from its size and the number of files cached. */
public abstract class SizeLimiter {
    public abstract boolean shouldCache(File file, long size, int count);
}
