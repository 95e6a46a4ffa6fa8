/*
 * Callback with no arguments; listeners re-read the list themselves.
 */
package listeners;

/**
 * Told when AppListManager has rebuilt the search ad list (AppLists.appItems) or emptied it.
 */
public interface CacheListener {
    void onCacheChanged();
}
