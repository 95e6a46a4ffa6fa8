/*
 * Backs a RecyclerView list of downloadable app entries, with an optional header and footer view.
 * Adapter positions are list indexes shifted by one when a header is present, and the footer, if
 * any, takes the last position. A full bind loads the icon, texts and download state, and records
 * each package's list index in positionByPackage. While the adapter is registered on the default
 * EventBus, a download event for a recorded package triggers notifyItemChanged with a "progress"
 * payload, which rebinds only the download state. registerBus and unregisterBus must be called in
 * pairs, because EventBus rejects a second registration of the same subscriber.
 */
package launcher.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.download.DownloadManager;

import com.bumptech.glide.request.RequestOptions;

import app.ads.AdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import app.launcher.PackageUtils;

public class AppListAdapter extends RecyclerView.Adapter {

  private final List<AppBean.AppInfo> apps = new LinkedList<>();

  /**
   * Maps a package name to the list index it was last bound at. It is filled during binding and
   * read by onDownloadEvent.
   */
  private final Map<String, Integer> positionByPackage = new HashMap<>();

  private View headerView;
  private View footerView;

  private final Context context;

  private final LayoutInflater inflater;

  private final String pageTag;

  /**
   * Chooses the footer text and spinner. It starts true until setLoading changes it.
   */
  private boolean loading;

