package listeners;

/**
 * Told when the cached ad list of the search popup changes.
 */
public interface CacheListener {
    void onCacheChanged();
}
