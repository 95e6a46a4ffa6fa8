/*
 * Shows a floating action menu beside a tapped launcher icon, with optional hover QR code,
 * uninstall, app-info and export actions. showPopup re-inflates the layout on every call, binds
 * the icon's ShortcutInfo from the view tag, hides rows by item kind and type, and places the
 * window above or below the icon. Hovering the QR row opens a second window and runs QrcodeTask,
 * which resolves the app's URL off the UI thread and renders a QR bitmap with the app icon drawn
 * over its centre. Click handlers run the chosen action and dismiss the menu. Export actions send
 * text commands to a host agent over sockets on worker threads. Uninstall paths register this
 * object on EventBus so onDownloadEvent can refresh the icon once the matching package event
 * arrives.
 */
package com.lorretra.launcher;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lorretra.download.event.DownloadMessageEvent;
import com.lorretra.launcher.download.DownloadManager;
import com.lorretra.launcher.point.PointEventUtils;

import app.vip.AccountManager2;
import app.ads.ArchiveAdReader;
import config.AppConfig;
import icons.IconHelper;
import app.elrenia.AppMarketHelper;
import app.network.MarketApi;
import app.launcher.PackageUtils;
import app.launcher.ShellUtils;
import app.launcher.SocketCommandManager;
import ui.ToastUtils;

import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds per-item state (anchorView, itemInfo, component, itemType) that showPopup rebinds, so
 * every action reads the icon most recently shown.
 */
public class FeaturePopup implements View.OnClickListener {
	
	private static String marketUrl = AppConfig.getBaseUrl() + "new_market/";
	private static String marketQueryUrl = AppConfig.getBaseUrl() + "new_market/?";
	private View featureView;
	private LinearLayout loadingLayout;
	private LinearLayout showQrcodeLayout;
	private LinearLayout qrcodeLayout;
	private LinearLayout featureLayout;
	private LinearLayout uninstallLayout;
	private LinearLayout infoLayout;
	private LinearLayout installLayout;
	private LinearLayout exportWindowsLayout;
	private ImageView loadingImg;
	private ImageView qrcodeImg;
	private TextView qrcodeText;
	private PopupWindow featurePopup;
	private Launcher launcher;
	private int unitPx;
	private int screenWidth;
	private int screenHeight;
	private int popupGap;   //popup窗口与工作区图标之间的间距
	private int popupMaxHeight;  // popup窗口的最大高度
	private View lineView1;
	private View lineView2;
	private View lineView4;
	private LinearLayout featureContainer;
	private QrcodeTask qrTask;  // 二维码生成任务
	private View anchorView;   //点击的图标的view对象
	private ComponentName component; // 当前点击的图标对应的表示   「packageName/className」
	/**
	 * Copied from appFlags and read two ways: as a category by equality (0, 1, 5, 6) and as a bit
	 * mask in onUninstallClicked, where bit 0 set means uninstallable.
	 */
	private int itemType;
	private IconHelper iconHelper;
	private PopupWindow qrPopup;
	private LinearLayout qrLoadingLayout;
	private LinearLayout qrShowLayout;
	private ImageView qrLoadingImg;
	private ImageView qrImg;
	private TextView qrText;
	/**
	 * Recomputed in initViews on every showPopup call.
	 */
	private boolean isSystemAppFlag;
	private ShortcutInfo itemInfo; // 当前点击的图标对应的信息
	/**
	 * These three flags mirror the export dialog's radio buttons and are reset each time the
	 * dialog opens, so earlier choices never carry over.
	 */
	private boolean exportComputerChecked = false;
	private boolean exportPhoneChecked = false;
	private boolean exportWindowsChecked = false;
	/**
	 * The context must be a Launcher or the cast throws ClassCastException; no views are built
	 * here, since showPopup inflates them on demand.
	 */
	public FeaturePopup(Context context){
		this.launcher = (Launcher) context;
	}
    /**
     * Builds "exportapk-" + package + "-" + encoded title, e.g. "exportapk-com.example.app-N" for
     * encoded title N, hands it to exportApkAsync on a worker thread, then reports the click.
     */
    private void exportToPc()
    {
      String str = ArchiveAdReader.encodeName(String.valueOf(this.itemInfo.title));
      exportApkAsync("exportapk-" + this.component.getPackageName() + "-" + str);
      MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-menu_sendto_pc", "-1", str, this.component.getPackageName(), "-1"));
    }
    
