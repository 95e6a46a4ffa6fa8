/*
 * Puts a loading footer on from the start, and passing false to setShowFooter hands a null footer
 * to the base adapter, which removes it. refresh and release pair up with the list being shown and
 * hidden, so that events from the base adapter reach the rows only while the list is visible.
 */
package j4;

import android.content.Context;
import android.view.LayoutInflater;

import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.drawer.DrawerAdAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A hot list of the drawer (games or apps): the drawer's app rows with a footer that shows
 * "loading" until the list has ended; rows follow the downloads while the list is shown.
 */
public class HotListAdapter extends DrawerAdAdapter {
    private final Context context;

    public HotListAdapter(Context context, String module) {
        super(context, module);
        this.context = context;
        setShowFooter(true);
    }

    public void addItems(List<AppBean.AppInfo> list, boolean replace) {
        // The replace argument goes straight through to the base adapter's addAll.
        addAll(list, replace);
    }

    public void setShowFooter(boolean show) {
        setFooter(show ? LayoutInflater.from(context).inflate(R.layout.drawer_footer, null) : null);
    }

    /** Called each time the list is shown. */
    public void refresh() {
        // The isRegistered check keeps a second refresh from registering again, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            registerEvent();
        }
    }

    /** Called when the list is hidden. */
    public void release() {
        unRegisterEvent();
    }
}
