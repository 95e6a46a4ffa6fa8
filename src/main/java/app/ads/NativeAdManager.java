/*
 * Runs the app's native ads through one shared instance. initialize starts the ads SDK and builds
 * a popup loader and a today's-choice loader; once the SDK is ready, user consent is checked, and
 * loading starts either at once or after the consent form is dismissed. A load waits on a
 * background thread for the launcher ad manager, then requests five today's-choice ads and one
 * popup ad on the main thread. Today's-choice ads are checked, deduplicated by headline and
 * forwarded to TodayChoiceAds, with null for each rejected or failed one; popup ads are checked,
 * converted and queued with AdManager2. The first loaded ad inflates one NativeAdView, which
 * showNativeAd reuses.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;
import app.launcher.AppBeanConverter;
import app.vip.AccountManager2;
import app.interstitial.AdErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager extends ResultCallback {
	private static NativeAdManager instance;

	private NativeAd currentAd;

	/**
	 * Counts today's-choice results in the current batch: each arriving ad, kept or rejected, and
	 * each load failure adds one, and loadAdsAfterDelay resets it to 0, so it equals the results
	 * received since the batch began.
	 */
	public static int adLoadAttempts = 0;

	private NativeAdView adView;
	/**
	 * Reloads done after invalid popup ads; it is private and only incremented, and the check
	 * compares the value before the increment, so values 0 to 4 allow a reload, at most five over
	 * this manager's life.
	 */
	private int retryLoad = 0;
	public int initialDelaySeconds = 30;
	public int retryCount = 10;
	public int showIntervalMinutes = 60;
	private AdLoader popupAdLoader;
	private AdLoader todayAdLoader;
	/**
	 * Built in buildTodayAdLoader and shared by both loaders in loadAdsAfterDelay; popup retries
	 * build their own request instead.
	 */
	private AdRequest adRequest;
	/**
	 * Filled by setPendingAds; the same final list object is kept, so references returned by
	 * getPendingAds see later replacements.
	 */
	private final List pendingAds = new ArrayList();
	/**
	 * Today's-choice ads accepted so far; showTodayAd compares each new headline against these to
	 * drop duplicates.
	 */
	private final List todayAds = new ArrayList();
	private volatile boolean adsReady = false;

	/**
	 * Reset to false by buildTodayAdLoader, so rebuilding the loaders makes the next ad loaded by
	 * either loader inflate a fresh view.
	 */
	private boolean adLoadedOnce = false; //广告是否加载过

	public static NativeAdManager getInstance() {
		if (instance == null) {
			synchronized (NativeAdManager.class) {
				if (instance == null) {
					instance = new NativeAdManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Attaches the shared adView to the placeholder only when the placeholder is empty, then
	 * records the ad and fills the view with it; adView must already exist, which happens once the
	 * first ad has loaded.
	 */
	public void showNativeAd(NativeAd nextAd) {
		FrameLayout adContainer = Launcher.getInstance().findViewById(R.id.admob_native_placeholder);
		//尝试显示广告View
		if (adContainer.getChildCount() <= 0) {
			// A view can have only one parent, and adding one that still has a parent throws, so
			// it is detached first; removeAllViews also drops any other children of that parent.
			FrameLayout parent = (FrameLayout) adView.getParent();
			if (parent != null) {
				parent.removeAllViews();
			}
			adContainer.addView(adView);
			// 关闭广告按钮监听
			bindCloseButton();
		}

		this.currentAd = nextAd;

		bindAdToView(nextAd, adView);
	}

	private void bindCloseButton() {
		TextView btn = (TextView) Launcher.getInstance().findViewById(R.id.admob_native_close_btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the close for the "sdkpop" source before asking the launcher to close
				// the popup.
				AccountManager2.onAdClosed("sdkpop");
				Launcher.getInstance().closeAdPopup();
			}
		});
	}

	// Waits up to ten seconds for the launcher manager to become ready, then requests five today's-choice ads
	// and the first popup ad.
	private void loadAdsAfterDelay() {
		// Each new batch starts counting today's-choice results from zero.
		adLoadAttempts = 0;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					int count = 0;
					// Polls once a second for at most ten tries; the sleep runs on this worker
					// thread, so the main thread is not blocked by the wait.
					while (!AdLauncherManager.getInstance().isReady() && count < 10) {
						Thread.sleep(1000);
						count++;
					}
					// Readiness is checked again after the loop, so if the manager is still not
					// ready after ten tries nothing loads; adEnabled is read only at this point.
					if (LauncherApplication.adEnabled && AdLauncherManager.getInstance().isReady()) {
						// Loads five ads in one request on the main thread; each success or failure
						// callback adds one item to TodayChoiceAds.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								try {
									todayAdLoader.loadAds(adRequest, 5);
									popupAdLoader.loadAd(adRequest);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// Lets the consent dismiss listener start the delayed ad load.
	static void scheduleAdLoad(NativeAdManager manager) {
		manager.loadAdsAfterDelay();
	}

	private void showPopupAd(NativeAd nextAd) {
		// Every popup arrival is reported with code -100, and a rejected one is reported again
		// with -101.
		AdUtils.reportAdmobShow(nextAd.getHeadline(), "-1", "launcher-sdk_pop", -100);
		if (nextAd.getIcon() == null || nextAd.getHeadline() == null) {
			AdUtils.reportAdmobShow(nextAd.getHeadline(), "-1", "launcher-sdk_pop", -101);
			nextAd.destroy();
			//continue load
			if (retryLoad++ < 5) {
				// The retry builds a fresh request rather than reusing the shared one, and its
				// result comes back through this method.
				popupAdLoader.loadAd(new AdRequest.Builder().build());
			}
			return;
		}

		// Accepted ads are not displayed here; they are converted and queued with AdManager2.
		AdItem admobAd = AppBeanConverter.fromNativeAd(nextAd);
		AdManager2.getInstance().addPendingAd(admobAd);
	}

	private void showTodayAd(NativeAd nextAd) {
		// Incremented for every arrival, including ones rejected below, just as the failure
		// listener increments it for each failed load.
		adLoadAttempts++;

		if (nextAd != null) {
			AdUtils.reportAdmobShow(nextAd.getHeadline(), "-1", "launcher-today_choice", -100);
			// check data validity first!
			if (nextAd.getIcon() == null || nextAd.getHeadline() == null) {
				AdUtils.reportAdmobShow(nextAd.getHeadline(), "-1", "launcher-today_choice", -101);
				nextAd.destroy();
				nextAd = null;
			} else {
				// check duplication
				for (Object q : todayAds) {
					// Headlines are compared with equals, so two ads with the same headline text
					// count as duplicates even if their other fields differ; nextAd's headline is
					// non-null here because the validity check passed.
					if (nextAd.getHeadline().equals(((NativeAd) q).getHeadline())) {
						AdUtils.reportAdmobShow(nextAd.getHeadline(), "-1", "launcher-today_choice", -102);
						nextAd.destroy();
						nextAd = null;
						break;
					}
				}
			}
		}
		// Every path ends in exactly one addAdmobItem call, with null for a rejected ad. Example:
		// arrivals with headlines A, B, A, then one missing its icon, then C give todayAds [A, B,
		// C], TodayChoiceAds items A, B, null, null, C, and adLoadAttempts 5.
		if (nextAd == null) {
			TodayChoiceAds.getInstance().addAdmobItem(null);
		} else {
			todayAds.add(nextAd);
			TodayChoiceAds.getInstance().addAdmobItem(AppBeanConverter.toAdMobBean(nextAd));
		}
	}

	/**
	 * Consent and loading start only from the initialization callback; an exception from
	 * initialize is printed and ignored, and the loaders are built either way.
	 */
	public void initialize() {
		try {
			MobileAds.initialize(Launcher.getInstance(), new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
					// init success
					requestConsentAndLoad();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The loaders are built after initialize is called, not in its callback; loadAdsAfterDelay
		// reads them inside a task posted to the main thread.
		buildTodayAdLoader(Launcher.getInstance());
		buildNativeAdLoader(Launcher.getInstance());
	}

	/**
	 * Replaces the contents in place: an empty list clears it, and a null argument makes addAll
	 * throw.
	 */
	public void setPendingAds(List data) {
		pendingAds.clear();
		pendingAds.addAll(data);
	}

	/**
	 * Returns the live list, not a copy, so changes a caller makes affect the manager.
	 */
	public List getPendingAds() {
		return pendingAds;
	}

	/**
	 * If consent already allows ad requests, loading starts at once; otherwise a consent update is
	 * requested, its success shows the form when required, and the form's dismiss listener decides
	 * whether to load. A failed update is ignored, so nothing loads on that path.
	 */
	public void requestConsentAndLoad() {
		ConsentRequestParameters params = new ConsentRequestParameters
				.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();
		final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(Launcher.getInstance());
		//确认广告请求
		if (consentInformation.canRequestAds()) {
			loadAdsAfterDelay();
		} else {
			//否则，去申请
			consentInformation.requestConsentInfoUpdate(
					Launcher.getInstance(),
					params,
					() -> showConsentFormIfRequired(consentInformation),
					formError -> ignoreFormError(formError));
		}
	}

	/**
	 * The listener gets this manager and the same consent information, so after dismissal it
	 * re-checks canRequestAds before loading.
	 */
	private void showConsentFormIfRequired(ConsentInformation consentInformation) {
		//如果需要,则加载并显示表格。
		UserMessagingPlatform.loadAndShowConsentFormIfRequired(
				Launcher.getInstance(),
				new ConsentDismissListener(this, consentInformation)
		);
	}

	// Ignore ConsentForm errors
	private static void ignoreFormError(FormError formError) {
	}

	/**
	 * Builds the popup loader with video starting muted; loaded ads go to showPopupAd, load
	 * failures go to AdErrorHandler, and an opened ad closes the launcher popup.
	 */
	private void buildNativeAdLoader(Context context) {
		NativeAdOptions options = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build();
		AdLoader adLoader = new AdLoader.Builder(context, "YOUR_POPUP_AD_UNIT_ID").forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
			@Override
			public void onNativeAdLoaded(NativeAd ad) {
				if (!adLoadedOnce) { //view是反复使用的单例,仅需初始化一次
					buildAdView();
					adLoadedOnce = true;
				}
				NativeAdManager.this.showPopupAd(ad);
			}
		}).withAdListener(new AdListener() {
			@Override
			public void onAdClicked() {
				NativeAdManager.this.getClass();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				AdErrorHandler.handleLoadFailure();
			}

			@Override
			public void onAdOpened() {
				Launcher.getInstance().closeAdPopup();
			}
		}).withNativeAdOptions(options).build();
		this.popupAdLoader = adLoader;
	}

	private void buildAdView() {
		// The view is inflated with no parent; the placeholder's earlier card goes, and
		// showNativeAd adds this one once an ad is shown in it.
		NativeAdView adView = (NativeAdView) Launcher.getInstance().getLayoutInflater().inflate(R.layout.admob_native_ad, (ViewGroup) null);
		this.adView = adView;
		if (adView == null) {
			return;
		}
		// Assigning each child view to its asset role lets bindAdToView read them back through the
		// NativeAdView getters.
		MediaView mediaView = adView.findViewById(R.id.admob_ad_media);
		this.adView.setMediaView(mediaView);
		this.adView.setHeadlineView(this.adView.findViewById(R.id.admob_ad_headline));
		this.adView.setBodyView(this.adView.findViewById(R.id.admob_ad_body));
		this.adView.setCallToActionView(this.adView.findViewById(R.id.admob_app_btn));
		this.adView.setIconView(this.adView.findViewById(R.id.admob_ad_icon));

		// Clearing the placeholder leaves it empty, which is the condition showNativeAd uses to
		// attach the new view.
		FrameLayout nativeAdLayout = Launcher.getInstance().findViewById(R.id.admob_native_placeholder);
		nativeAdLayout.removeAllViews();

		//添加GDPR 跳转设置界面
		View ad_attribution = this.adView.findViewById(R.id.btn_set);
		ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(Launcher.getInstance());
		// The privacy settings button is visible only when the consent information reports that
		// privacy options are required.
		boolean privOptionsRequired = consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
		if(privOptionsRequired){
			ad_attribution.setVisibility(View.VISIBLE);
		}else {
			ad_attribution.setVisibility(View.GONE);
		}
		// findViewById on a view matches the view itself first, so this sets the listener on the
		// same button found above.
		ad_attribution.findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserMessagingPlatform.showPrivacyOptionsForm(Launcher.getInstance(), new ConsentForm.OnConsentFormDismissedListener() {
					@Override
					public void onConsentFormDismissed(FormError formError) {
						// nothing to do when the privacy options form closes
					}
				});
			}
		});
	}

	/**
	 * Fills the asset views assigned in buildAdView; a missing body or call to action is hidden
	 * with INVISIBLE and keeps its space, while a missing icon uses GONE and frees its space.
	 */
	private void bindAdToView(NativeAd ad, NativeAdView view) {
		((TextView) view.getHeadlineView()).setText(ad.getHeadline());
		if (ad.getBody() == null) {
			view.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			view.getBodyView().setVisibility(View.VISIBLE);
			((TextView) view.getBodyView()).setText(ad.getBody());
		}
		if (ad.getCallToAction() == null) {
			view.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			view.getCallToActionView().setVisibility(View.VISIBLE);
			((TextView) view.getCallToActionView()).setText(ad.getCallToAction());
		}
		if (ad.getIcon() == null) {
			view.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) view.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
			view.getIconView().setVisibility(View.VISIBLE);
		}

		// Registering the ad after its assets are filled hands the view to the SDK for impression
		// and click handling.
		view.setNativeAd(ad);

		// Get the video controller for the ad.
		VideoController vc = ad.getMediaContent().getVideoController();

		if (vc.hasVideoContent()) {
			// Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
			// VideoController will call methods on this object when events occur in the video
			// lifecycle.
			vc.setVideoLifecycleCallbacks(
					new VideoController.VideoLifecycleCallbacks() {
						@Override
						public void onVideoEnd() {
							super.onVideoEnd();
						}
					});
		}
	}

	/**
	 * Builds the today's-choice loader with landscape media and creates the shared request; loads
	 * are requested later, in batches of five.
	 */
	private void buildTodayAdLoader(Context context) {
		adLoadedOnce = false;
		AdLoader.Builder builder = new AdLoader.Builder(context, "YOUR_TODAY_CHOICE_AD_UNIT_ID");
		builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
			// OnNativeAdLoadedListener implementation.
			@Override
			public void onNativeAdLoaded(NativeAd ad) {
				if (!adLoadedOnce) { //view是反复使用的单例,仅需初始化一次
					buildAdView();
					adLoadedOnce = true;
				}
				// The class lock serializes showTodayAd across callbacks, keeping todayAds, the
				// duplicate check and the counter consistent; getInstance uses the same lock.
				synchronized (NativeAdManager.class) {
					NativeAdManager.this.showTodayAd(ad);
				}
			}
		});

		NativeAdOptions adOptions = new NativeAdOptions.Builder()
		// Methods in the NativeAdOptions.Builder class can be
		// used here to specify individual options settings.
		.setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE).build();
		AdLoader adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				// A failure still counts as one answered slot and adds a null item, the same as an
				// ad rejected in showTodayAd.
				++NativeAdManager.adLoadAttempts;
				TodayChoiceAds.getInstance().addAdmobItem(null);
			}

			@Override
			public void onAdOpened() {
				Launcher.getInstance().closeAdPopup();
			}

			@Override
			public void onAdClicked() {
				NativeAdManager.this.getClass();
			}
		}).withNativeAdOptions(adOptions).build();
		this.todayAdLoader = adLoader;
		this.adRequest = new AdRequest.Builder().build();
	}

}