	/**
	 * Returns the top inset of the menu's current background, falling back to the up-arrow
	 * drawable when the container or its background is missing, and 0 when the drawable reports no
	 * padding. showQrcodePopup uses it to line the QR window up with the menu's content.
	 */
	private int getPopupPaddingTop()
	{
		Drawable background;
	    if (this.featureContainer != null)
	    {
	    	background = this.featureContainer.getBackground();
	    }
	    else
	    {
	      background = null;
	    }
	    Drawable drawable = background;
	    if (background == null){
	      drawable = this.launcher.getResources().getDrawable(R.drawable.feature_window_up_dark);
	    }
	    Rect padding = new Rect();
	    int padTop;
	    if (drawable.getPadding(padding)){
		      padTop = padding.top;
	    }else{
	    	padTop = 0;
	    }
	    return padTop;
	}

	private void dismissQrPopup(){
		// Cancelling the task first makes showQrcode skip its UI work through isCancelled, so it
		// never touches the views nulled below.
		if (qrTask != null) {
			qrTask.cancel(true);
			qrTask = null;
		}
		if ((qrPopup != null) && (qrPopup.isShowing())) {
			qrPopup.dismiss();
		}
		// Clearing every QR field lets the next showQrcodePopup inflate a fresh window; the method
		// is harmless to call when no QR window exists.
		qrPopup = null;
		qrLoadingLayout = null;
		qrShowLayout = null;
		qrLoadingImg = null;
		qrImg = null;
		qrText = null;
	}
	
	/**
	 * Runs on every showPopup, so grid unit and screen size follow the current configuration and
	 * initViews inflates a new layout whose rows start visible again.
	 */
	private void initDisplayMetrics() {
		unitPx = LauncherHolder.getInstance().getGridSettings().unit;
		DisplayMetrics dm = launcher.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		isLandscape();
		initViews();
		iconHelper = IconHelper.getInstance(Launcher.getInstance());
	}
	/**
	 * The view's tag must be a ShortcutInfo whose intent names a component, since every action
	 * later reads the package name from it.
	 */
	void bindItem(View view) {
		itemInfo = (ShortcutInfo) view.getTag();
		component = itemInfo.intent.getComponent();
		itemType = itemInfo.appFlags;
	}
	
