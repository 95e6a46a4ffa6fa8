/*
 * Builds new plain TextViews for the tags on every call; no views are reused.
 */
package app.launcher;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows an app's category marks (";"-separated) as small tags in a row.
 */
public abstract class TagRenderer {

    /**
     * Replaces the container's tags with the first maxTags marks; a colour or background
     * resource of 0 keeps the default.
     */
    public static void addTags(LinearLayout container, String marks, int maxTags, int colorRes, int backgroundRes, Context context) {
        // Clearing first makes repeated calls replace the tags instead of adding to them.
        container.removeAllViews();
        String[] tags = marks.split(";");
        // Stops at whichever limit comes first: "Game;Puzzle;Casual" with maxTags 2 shows Game and
        // Puzzle. An empty marks string still splits into one empty tag.
        for (int i = 0; i < tags.length && i < maxTags; i++) {
            TextView tag = new TextView(context);
            tag.setText(tags[i]);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            // The 6 dp right padding spaces the tags apart; DisplayUtils converts it to pixels for
            // this screen.
            tag.setPadding(0, 0, DisplayUtils.dpToPx(6, context), 0);
            if (colorRes != 0) tag.setTextColor(context.getResources().getColor(colorRes));
            if (backgroundRes != 0) tag.setBackgroundResource(backgroundRes);
            container.addView(tag);
        }
    }
}