  public AppListAdapter(Context context, String tag) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    loading = true;
    pageTag = tag;
  }

  /**
   * flush true replaces the list and false appends to it, as when loading further pages. No notify
   * method is called here, so the RecyclerView shows the change only once the caller notifies it.
   */
  public void updateApps(List<AppBean.AppInfo> appInfoList, boolean flush) {
    if (flush) {
      apps.clear();
    }
    apps.addAll(appInfoList);
  }

  public View getHeaderView() {
    return this.headerView;
  }

  public boolean isFooterPosition(int position) {
    return footerView != null && position == getItemCount() - 1;
  }

  public boolean isHeaderPosition(int position) {
    return headerView != null && position == 0;
  }

  public void registerBus() {
    EventBus.getDefault().register(this);
  }

  @Override
  public int getItemCount() {
    // Example: 10 apps with a header and a footer give 12 positions.
    int count = apps.size();
    if (getHeaderView() != null) {
      count++;
    }
    if (footerView != null) {
      count++;
    }
    return count;
  }

  // View types: 1 = header, 2 = footer, 3 = app item
  @Override
  public int getItemViewType(int position) {
    // The header is tested first. With a header and a footer but no apps, position 0 is the header
    // and position 1 is the footer.
    if (isHeaderPosition(position)) {
      return 1;
    }
    if (isFooterPosition(position)) {
      return 2;
    }
    return 3;
  }

  public void setLoading(boolean isLoading) {
    this.loading = isLoading;
  }

  public void unregisterBus() {
    EventBus.getDefault().unregister(this);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 1) {
      return new HeaderViewHolder(headerView);
    }
    if (viewType == 2) {
      return new FooterViewHolder(footerView);
    }
    final View itemView = inflater.inflate(R.layout.xyl_ad_item, parent, false);
    return new GameViewHolder(itemView);
  }

  /**
   * Left empty because RecyclerView binds through the payload overload below.
   */
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos) {
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int pos, final List payloads) {

    // Turns the adapter position into a list index by skipping the header.
    int position = pos;
    if (getHeaderView() != null) {
      position--;
    }

    if (holder instanceof HeaderViewHolder) {
      // the header has nothing to bind
    } else if (holder instanceof FooterViewHolder) {
      FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
      // setLoading does not rebind, so the footer changes only on its next bind.
      if (loading) {
        if (footerViewHolder.progressBar.getVisibility() != View.VISIBLE) {
          footerViewHolder.progressBar.setVisibility(View.VISIBLE);
        }
        footerViewHolder.statusText.setText(
            context.getResources().getString(R.string.xyl_drawer_loading));
      } else {
        if (footerViewHolder.progressBar.getVisibility() != View.GONE) {
          footerViewHolder.progressBar.setVisibility(View.GONE);
        }
        footerViewHolder.statusText.setText(
            context.getResources().getString(R.string.xyl_drawer_end));
      }
    } else if (holder instanceof GameViewHolder) {
      positionByPackage.put(apps.get(position).getPackageName(), position);
      final GameViewHolder gameHolder = (GameViewHolder) holder;
      final AppBean.AppInfo item = apps.get(position);
      final int itemPosition = position;
      // An empty payload list means a full bind. A non-empty one comes from onDownloadEvent and
      // refreshes only the button and the progress view.
      if (payloads.isEmpty()) {

        RequestOptions requestOptions = new RequestOptions().error(R.drawable.xy_loading_pic);
        // Loads through the application context, so the request is not tied to an Activity
        // lifecycle. The error drawable is shown if the icon fails to load.
        Glide.with(LauncherApplication.getAppContext()).load(item.getIconUrl())
            .apply(requestOptions)
            .into(gameHolder.iconView);
        gameHolder.nameView.setText(item.getName());
        gameHolder.descView.setText(item.getVendor());
        int downloadStatus = DownloadManager.getInstance(Launcher.getInstance()).getAppStatus(item);
        // status 3: download in progress, shown as a progress view
        if (downloadStatus != 3) {
          gameHolder.progressView.setVisibility(View.GONE);
          gameHolder.downloadButton.setVisibility(View.VISIBLE);
          gameHolder.downloadButton.setButtonStatus(downloadStatus);
        } else {
          gameHolder.progressView.setVisibility(View.VISIBLE);
          gameHolder.downloadButton.setVisibility(View.GONE);
          gameHolder.progressView.setProcess(DownloadManager.getInstance(Launcher.getInstance())
              .getAppProgress(item.getPackageName()));
        }
        gameHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // At click time this reads whatever entry sits at the index captured during binding,
            // not the item object that was bound.
            AppBean.AppInfo item = apps.get(itemPosition);
            int status = gameHolder.downloadButton.getStatus();
            // Status 4 starts a download, 6 launches the installed package, and 1 is passed to
            // AdUtils.handleAdClick with the index. Any other status does nothing.
            switch (status) {
              case 4:
                DownloadManager.getInstance(Launcher.getInstance()).startDownload(item, pageTag);
                break;
              case 6:
                PackageUtils.launchApp(Launcher.getInstance(),
                    item.getPackageName());
                break;
              case 1:
                AdUtils.handleAdClick(item, pageTag, itemPosition, false);
                break;
              default:
                break;
            }
          }
        });

        gameHolder.progressView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            AppBean.AppInfo item = apps.get(itemPosition);
            DownloadManager.getInstance(Launcher.getInstance())
                .pauseTask(item.getPackageName());
            // Only the progress view is hidden here. The download button's visibility is not
            // changed until the row is bound again.
            gameHolder.progressView.setVisibility(View.GONE);
          }
        });
      } else {
        int status = DownloadManager.getInstance(Launcher.getInstance()).getAppStatus(apps.get(position));
        if (status != 3) {
          gameHolder.progressView.setVisibility(View.GONE);
          gameHolder.downloadButton.setVisibility(View.VISIBLE);
          gameHolder.downloadButton.setButtonStatus(status);
        } else {
          gameHolder.progressView.setVisibility(View.VISIBLE);
          gameHolder.downloadButton.setVisibility(View.GONE);
          gameHolder.progressView.setProcess(DownloadManager.getInstance(Launcher.getInstance())
              .getAppProgress(apps.get(position).getPackageName()));
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDownloadEvent(final DownloadMessageEvent fragmentEvent) {
    // ThreadMode.MAIN delivers the event on the main thread, where notifyItemChanged must run.
    // Only packages that have been bound at least once can match.
    Set<Map.Entry<String, Integer>> set = positionByPackage.entrySet();
    for (Map.Entry<String, Integer> entry : set) {
      if (fragmentEvent.getPackageName().equals(entry.getKey())) {
        notifyItemChanged(entry.getValue(), "progress");
      }
    }
  }

}