    /**
     * Finds every row of the freshly inflated menu and wires its listeners; showPopup then hides
     * rows depending on the item.
     */
    private void initViews(){
        featureView = LayoutInflater.from(launcher).inflate(R.layout.feature_window_layout, null);
    	featureContainer = (LinearLayout) featureView.findViewById(R.id.feature_window_container);
		loadingLayout = (LinearLayout) featureView.findViewById(R.id.loading_layout);
		loadingImg = (ImageView) featureView.findViewById(R.id.loading_img);
		qrcodeImg = (ImageView) featureView.findViewById(R.id.qrcode_imgView);
		qrcodeText = (TextView) featureView.findViewById(R.id.qrcode_textView);
		showQrcodeLayout = (LinearLayout) featureView.findViewById(R.id.show_qrcode_layout);
		qrcodeLayout = (LinearLayout) featureView.findViewById(R.id.qrcode_layout);
		featureLayout = (LinearLayout) featureView.findViewById(R.id.feature_layout);
		uninstallLayout = (LinearLayout) featureView.findViewById(R.id.uninstall_layout);
		infoLayout = (LinearLayout) featureView.findViewById(R.id.info_layout);
        installLayout = (LinearLayout)this.featureView.findViewById(R.id.install_layout);
        exportWindowsLayout = (LinearLayout)this.featureView.findViewById(R.id.export_windows_layout);
		lineView1 = featureView.findViewById(R.id.lineView1);
		lineView2 = featureView.findViewById(R.id.lineView2);
		lineView4 = featureView.findViewById(R.id.lineView4);
		// Hover enter opens the QR window and hover exit closes it; returning true consumes every
		// hover event on that row.
		qrcodeLayout.setOnHoverListener(new View.OnHoverListener()
	    {
	      public boolean onHover(View paramAnonymousView, MotionEvent paramAnonymousMotionEvent)
	      {
	        switch (paramAnonymousMotionEvent.getAction()){
            case MotionEvent.ACTION_HOVER_EXIT:
              FeaturePopup.this.dismissQrPopup();
              
              break;
            case MotionEvent.ACTION_HOVER_ENTER:
              FeaturePopup.this.showQrcodePopup();
              break;
          }
	        return true;
	      }
	    });
	    uninstallLayout.setOnClickListener(this);
	    infoLayout.setOnClickListener(this);
        installLayout.setOnClickListener(this);
        exportWindowsLayout.setOnClickListener(this);
	    isSystemAppFlag = isSystemApp();
        // The install row, which opens the export dialog, is shown only when a channel id is
        // configured.
        String str = AppConfig.getChannelId();
        if (TextUtils.isEmpty(str))
        {
          this.installLayout.setVisibility(View.GONE);
        }
        else
        {
          this.installLayout.setVisibility(View.VISIBLE);
        }
        // Made visible for every item here; showPopup hides it again for every item except those
        // with type 1 and a kind other than 1007.
        this.exportWindowsLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Same pattern as exportToPc, but sends "import-" + package + "-" + encoded title as a raw
     * socket message through sendToPhone.
     */
    private void importFromPhone()
    {
      String str = ArchiveAdReader.encodeName(String.valueOf(this.itemInfo.title));
      sendToPhone("import-" + this.component.getPackageName() + "-" + str);
      MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-menu_sendto_phone", "-1", str, this.component.getPackageName(), "-1"));
    }

    private void openInfo()
    {
      this.launcher.showAppInfo(this.component);
    }
    
    /**
     * Custom uninstall confirmation used for uninstallable system-type items when root is
     * available.
     */
    private void showUninstallDialog()
    {
      View view = View.inflate(Launcher.getInstance(), R.layout.uninstall_dialog_layout, null);
      final AlertDialog dialog = new AlertDialog.Builder(Launcher.getInstance(), R.style.DialogTheme).create();
      // Shown before setContentView because an AlertDialog builds its own content when first
      // shown, which would replace a view set earlier.
      dialog.show();
      ImageView appIconImageView = (ImageView)view.findViewById(R.id.appIconImageView);
      ((TextView)view.findViewById(R.id.appNameTextView)).setText(this.itemInfo.title);
      appIconImageView.setImageBitmap(this.itemInfo.loadIcon(LauncherHolder.getInstance().getIconCache()));
      if (dialog.getWindow() != null){
        dialog.getWindow().setContentView(view);
      }
      dialog.getWindow().findViewById(R.id.cancelTextView).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          dialog.dismiss();
        }
      });
      dialog.getWindow().findViewById(R.id.confirmTextView).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          // Posting the package name lets subscribers, including this object once registered,
          // refresh the icon before the uninstall starts.
          DownloadMessageEvent localDownloadMessageEvent = new DownloadMessageEvent();
          localDownloadMessageEvent.setPackageName(component.getPackageName());
          EventBus.getDefault().post(localDownloadMessageEvent);
          dialog.dismiss();
          // The uninstall and the report run on a new thread so the dialog closes without waiting
          // for the package operation.
          new Thread(new Runnable(){
			public void run() {
				PackageUtils.uninstallPackage(component.getPackageName());
				MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-menu_uninstall", "-1", String.valueOf(itemInfo.title), component.getPackageName(), "官方"));
			}
          }).start();
        }
      });
    }
    
    /**
     * Offers send-to-PC and send-to-phone choices; the third option is hidden at this line.
     */
    private void showExportDialog()
    {
      exportComputerChecked = false;
  	  exportPhoneChecked = false;
  	  exportWindowsChecked = false;
      View view = View.inflate(Launcher.getInstance(), R.layout.choose_export_function_dialog, null);
      final AlertDialog dialog = new AlertDialog.Builder(Launcher.getInstance(), R.style.DialogTheme).create();
      dialog.show();
      RadioButton exportComputerRadioButton = (RadioButton)view.findViewById(R.id.exportComputerRadioButton);
      RadioButton exportPhoneRadioButton = (RadioButton)view.findViewById(R.id.exportPhoneRadioButton);
      RadioButton exportWindowsRadioButton = (RadioButton)view.findViewById(R.id.exportWindowsRadioButton);
      if (exportWindowsRadioButton!=null)
      	exportWindowsRadioButton.setVisibility(View.GONE);
      exportComputerRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				exportComputerChecked = arg1; 
			}
      });
      exportPhoneRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				exportPhoneChecked = arg1;
			}
        });
      exportWindowsRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				exportWindowsChecked = arg1;
			}
        });
      if (dialog.getWindow() != null){
        dialog.getWindow().setContentView(view);
      }
      dialog.getWindow().findViewById(R.id.cancelTextView).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          dialog.dismiss();
        }
      });
      dialog.getWindow().findViewById(R.id.confirmTextView).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          // Each checked choice runs after the dialog closes; if neither is checked, confirming
          // does nothing.
          dialog.dismiss();
          if (exportComputerChecked) {
            exportToPc();
          }
          if (exportPhoneChecked) {
            importFromPhone();
          }
       }
      });
    }
	
	/**
	 * Picks an uninstall path. Kind 1007 items and one fixed package prefix only refresh the icon
	 * and cancel the download task. With the system flag and root available, itemType above 1
	 * cancels the download and removes matching icons from the first workspace page, bit 0 clear
	 * shows a "cannot uninstall" toast, and bit 0 set opens the custom dialog. Every other case
	 * defers to Launcher.uninstallApp.
	 */
	private void onUninstallClicked() {
		boolean bool = ShellUtils.isRootAvailable();
		if ((itemInfo.kind == 1007) || (component.getPackageName().contains("com.lorretra.wechat.miniapp"))){
			iconHelper.refreshIcon(anchorView);
			launcher.getDownloadController().cancelTask(component.getPackageName());
		} else if ((isSystemAppFlag) && (bool)) {
			// The greater-than-1 test runs before the bit test, so itemType 3 takes this branch
			// even though bit 0 is set.
			if (itemType > 1) {
				iconHelper.refreshIcon(anchorView);
				DownloadManager.getInstance(Launcher.getInstance()).cancelTask(component.getPackageName());
				if (itemInfo.onWorkspace) {
					WorkspacePage localWorkspacePage = (WorkspacePage) ((CellLayout) Launcher.getInstance().workspace.getChildAt(0)).getChildAt(0);
					for (int i = 0; i < localWorkspacePage.getChildCount(); i++) {
						View localView = localWorkspacePage.getChildAt(i);
						if ((localView instanceof BubbleTextView)) {
							if (((ShortcutInfo) ((BubbleTextView) localView).getTag()).intent.getComponent().getPackageName()
									.equals(itemInfo.intent.getComponent().getPackageName()))
								localWorkspacePage.removeView(localView);
						} else if ((localView instanceof FolderIcon)) {
							((FolderIcon) localView).getFolderInfo().removeItem(itemInfo);
						}
					}
				}
			} else if ((itemType & 0x1) == 0) { // 不可卸载
				Toast.makeText(Launcher.getInstance(), R.string.uninstall_system_app_text, Toast.LENGTH_SHORT).show();
			} else if ((itemType & 0x1) != 0) {  // 可卸载
				// Registering before the uninstall lets onDownloadEvent catch the result; the
				// isRegistered guard is needed because EventBus throws if the same subscriber
				// registers twice.
				if (!EventBus.getDefault().isRegistered(this)) {
					EventBus.getDefault().register(this);
				}
				showUninstallDialog();
			}
		} else {
			if (!EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().register(this);
			launcher.uninstallApp(component, itemType);
		}
	}
	
	/**
	 * Returns null for a null or zero-size base, and the base unchanged when the icon is null or
	 * empty; otherwise it returns a copy with the icon drawn centred at one fifth of the base
	 * width, or null if drawing throws.
	 */
	private Bitmap overlayIcon(Bitmap bmp, Bitmap icon) {
		if (bmp == null) {
			return null;
		}
		if (icon == null) {
			return bmp;
		}
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int wIcon = icon.getWidth();
		int hIcon = icon.getHeight();
		if ((w == 0) || (h == 0)) {
			return null;
		}
		if ((wIcon == 0) || (hIcon == 0))
			return bmp;
		// Example: a 360 px wide QR with a 96 px icon gives scale 360 / 5 / 96 = 0.75, so the icon
		// is drawn 72 px wide.
		float scale = 1.0F * w / 5 / wIcon;
		Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cv = null;
		try {
			cv = new Canvas(newb);
			// 先将底图画到新图上，再在中间缩放画上图标
			cv.drawBitmap(bmp, 0, 0, null);
			// Scaling around the canvas centre keeps the centred icon position centred after the
			// scale is applied.
			cv.scale(scale, scale, w / 2, h / 2);
			cv.drawBitmap(icon, (w - wIcon) / 2, (h - hIcon) / 2, null);
			cv.save();
			cv.restore();
		} catch (Exception e) {
			e.getStackTrace();
			newb = null;
		}
		return newb;
	}

	/**
	 * Reports the click, saves the item's icon into the public Downloads directory under the
	 * encoded title, and only if that write succeeds sends "exportshortcut-" + package + "-" +
	 * name + "-" + class name over a socket. The save runs on the calling (UI) thread.
	 */
	void exportShortcut() {
		MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-menu_sendto_shortcut", "-1", String.valueOf(itemInfo.title), component.getPackageName(), "-1"));
		IconCache iconCache = LauncherHolder.getInstance().getIconCache();
		Bitmap bmp = itemInfo.loadIcon(iconCache);
		String name = ArchiveAdReader.encodeName(itemInfo.title.toString());
		// 将图标保存到下载目录
		boolean flag = ArchiveAdReader.saveBitmap(bmp, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(), name);
		if (flag) {
			sendToPhone("exportshortcut-" + component.getPackageName() + "-" + name + "-" + component.getClassName());
		} else {
			ToastUtils.show(Launcher.getInstance(), Launcher.getInstance().getString(R.string.xyf_export_to_computer_fail));
			return;
		}
	}

	public boolean isLandscape() {
		Configuration mConfiguration = launcher.getResources().getConfiguration();
		int ori = mConfiguration.orientation; //获取屏幕方向
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			return true;
		}
		return false;
	}
	
    /**
     * Reads ApplicationInfo flags bit 1 (FLAG_SYSTEM) for the launcher's own package, so the
     * result is the same for every icon; a missing package yields false.
     */
    public boolean isSystemApp() {
		PackageInfo sysInfo = null;
		try {
			sysInfo = Launcher.getInstance().getPackageManager().getPackageInfo(Launcher.getInstance().getPackageName(), 0);
			if ((sysInfo.applicationInfo.flags & 1) != 0) {
				return true;
			}
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
	
    /**
     * Tapping the same icon while its menu is open does nothing; a different icon closes the old
     * QR window and menu first. All sizes scale by unitPx / 72: at unitPx 144 the menu is 220 *
     * 144 / 72 = 440 px wide.
     */
    public void showPopup(View view) {
    	if ((featurePopup != null) && (featurePopup.isShowing())) {
    		if (anchorView == view) {
    			return;
    		}
			dismissQrPopup();   //还有二维码窗口显示，则先移除；
			featurePopup.dismiss();  // 还有featurePopup显示，也先移除;
			featurePopup = null;
			anchorView = null;
		}

		initDisplayMetrics();

		anchorView = view;
		bindItem(view); // anchorView 对应的item信息

		// Kind 1007 shows only the uninstall row, type 1 keeps every row from initViews, type 0
		// shows only info, and any other type shows only uninstall.
		if (itemInfo.kind == 1007) {
			featurePopup = new PopupWindow(featureView, 220 * unitPx / 72,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupGap = 50 * unitPx / 72;
			popupMaxHeight = 140 * unitPx / 72;
			qrcodeLayout.setVisibility(View.GONE);
			installLayout.setVisibility(View.GONE);
			exportWindowsLayout.setVisibility(View.GONE);
			uninstallLayout.setVisibility(View.VISIBLE);
			infoLayout.setVisibility(View.GONE);
			lineView1.setVisibility(View.GONE);
			lineView2.setVisibility(View.GONE);
			lineView4.setVisibility(View.GONE);
			View lineExport = featureView.findViewById(R.id.lineView_export_windows);
			lineExport.setVisibility(View.GONE);
		} else if (itemType == 1) {
			featurePopup = new PopupWindow(featureView, 220 * unitPx / 72, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			if (isLandscape()) {
				// Type 1 keeps the full row set and uses a larger gap and maximum height (280
				// units against 140).
				popupGap = 240 * unitPx / 72; // popup窗口与工作区图标之间的间距
			} else {
				popupGap = 200 * unitPx / 72; // popup窗口与工作区图标之间的间距
			}
			popupMaxHeight = 280 * unitPx / 72;

		} else if (itemType == 0) {
			featurePopup = new PopupWindow(featureView, 220 * unitPx / 72, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupGap = 50 * unitPx / 72; // popup窗口与工作区图标之间的间距
			popupMaxHeight = 140 * unitPx / 72;
			qrcodeLayout.setVisibility(View.GONE);
			installLayout.setVisibility(View.GONE);
			exportWindowsLayout.setVisibility(View.GONE);
			uninstallLayout.setVisibility(View.GONE);
			lineView1.setVisibility(View.GONE);
			lineView2.setVisibility(View.GONE);
			lineView4.setVisibility(View.GONE);
			View lineExport = featureView.findViewById(R.id.lineView_export_windows);
			lineExport.setVisibility(View.GONE);

		} else {
			featurePopup = new PopupWindow(featureView, 220 * unitPx / 72, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupGap = 50 * unitPx / 72; // popup窗口与工作区图标之间的间距
			popupMaxHeight = 140 * unitPx / 72;
			qrcodeLayout.setVisibility(View.GONE);
			installLayout.setVisibility(View.GONE);
			exportWindowsLayout.setVisibility(View.GONE);
			infoLayout.setVisibility(View.GONE);
			lineView1.setVisibility(View.GONE);
			lineView2.setVisibility(View.GONE);
			lineView4.setVisibility(View.GONE);
			View lineExport = featureView.findViewById(R.id.lineView_export_windows);
			lineExport.setVisibility(View.GONE);
		}
		int[] pos = new int[2];
		view.getLocationInWindow(pos);
		int x, y;
		// Chooses above when the icon's bottom plus the maximum menu height would pass the screen
		// bottom. Example: top 1800, height 120, max 140 on a 2000 px screen gives 2060 > 2000, so
		// y = 1800 - popupGap.
		if (pos[1] + view.getHeight() + popupMaxHeight > screenHeight) {
			// 下方空间不足，popup位于工作区图标上方窗口
			featureContainer.setBackgroundResource(R.drawable.feature_window_down_dark);
			// Centres the menu on the icon horizontally: left 100, icon width 120 and menu width
			// 220 give x = 100 + 60 - 110 = 50.
			x = pos[0] + (view.getWidth() / 2 - featurePopup.getWidth() / 2);
			y = pos[1] - popupGap;
		} else {
			// popup位于工作区图标下方窗口
			x = pos[0] + (view.getWidth() / 2 - featurePopup.getWidth() / 2);
			y = pos[1] + view.getHeight() / 2;
		}
	    // A non-null background drawable is what lets setOutsideTouchable dismiss the menu on
	    // older Android versions.
	    featurePopup.setBackgroundDrawable(new BitmapDrawable());
	    featurePopup.setOutsideTouchable(true);
	    featurePopup.setFocusable(true);
	    featurePopup.setTouchable(true);
		featurePopup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
    	return;
    }

	/**
	 * Dispatches by row id. Every action dismisses the menu afterwards except uninstall on a type
	 * 5 item, which only shows a "please wait" toast.
	 */
	public void onClick(View paramView) {
		int i = paramView.getId();
        if (i == R.id.export_windows_layout)
        {
          exportShortcut();
          this.featurePopup.dismiss();
        }else{
	        if (i == R.id.install_layout){
	          showExportDialog();
	          this.featurePopup.dismiss();
	          return;
	        }
	        if (i == R.id.info_layout){
	          openInfo();
	          this.featurePopup.dismiss();
	          return;
	        }
	        if (i == R.id.uninstall_layout){
	          if (this.itemType == 5){
	            ToastUtils.show(paramView.getContext(), paramView.getContext().getString(R.string.drag_install_please_wait));
	          }else if (this.itemType == 6){
	            // Type 6 items need a signed-in account; otherwise a login is requested with the
	            // title, or "" when the title is null, and nothing is uninstalled.
	            if (AccountManager2.isLoggedIn())
	            {
	              onUninstallClicked();
	              this.featurePopup.dismiss();
	              return;
	            }
	            CharSequence localCharSequence = this.itemInfo.title;
	            String str = "";
	            if (localCharSequence != null) {
	              str = this.itemInfo.title.toString();
	            }
	            AccountManager2.requestLogin(str);
	            this.featurePopup.dismiss();
	            return;
	          }else{
	              onUninstallClicked();
	              this.featurePopup.dismiss();
	          }
	        }
        }
	}
	
	/**
	 * Runs on the main thread. Events whose source is "market" are ignored. A match compares
	 * against the component of the most recently bound item, refreshes the anchor icon if one is
	 * still set, and unregisters, so each registration handles one matching event.
	 */
	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onDownloadEvent(final DownloadMessageEvent message){
		if (!TextUtils.isEmpty(message.getSource()) && message.getSource().equals("market")) {
			return;
		}
		if (message.getPackageName().equals(component.getPackageName())) {
			if (anchorView != null) {
				iconHelper.refreshIcon(anchorView);
			}
			EventBus.getDefault().unregister(this);
		}
	}
	
	/**
	 * Background QR builder: doInBackground resolves the package's URL and encodes it, and
	 * onPostExecute shows it in the hover window.
	 */
	private class QrcodeTask extends AsyncTask<String, Bitmap, Bitmap> {
		private Animation loadingAnim;

		protected Bitmap createQrInBackground(String[] arrayOfString) {
			Bitmap localBitmap = null;
			String localObject = AppMarketHelper.getAppUrl(arrayOfString[0]);
			// An empty URL yields a null bitmap, which showQrcode turns into a failure toast.
			if (!TextUtils.isEmpty(localObject)) {
				localBitmap = createQrBitmap(localObject, 180 * unitPx / 72);
			}
			return localBitmap;
		}

		protected void showQrcode(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			// The result is dropped if the task was cancelled or the hover window has closed
			// meanwhile, since its views may already be nulled.
			if ((!isCancelled()) && (qrPopup != null) && (qrPopup.isShowing())) {
				if (bitmap != null) {
					qrLoadingLayout.setVisibility(View.GONE);
					qrShowLayout.setVisibility(View.VISIBLE);
					qrText.setText(R.string.xyaz_window_phone_title);
					int size = 180 * unitPx / 72;
					qrImg.getLayoutParams().width = size;
					qrImg.getLayoutParams().height = size;
					qrImg.setImageBitmap(bitmap);
				} else {
					Toast.makeText(launcher, R.string.xyaz_window_qrcode_failed, Toast.LENGTH_SHORT).show();
					dismissQrPopup();
				}
			}
		}

		@Override
		protected Bitmap doInBackground(String... arrayOfString) {
			return createQrInBackground(arrayOfString);
		}

		@Override
		protected void onPostExecute(Bitmap paramBitmap) {
			showQrcode(paramBitmap);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (qrLoadingImg == null) {
				return;
			}
			if (loadingAnim == null) {
				loadingAnim = AnimationUtils.loadAnimation(launcher, R.anim.xysc_loading_animation);
			}
			qrLoadingImg.setAnimation(loadingAnim);
			loadingAnim.start();
		}

	}
	
	/**
	 * Does nothing if the QR window is already up, and shows a failure toast without a window when
	 * the QR channel is empty or starts with a fixed prefix. Size: width 220 units, height 180 +
	 * 28 + 16 = 224 units, so 220 x 224 px at unitPx 72.
	 */
	private void showQrcodePopup() {
    	if ((qrPopup != null) && (qrPopup.isShowing())) { // 如果二维码位于显示状态，则直接退出
			return;
		}
		String strKeyword = AppConfig.getQrChannel();
		if ((TextUtils.isEmpty(strKeyword)) || ((!TextUtils.isEmpty(strKeyword)) && (strKeyword.startsWith("cd5e")))) {
			Toast.makeText(launcher, R.string.xyaz_window_qrcode_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		int width, height;
		int df = 72;
		width = 220 * unitPx / df;
		height = 180 * unitPx / df;
		int gap = 16 * unitPx / df;      //  图像和提示信息之间的间距
		height += 28 * unitPx / df; // 提示信息的高度
		height += gap;

		View mView = LayoutInflater.from(launcher).inflate(R.layout.feature_qrcode_hover_layout, null);
		qrLoadingLayout = (LinearLayout) mView.findViewById(R.id.loading_layout);
		qrShowLayout = (LinearLayout) mView.findViewById(R.id.show_qrcode_layout);
		qrLoadingImg = (ImageView) mView.findViewById(R.id.loading_img);
		qrImg = (ImageView) mView.findViewById(R.id.qrcode_imgView);
		qrText = (TextView) mView.findViewById(R.id.qrcode_textView);
		qrLoadingLayout.getLayoutParams().height = height;
		qrLoadingLayout.setVisibility(View.VISIBLE);

		// Not touchable or focusable, so the window never takes input from the menu underneath and
		// hover stays on the menu's row.
		qrPopup = new PopupWindow(mView, width, height, false);

		qrPopup.setBackgroundDrawable(new BitmapDrawable());
		qrPopup.setOutsideTouchable(false);//点击外部是否消失
		qrPopup.setTouchable(false); //控制点击事件是否生效
	    qrPopup.setFocusable(false);
	    qrPopup.setClippingEnabled(false);

	    View rootView = launcher.getWindow().getDecorView();

	    // Without a window token the decor view is not attached and showAtLocation would fail, so
	    // the window is built but not shown.
	    if (rootView.getWindowToken() == null) {
	      return;
	    }
	    int[] root_location = new int[2]; // rootView左上角的位置（x,y）
	    rootView.getLocationOnScreen(root_location);
	    int[] location = new int[2]; // Feature_window_container的左上角的位置（x,y）
	    featureContainer.getLocationOnScreen(location);
	    int x = location[0] - root_location[0]; //获取从rootView的（0，0）位置起算，Feature_container左上角的相对坐标（x，y）
	    int y = location[1] - root_location[1];
	    int containWidth = featureContainer.getWidth();  //获取Feature_container的宽度
	    int spaceWidth = screenWidth - location[0] - containWidth; // 获取Feature_container同屏幕右边之间的空间
	    int gap_x = 4 * unitPx / df;   // 二维码窗口与FeatureWindow之间的间距
	    int padding_top = getPopupPaddingTop();
	    int xPop, yPop;
		// Goes on whichever side has more room, ties to the right. Example: screen 1920, menu left
		// 1500 and width 300 leave 120 px on the right, fewer than 1500 on the left, so it goes
		// left.
		if (spaceWidth >= location[0]) {
			// QR码窗口 位于FeatureWindow窗口的右侧
			xPop = x + containWidth + gap_x;
		} else {
			// QR码窗口位于FeatureWindow窗口左侧
			xPop = x - width - gap_x;
		}
		yPop = y + padding_top;  //QR窗口上沿与FeatureWindow背景的内边距上沿对齐
		
		int rootWidth = rootView.getWidth();
		int rootHeight = rootView.getHeight();
		// Clamps the window inside the root view: a right edge past rootWidth is pulled back to
		// rootWidth - width.
		if (xPop < 0) {
			xPop = 0;
		}
		if (xPop + width > rootWidth) {
			xPop = rootWidth - width;
		}
		if (yPop < 0) {
			yPop = 0;
		}
		if (yPop + height > rootHeight) {
			yPop = rootHeight - height;
		}
		qrPopup.showAtLocation(rootView, Gravity.NO_GRAVITY, xPop, yPop);

		// Any earlier task is cancelled so a late result cannot fill the new window.
		if (qrTask != null) {
			qrTask.cancel(true);
		}
		qrTask = new QrcodeTask();
		qrTask.execute(component.getPackageName());

		MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-menu_qr", "-1", String.valueOf(itemInfo.title),
				component.getPackageName(), "官方"));
	}

	/**
	 * Closes both windows; anchorView is cleared only if the menu was showing, so a later
	 * showPopup for the same view reopens it.
	 */
	public void hidePopup() {
		dismissQrPopup();
		if ((featurePopup != null) && (featurePopup.isShowing())) {
			featurePopup.dismiss();
			anchorView = null;
		}
	}

	/**
	 * Socket work runs on a new thread because Android forbids network I/O on the main thread.
	 */
	private void sendToPhone(String path) {
		new Thread(new Runnable() {
			public void run() {
				sendDataSocket(path);
			}
		}).start();
	}

	/**
	 * Sends the command on a worker thread and posts the reply to the main handler. Null shows
	 * "exporting, wait", a reply containing "failed" shows failure (checked first, so a reply with
	 * both words counts as failed), "success" shows success, and any other reply shows nothing.
	 */
	private void exportApkAsync(String exportPath_){
		new Thread(new Runnable() {
			public void run() {
				String re = SocketCommandManager.sendCommand(exportPath_, component.getPackageName());
				Launcher.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						if (re == null) {
							Toast.makeText(launcher, R.string.exporting_wait, 0).show();
						} else if (re.contains("failed")){
							Toast.makeText(launcher, R.string.export_faild, 0).show();
						} else if (re.contains("success")){
							Toast.makeText(launcher, R.string.exporting_success, 0).show();
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * Only called from the worker thread started by sendToPhone; a new connection is opened for
	 * each command.
	 */
	private void sendDataSocket(String command) {
		Socket client;
		try {
			// Sends the command as raw bytes in the platform charset to the host agent (a setting:
			// 127.0.0.1, port 21505), with no length prefix. Closing the socket ends the message.
			// Failures are only logged.
			client = new Socket(AppConfig.getHostAgentHost(), AppConfig.getHostAgentPort());
			DataOutputStream out = new DataOutputStream(client.getOutputStream());
			out.write(command.getBytes());
			client.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * Encodes the URL as a square QR of imgSize px in UTF-8, trims the white margin, and paints
	 * set modules opaque black. Other pixels stay 0, which in ARGB_8888 is fully transparent
	 * rather than white. The trimmed bitmap is smaller than imgSize, and the current item's icon
	 * is drawn over its centre.
	 */
	public Bitmap createQrBitmap(String url, int imgSize) {
    	Bitmap newBitmap = null;
    	Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
    	hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 字符转码格式设置
    	// The highest level (H, 30%) reads through the icon drawn over the centre.
    	hst.put(EncodeHintType.ERROR_CORRECTION, "H");
    		
    	/** 2.生成BitMatrix(位矩阵)对象 */
    	BitMatrix matrix = null;
    	try {
    		matrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, imgSize, imgSize, hst);
    	} catch (WriterException e) {
    		e.printStackTrace();
    		matrix = null;
    	}
    	matrix = trimMatrix(matrix);
    	/** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
    	int width = matrix.getWidth();
    	int height = matrix.getHeight();
    	int[] pixels = new int[width * height];
    	for (int y = 0; y < height; y++) {
    		for (int x = 0; x < width; x++) {
    			if (matrix.get(x, y)) {
    				pixels[y * width + x] = 0xff000000;
    			}
    		}
    	}
    	/** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
    	newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    	newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    	IconCache iconCache = LauncherHolder.getInstance().getIconCache();
    	Bitmap bmpOverlayer = itemInfo.loadIcon(iconCache);
    	newBitmap = overlayIcon(newBitmap, bmpOverlayer);
		return newBitmap;
	}
	
	/**
	 * Copies the bits inside getEnclosingRectangle (left, top, width, height) into a new matrix
	 * whose origin is the rectangle's top-left corner, and sizes it as that width and height plus
	 * one.
	 */
	private static BitMatrix trimMatrix(BitMatrix codeMatrix) 
	{ 
	  int[] rect = codeMatrix.getEnclosingRectangle(); 
	  int resWidth = rect[2] + 1; 
	  int resHeight = rect[3] + 1; 
	  BitMatrix resMatrix = new BitMatrix(resWidth, resHeight); 
	  resMatrix.clear(); 
	  for (int i = 0; i < resWidth; i++) { 
	    for (int j = 0; j < resHeight; j++){ 
	      if (codeMatrix.get(rect[0] + i, rect[1] + j)) 
	        resMatrix.set(i, j); 
	    } 
	  } 
	  return resMatrix; 
	}
}
