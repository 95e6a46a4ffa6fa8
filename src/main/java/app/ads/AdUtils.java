/*
 * Turns ad and app-entry clicks and impressions into tracking reports sent through
 * MarketApi.reportHeader. On clicks it also picks what to open: a download through
 * DownloadManager, a market page, a web URL or an app link. The route depends on the entry's type
 * or the form of its download URL (empty, "google:"/"googles:", http(s), ending ".apk"), and on
 * the process-wide flag LauncherApplication.isOverseas. With that flag set, the two ad-click
 * handlers build an AdInfo holding a fresh click id, stamp a source name on it, and store it in
 * the shared Launcher.adClickStats map. The simple report helpers send a null position id or
 * package name as "-1".
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.point.PointEventUtils;

import config.AppConfig;
import app.launcher.MarketIntentLauncher;
import app.launcher.PackageUtils;
import app.network.MarketApi;

/**
 * Has only static members; being abstract it cannot be created with new, though nothing stops a
 * subclass.
 */
public abstract class AdUtils {
    /**
     * Sends a click header with the fixed code "19" and the source label "applovin". The position
     * is sent as its decimal string, so 3 becomes "3". Each call asks UrlLauncher.createClickId
     * for a new click id.
     */
    public static void reportApplovinClick(String positionId, String pkg, String path, int position) {
        // A null here becomes "-1", the same placeholder used for the unused fields, so neither
        // slot in the header is ever null.
        if (positionId == null) {
            positionId = "-1";
        }
        if (pkg == null) {
            pkg = "-1";
        }
        MarketApi.reportHeader(
                PointEventUtils.getClickHeader(path, "19", positionId,
                        pkg, "-1", "applovin",
                        String.valueOf(position), UrlLauncher.createClickId()
                )
        );
    }

    /**
     * Same shape as reportApplovinClick, but it builds a show header through getShowHeaderFrom,
     * which takes no click id and no code argument.
     */
    public static void reportApplovinShow(String positionId, String pkg, String path, int position) {
        if (positionId == null) {
            positionId = "-1";
        }
        if (pkg == null) {
            pkg = "-1";
        }
        MarketApi.reportHeader(
                PointEventUtils.getShowHeaderFrom(path, positionId,
                        pkg, "-1", "applovin",
                        String.valueOf(position)
                )
        );
    }

    /**
     * Generic click report in which keyword fills the slot that the ad helpers fill with a network
     * label. Every other field is "-1", and a new click id is attached. Unlike the ad helpers,
     * nothing here replaces a null argument.
     */
    public static void reportClickEvent(final String path, String keyword) {
        MarketApi.reportHeader(
                PointEventUtils.getClickHeader(path, "19", "-1",
                        "-1", "-1", keyword,
                        "-1", UrlLauncher.createClickId()
                )
        );
    }

    /**
     * Identical to reportApplovinClick apart from the source label "admob".
     */
    public static void reportAdmobClick(String positionId, String pkg, String path, int position) {
        if (positionId == null) {
            positionId = "-1";
        }
        if (pkg == null) {
            pkg = "-1";
        }
        MarketApi.reportHeader(
                PointEventUtils.getClickHeader(path, "19", positionId,
                        pkg, "-1", "admob",
                        String.valueOf(position), UrlLauncher.createClickId()
                )
        );
    }

    /**
     * Identical to reportApplovinShow apart from the source label "admob".
     */
    public static void reportAdmobShow(String positionId, String pkg, String path, int position) {
        if (positionId == null) {
            positionId = "-1";
        }
        if (pkg == null) {
            pkg = "-1";
        }
        MarketApi.reportHeader(
                PointEventUtils.getShowHeaderFrom(path, positionId,
                        pkg, "-1", "admob",
                        String.valueOf(position)
                )
        );
    }

    /**
     * Only referrer and keyword vary, and both pass through as given, null included. The four
     * other fields are "-1".
     */
    public static void reportShowEvent(String referrer, String keyword) {
        MarketApi.reportHeader(
                PointEventUtils.getShowHeaderFrom(referrer, "-1", "-1", "-1", keyword, "-1")
        );
    }


