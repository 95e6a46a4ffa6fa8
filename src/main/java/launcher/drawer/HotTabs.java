/*
 * Builds a new list on each call with two localized tab titles, hot games first and then hot apps,
 * read from the Launcher instance's resources.
 */
package launcher.drawer;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.R;

import java.util.ArrayList;
import java.util.List;

public abstract class HotTabs {

  public static List<String> getTabTitles() {
    List<String> titles = new ArrayList<>();
    titles.add(Launcher.getInstance().getResources().getString(R.string.hot_game));
    titles.add(Launcher.getInstance().getResources().getString(R.string.hot_app));
    return titles;
  }
}
