package callback;

/**
 * What TodayChoiceAds tells the hotseat: rotate the shown items, show the new ones, or clear them.
 */
public interface HotseatListener {

    /** The rotation timer fired: the shown items give way to pending ones. */
    void onSave();

    /** The items are loaded: the hotseat shows them afresh. */
    void onReload();

    /** The items are to go: the hotseat removes them. */
    void onClear();
}
