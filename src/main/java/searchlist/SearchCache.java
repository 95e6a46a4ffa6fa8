/*
 * Keeps the history as one list in memory, newest first, mirrored to a single preference string
 * joined by "&". load rebuilds the list from that string, and every change rewrites the whole
 * string. Entries are compared by their whole text, prefix included, so the same keyword under
 * "$fuzzy$" and under "$recom$" counts as two entries. cachedApps is only a shared holder here.
 */
package searchlist;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorretra.launcher.LauncherHolder;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.XYHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, newest first, kept in memory and in the launcher's preferences (key
 * "xyw_history", joined by "&"); also the apps cached for the search popup. The home-screen popup
 * stores its keywords with a 7-character type prefix ("$fuzzy$" for typed text).
 */
public abstract class SearchCache {
    private static final String KEY = "xyw_history";
    private static final String FUZZY = "$fuzzy$";
    private static final String RECOMMEND = "$recom$";

    public static List<XYHistoryBean> history = new ArrayList<>();
    public static List<AppBean.AppInfo> cachedApps = new ArrayList<>();

    /** Reads the saved history back into memory. */
    public static void load(Context context) {
        history.clear();
        for (String text : prefs(context).getString(KEY, "").split("&")) {
            // Splitting the empty default gives one empty string, so skipping empty pieces turns
            // an empty store into an empty list.
            if (!text.isEmpty()) {
                XYHistoryBean bean = new XYHistoryBean();
                bean.setHisInput(text);
                history.add(bean);
            }
        }
    }

    /** The popup's entries, prefix included, oldest first: the popup puts each one in front. */
    public static List<String> getHistory(Context context) {
        List<String> list = new ArrayList<>();
        for (XYHistoryBean bean : history) {
            // Entries without either prefix are skipped. Putting each match at the front reverses
            // the order: history [$fuzzy$a, $recom$b] gives [$recom$b, $fuzzy$a].
            if (bean.getHisInput().startsWith(FUZZY) || bean.getHisInput().startsWith(RECOMMEND)) {
                list.add(0, bean.getHisInput());
            }
        }
        return list;
    }

    /** Puts the prefixed keyword first, once. */
    public static void saveHistory(Context context, String keyword, boolean isFuzzy) {
        // Clears any earlier copy and then inserts at the front, so saving "x" into [y, x] gives
        // [x, y]. The keyword is stored exactly as passed, so the caller supplies the prefix, and
        // isFuzzy is not read.
        remove(keyword);
        XYHistoryBean bean = new XYHistoryBean();
        bean.setHisInput(keyword);
        history.add(0, bean);
        save(context);
    }

    /** Removes the keyword saved under the prefix of its type. */
    public static void removeHistory(Context context, String keyword, String unused, boolean isFuzzy) {
        // Here, unlike in saveHistory, the prefix is added from isFuzzy, so the caller passes the
        // bare keyword.
        remove((isFuzzy ? FUZZY : RECOMMEND) + keyword);
        save(context);
    }

    public static void clearHistory(Context context) {
        history.clear();
        save(context);
    }

    private static void remove(String text) {
        // Walks backwards so that removing an element does not shift the next one to check.
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getHisInput().equals(text)) {
                history.remove(i);
            }
        }
    }

    private static void save(Context context) {
        StringBuilder sb = new StringBuilder();
        for (XYHistoryBean bean : history) {
            // Puts "&" only between entries: [a, b] is stored as "a&b".
            sb.append(sb.length() == 0 ? "" : "&").append(bean.getHisInput());
        }
        prefs(context).edit().putString(KEY, sb.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(LauncherHolder.getPrefsName(), Context.MODE_PRIVATE);
    }
}
