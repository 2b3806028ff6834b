package app.cache;

/** Names the cache file that holds the content of a URI. */
public interface NameGenerator {
    String toFileName(String imageUri);
}