    /**
     * Dispatches a click on an app entry by its type. When LauncherApplication.isOverseas is set, only
     * "activity" and "activityEx" do anything. A null or empty link becomes "", so the prefix
     * checks below never see null. An unknown type does nothing.
     */
    public static void handleAppClick(AppBean.AppInfo appInfo, String referReid) {
        // Read once, so every case sees the same value for the whole call.
        boolean isLite = LauncherApplication.isOverseas;
        String link;
        String target;
        // TextUtils.isEmpty is true for both null and "", so either one leaves link as "".
        if (TextUtils.isEmpty(appInfo.getLinkUrl())) {
            link = "";
        } else {
            link = appInfo.getLinkUrl();
        }

        switch (appInfo.getType()) {
            // Reports with code "6" before starting the download, so the report is sent even if
            // the download fails to start.
            case "detail": {

                if (!isLite) {
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referReid, "6", appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), "0"
                            )
                    );
                    DownloadManager.getInstance(Launcher.getInstance()).startDownload(appInfo, referReid);
                }
                break;
            }
            // Opens the detail screen first and reports afterwards with the same code "20" that it
            // passes to the opener.
            case "book": {
                if (!isLite) {
                    MarketIntentLauncher.openAppDetailFromInfo(
                            Launcher.getInstance(), appInfo, referReid, "20"
                    );
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referReid, "20", appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), "0"
                            )
                    );
                }
                break;
            }
            case "draw": {
                if (!isLite) {
                    // String.replace removes every "draw:", not only the leading one:
                    // "draw:a?draw:b" becomes "a?b".
                    if (link.startsWith("draw:")) {
                        target = link.replace("draw:", "");
                    } else {
                        target = link;
                    }
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referReid, "32", appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), "0"
                            )
                    );
                    MarketIntentLauncher.openAppDetailWithValue(
                            Launcher.getInstance(), appInfo, referReid, "32", target
                    );
                }
                break;
            }
            case "link": {
                if (!isLite) {
                    // Same rule as "draw": "link:abc" becomes "abc", a link without the prefix is
                    // used whole, and "" stays "".
                    if (link.startsWith("link:")) {
                        target = link.replace("link:", "");
                    } else {
                        target = link;
                    }
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referReid, "31", appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), "0"
                            )
                    );
                    MarketIntentLauncher.openMarketPage(Launcher.getInstance(), target);
                }
                break;
            }
            // The link is used whole, with no prefix stripping. It also goes in the report's last
            // field, where the other cases send "0".
            case "webview":
                if (!isLite) {
                    target = link;
                    MarketIntentLauncher.openMarketWebPage(Launcher.getInstance(), target);
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referReid, "33", appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), target
                            )
                    );
                }
                break;
            case "activity":
            case "activityEx": {
                target = link;
                // Any link not starting with "http" is dropped silently, with no report. This
                // includes the "" from an empty link. The check runs regardless of
                // LauncherApplication.isOverseas.
                if (!target.startsWith("http")) {
                    break;
                }
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referReid, "29", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(), "0"
                        )
                );
                // The type string is passed through unchanged, so it is "activity" or
                // "activityEx".
                MarketIntentLauncher.openLink(Launcher.getInstance(), target, appInfo.getType());
                break;
            }
        }
    }

    /**
     * Handle the clicking of i18n ad info.
     *
     * @param appInfo         AppInfo of the clicked ad.
     * @param referrer        Refer where the click comes from.
     * @param async           If true, an ad url package is opened after a 2s delay on a background thread.
     */
    public static void handleAdClick(final AppBean.AppInfo appInfo, final String referrer, final int position, boolean async) {
        // When LauncherApplication.isOverseas is set, an AdInfo is built from the click data. The url field
        // holds the click id and iconUrl holds the referrer. Every later adInfo dereference sits
        // under the same flag, so adInfo is non-null exactly when it is used.
        AdInfo adInfo = null;
        // The flag is read again at each use below and not cached. The adInfo null-safety noted
        // above relies on the flag keeping the same value for the whole call.
        if (LauncherApplication.isOverseas) {
            adInfo = new AdInfo();
            adInfo.setUrl(UrlLauncher.createClickId());
            adInfo.setTitle(appInfo.getName());
            adInfo.setPlacementId(appInfo.getId());
            adInfo.setBody(String.valueOf(position));
            adInfo.setIconUrl(referrer);
        }
        // Branch order matters. A system APK with a URL downloads at once and returns early. This
        // skips the bookkeeping in Launcher.adClickStats at the end.
        if (!TextUtils.isEmpty(appInfo.getDownloadUrl()) && appInfo.isSystemAPK) {
            // setFrom overwrites the entry's source field, so this report and any later reader of
            // appInfo see "i18n-apk".
            if (LauncherApplication.isOverseas) {
                appInfo.setFrom("i18n-apk");
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "6", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(),
                                String.valueOf(position), adInfo.getUrl()
                        )
                );
                adInfo.setSourceName("i18n-apk");
                adInfo.setPackageName(appInfo.getPackageName());
            } else {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "6", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(),
                                String.valueOf(position)
                        )
                );
            }

            // Runs for both flag states. Before it, the overseas path gives adInfo its names, but
            // the early return below means adInfo is never stored.
            DownloadManager.getInstance(Launcher.getInstance()).startDownload(appInfo, referrer);
            return;
        } else if (appInfo.getDownloadUrl() == null ||
                TextUtils.isEmpty(appInfo.getDownloadUrl())) {
            // This branch takes every null or empty download URL. That is why the branches after
            // it can call startsWith and endsWith on getDownloadUrl() without a null check.
            if (LauncherApplication.isOverseas) {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "19", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), "i18n-gp",
                                String.valueOf(position), adInfo.getUrl()
                        )
                );
                adInfo.setSourceName("i18n-gp");
                adInfo.setPackageName(appInfo.getPackageName());
            } else {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "19", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), "i18n-gp",
                                String.valueOf(position)
                        )
                );
            }
            Uri uri = Uri.parse("market://details?id=" + appInfo.getPackageName());
            final Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            MarketIntentLauncher.startActivitySafely(Launcher.getInstance(), marketIntent);
        } else if (PackageUtils.isAdUrlPackage(appInfo.getPackageName())) {
            // Ordering differs by mode. In the async path, the open and the report both happen on
            // the new thread after the delay. In the sync path, the report comes before the open.
            if (async) {
                // The anonymous Runnable can capture only effectively final locals. adInfo is
                // reassigned above, so it needs this final copy.
                final AdInfo finalAdInfo = adInfo;
                // The source and package name are set here, before the thread starts, so the final
                // put into Launcher.adClickStats on the caller's thread uses them as its key.
                if (LauncherApplication.isOverseas) {
                    finalAdInfo.setSourceName("i18n-ad");
                    // For ad URL packages, the from field, not getPackageName(), serves as the
                    // package name. The reports below put it in the package slot too.
                    finalAdInfo.setPackageName(appInfo.getFrom());
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // delay 2s to open app
                        SystemClock.sleep(2000);
                        UrlLauncher.openAppLink(Launcher.getInstance(), appInfo, false, finalAdInfo);
                        // The flag is read again here, on another thread and 2 s later.
                        if (LauncherApplication.isOverseas) {
                            MarketApi.reportHeader(
                                    PointEventUtils.getClickHeader(
                                            referrer, "19", appInfo.getName(),
                                            appInfo.getFrom(), appInfo.getId(), "i18n-ad",
                                            String.valueOf(position), finalAdInfo.getUrl()
                                    )
                            );
                        } else {
                            MarketApi.reportHeader(
                                    PointEventUtils.getClickHeader(
                                            referrer, "19", appInfo.getName(),
                                            appInfo.getFrom(), appInfo.getId(), "i18n-ad",
                                            String.valueOf(position)
                                    )
                            );
                        }
                    }
                }).start();
            } else {
                // open app from url
                if (LauncherApplication.isOverseas) {
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referrer, "19", appInfo.getName(),
                                    appInfo.getFrom(), appInfo.getId(), "i18n-ad",
                                    String.valueOf(position), adInfo.getUrl()
                            )
                    );
                    adInfo.setSourceName("i18n-ad");
                    adInfo.setPackageName(appInfo.getFrom());
                } else {
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referrer, "19", appInfo.getName(),
                                    appInfo.getFrom(), appInfo.getId(), "i18n-ad",
                                    String.valueOf(position)
                            )
                    );
                }
                // Runs on the caller's thread, after the report and after adInfo's names are set.
                UrlLauncher.openAppLink(Launcher.getInstance(), appInfo, false, adInfo);
            }
        } else if (!appInfo.getDownloadUrl().startsWith("http:")
                && !appInfo.getDownloadUrl().startsWith("https")) {
            // other schemes: nothing to open
        } else if (appInfo.getDownloadUrl().endsWith(".apk")
                || !LauncherApplication.isOverseas) {
            if (LauncherApplication.isOverseas) {
                appInfo.setFrom("i18n-apk");
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "6", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(),
                                String.valueOf(position), adInfo.getUrl()
                        )
                );
                adInfo.setSourceName("i18n-apk");
                adInfo.setPackageName(appInfo.getPackageName());
            } else {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "6", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(),
                                String.valueOf(position)
                        )
                );
            }

            // Runs in both flag states once the report is sent. There is no early return here, so
            // the AdInfo is still recorded below.
            DownloadManager.getInstance(Launcher.getInstance()).startDownload(appInfo, referrer);
        } else {
            // Reached only with the flag set and a non-.apk http(s) URL. Unlike the other
            // branches, it opens the URL before reporting, with code "5".
            UrlLauncher.openUrlInNewTask(Launcher.getInstance(), appInfo.getDownloadUrl());
            if (LauncherApplication.isOverseas) {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "5", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), "i18n-ad",
                                String.valueOf(position), adInfo.getUrl()
                        )
                );
                adInfo.setSourceName("i18n-ad");
                adInfo.setPackageName(appInfo.getPackageName());
            } else {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "5", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), "i18n-ad",
                                String.valueOf(position)
                        )
                );
            }
        }
        // Launcher.adClickStats is keyed by package name, falling back to the source name. A later click on
        // the same key replaces the earlier entry.
        if (LauncherApplication.isOverseas) {
            Launcher.adClickStats.put(TextUtils.isEmpty(adInfo.getPackageName()) ? adInfo.getSourceName() : adInfo.getPackageName(), adInfo);
        }
    }

    /**
     * Routes by download URL form alone. An empty URL opens the market. A "google:"/"googles:" URL
     * is rewritten and opened as an app link. A non-.apk http(s) URL opens in a new task. An .apk
     * downloads only when its package is not installed. There is no system-APK branch and no early
     * return. With the flag set, every path ends by storing adInfo, including those that open
     * nothing.
     */
    public static void handleAdDownloadClick(final AppBean.AppInfo appInfo, final String referrer, final int position, boolean async) {
        // Built exactly as in handleAdClick: url carries a new click id, and iconUrl carries the
        // referrer.
        AdInfo adInfo = null;
        if (LauncherApplication.isOverseas) {
            adInfo = new AdInfo();
            adInfo.setUrl(UrlLauncher.createClickId());
            adInfo.setTitle(appInfo.getName());
            adInfo.setPlacementId(appInfo.getId());
            adInfo.setBody(String.valueOf(position));
            adInfo.setIconUrl(referrer);
        }
        if (appInfo.getDownloadUrl() == null ||
                TextUtils.isEmpty(appInfo.getDownloadUrl())) {
            if (LauncherApplication.isOverseas) {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "19", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), "i18n-gp",
                                String.valueOf(position), adInfo.getUrl()
                        )
                );
                adInfo.setSourceName("i18n-gp");
                adInfo.setPackageName(appInfo.getPackageName());
            } else {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "19", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), "i18n-gp",
                                String.valueOf(position)
                        )
                );
            }
            // async is passed straight to openMarket. Here it adds no delay or thread of its own.
            UrlLauncher.openMarket(Launcher.getInstance(), appInfo.getPackageName(), async);
        } else if (appInfo.getDownloadUrl().startsWith("google:")
                || appInfo.getDownloadUrl().startsWith("googles:")) {
            // "google:" becomes "http:" and "googles:" becomes "https:".
            appInfo.setDownloadUrl(appInfo.getDownloadUrl().replaceFirst("google", "http"));
            if (LauncherApplication.isOverseas) {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "19", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), "i18n-ad",
                                String.valueOf(position), adInfo.getUrl()
                        )
                );
                adInfo.setSourceName("i18n-ad");
                adInfo.setPackageName(appInfo.getPackageName());
            } else {
                MarketApi.reportHeader(
                        PointEventUtils.getClickHeader(
                                referrer, "19", appInfo.getName(),
                                appInfo.getPackageName(), appInfo.getId(), "i18n-ad",
                                String.valueOf(position)
                        )
                );
            }
            UrlLauncher.openAppLink(Launcher.getInstance(), appInfo, async, adInfo);
        } else if (appInfo.getDownloadUrl().startsWith("http:") ||
                appInfo.getDownloadUrl().startsWith("https")) {
            // The "https" test above has no colon, and an http(s) URL ending ".apk" goes to the
            // else.
            if (!appInfo.getDownloadUrl().endsWith(".apk")) {
                // A plain alias. No thread follows, and finalAdInfo is null whenever the flag is
                // unset, just like adInfo.
                final AdInfo finalAdInfo = adInfo;
                UrlLauncher.openUrlInNewTask(Launcher.getInstance(), appInfo.getDownloadUrl());
                if (LauncherApplication.isOverseas) {
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referrer, "5", appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), "i18n-ad",
                                    String.valueOf(position), finalAdInfo.getUrl()
                            )
                    );
                    finalAdInfo.setSourceName("i18n-ad");
                    finalAdInfo.setPackageName(appInfo.getPackageName());
                } else {
                    MarketApi.reportHeader(
                            PointEventUtils.getClickHeader(
                                    referrer, "5", appInfo.getName(),
                                    appInfo.getPackageName(), appInfo.getId(), "i18n-ad",
                                    String.valueOf(position)
                            )
                    );
                }
            } else {
                // If the package is already installed, nothing is opened or reported. With the
                // flag set, adInfo is still stored below with no source or package name.
                if (!UrlLauncher.isPackageInstalled(appInfo.getPackageName(), Launcher.getInstance())) {
                    if (LauncherApplication.isOverseas) {
                        appInfo.setFrom("i18n-apk");
                        MarketApi.reportHeader(
                                PointEventUtils.getClickHeader(
                                        referrer, "6", appInfo.getName(),
                                        appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(),
                                        String.valueOf(position), adInfo.getUrl()
                                )
                        );
                        adInfo.setSourceName("i18n-apk");
                        adInfo.setPackageName(appInfo.getPackageName());
                    } else {
                        MarketApi.reportHeader(
                                PointEventUtils.getClickHeader(
                                        referrer, "6", appInfo.getName(),
                                        appInfo.getPackageName(), appInfo.getId(), appInfo.getFrom(),
                                        String.valueOf(position)
                                )
                        );
                    }

                    DownloadManager.getInstance(Launcher.getInstance()).startDownload(appInfo, referrer);
                }
            }
        }

        // Same keying as in handleAdClick: the package name, or the source name when that is
        // empty.
        if (LauncherApplication.isOverseas) {
            Launcher.adClickStats.put(TextUtils.isEmpty(adInfo.getPackageName()) ? adInfo.getSourceName() : adInfo.getPackageName(), adInfo);
        }
    }

    /**
     * Uses handleAdClick's branch order, with show headers instead of clicks, and only while
     * AppConfig.isEnabled(0) returns true. It has no system-APK branch, and a URL with any other
     * scheme sends nothing.
     */
    public static void reportAdShow(AppBean.AppInfo appInfo, String referrer, int position) {
        if (AppConfig.isEnabled(0)) {
            if (appInfo.getDownloadUrl() == null ||
                    TextUtils.isEmpty(appInfo.getDownloadUrl())) {
                MarketApi.reportHeader(
                        PointEventUtils.getShowHeaderFrom(
                                referrer, appInfo.getName(), appInfo.getPackageName(),
                                appInfo.getId(), "i18n-gp", String.valueOf(position)
                        )
                );
            } else if (PackageUtils.isAdUrlPackage(appInfo.getPackageName())) {
                // As on the click side, from fills the package slot for ad URL packages.
                MarketApi.reportHeader(
                        PointEventUtils.getShowHeaderFrom(
                                referrer, appInfo.getName(), appInfo.getFrom(), appInfo.getId(),
                                "i18n-ad", String.valueOf(position)
                        )
                );
            } else if (appInfo.getDownloadUrl().startsWith("http:") ||
                    appInfo.getDownloadUrl().startsWith("https")) {
                // When LauncherApplication.isOverseas is unset, every http(s) show uses appInfo.getFrom()
                // as the source.
                if (!appInfo.getDownloadUrl().endsWith(".apk") && LauncherApplication.isOverseas) {
                    MarketApi.reportHeader(
                            PointEventUtils.getShowHeaderFrom(
                                    referrer, appInfo.getName(), appInfo.getPackageName(),
                                    appInfo.getId(), "i18n-ad", String.valueOf(position)
                            )
                    );
                } else {
                    // This mutates appInfo just as the click handlers do, so an .apk entry shown
                    // with the flag set is later clicked with from already "i18n-apk".
                    if (LauncherApplication.isOverseas) {
                        appInfo.setFrom("i18n-apk");
                    }
                    MarketApi.reportHeader(
                            PointEventUtils.getShowHeaderFrom(
                                    referrer, appInfo.getName(), appInfo.getPackageName(),
                                    appInfo.getId(), appInfo.getFrom(), String.valueOf(position)
                            )
                    );
                }
            }
        }
    }

    /**
     * Matches reportAdShow except that the second branch tests for "google:"/"googles:" prefixes
     * in place of PackageUtils.isAdUrlPackage, which mirrors handleAdDownloadClick's routing. The
     * URL is not rewritten here.
     */
    public static void reportAdShowFiltered(AppBean.AppInfo appInfo, String referrer, int position) {
        if (AppConfig.isEnabled(0)) {
            if (appInfo.getDownloadUrl() == null ||
                    TextUtils.isEmpty(appInfo.getDownloadUrl())) {
                MarketApi.reportHeader(
                        PointEventUtils.getShowHeaderFrom(
                                referrer, appInfo.getName(), appInfo.getPackageName(),
                                appInfo.getId(), "i18n-gp", String.valueOf(position)
                        )
                );
            } else if (appInfo.getDownloadUrl().startsWith("google:") ||
                    appInfo.getDownloadUrl().startsWith("googles:")) {
                MarketApi.reportHeader(
                        PointEventUtils.getShowHeaderFrom(
                                referrer, appInfo.getName(), appInfo.getPackageName(),
                                appInfo.getId(), "i18n-ad", String.valueOf(position)
                        )
                );
            } else if (appInfo.getDownloadUrl().startsWith("http:") ||
                    appInfo.getDownloadUrl().startsWith("https")) {
                if (!appInfo.getDownloadUrl().endsWith(".apk") && LauncherApplication.isOverseas) {
                    MarketApi.reportHeader(
                            PointEventUtils.getShowHeaderFrom(
                                    referrer, appInfo.getName(), appInfo.getPackageName(),
                                    appInfo.getId(), "i18n-ad", String.valueOf(position)
                            )
                    );
                } else {
                    if (LauncherApplication.isOverseas) {
                        appInfo.setFrom("i18n-apk");
                    }
                    MarketApi.reportHeader(
                            PointEventUtils.getShowHeaderFrom(
                                    referrer, appInfo.getName(), appInfo.getPackageName(),
                                    appInfo.getId(), appInfo.getFrom(), String.valueOf(position)
                            )
                    );
                }
            }
        }
    }
}
