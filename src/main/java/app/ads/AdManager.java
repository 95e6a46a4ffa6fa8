/*
 * Wraps the AppLovin MAX SDK for interstitial, rewarded and native ads. A lazily built singleton
 * runs init once, which starts the SDK and then sets up the interstitial and rewarded ads. An
 * interstitial is shown as soon as it loads. A rewarded ad reloads after it is closed or fails,
 * and grants the reward through AccountManager2. Native ads load in a batch of five results that
 * feed TodayChoiceAds; a chosen one can then be rendered into a placeholder. showRewardedVideo
 * dereferences rewardedAd, so init must have run before it is called.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.lorretra.launcher.Launcher;
import com.lorretra.launcher.LauncherApplication;
import com.lorretra.launcher.R;
import com.lorretra.launcher.bean.AdTodayChoiceBean;

import java.util.ArrayList;
import java.util.List;

import app.vip.AccountManager2;
import app.stats.AdTracker;
import app.glide.ImageLoader;
import app.interstitial.AdErrorHandler;

public class AdManager extends ResultCallback {

	/**
	 * Built lazily with double-checked locking from Launcher.getInstance(); the activity is kept
	 * statically, so whichever activity exists at first use is the one the ads are tied to.
	 */
	private static AdManager instance;
	private static Activity activity;
	/**
	 * Shared by every caller and set before the SDK starts, so a second init call returns at once.
	 */
	private static volatile boolean initialized = false;
	private MaxAdListener interstitialListener;
	private MaxRewardedAdListener rewardedListener;
	/**
	 * True from onAdDisplayed until onAdHidden; showRewardedVideo refuses while it is set.
	 */
	private boolean rewardedShowing = false;
	/**
	 * Failed rewarded load or display attempts since the last success; loadRewarded stops retrying
	 * once it exceeds five.
	 */
	private int rewardRetryCount = 0;
	private MaxNativeAdLoader nativeAdLoader;
	private MaxNativeAdView nativeAdView;
	/**
	 * Results in the current native batch, both loads and failures; loadNativeAd resets it.
	 */
	public static int adLoadCount = 0;


	public static AdManager getInstance() {
		if (AdManager.instance == null) {
			synchronized (AdManager.class) {
				if (AdManager.instance == null)
					AdManager.instance = new AdManager(Launcher.getInstance());
			}
		}
		return AdManager.instance;
	}

	private AdManager(Activity activity) {
		AdManager.activity = activity;
	}

	public void init() {
		if (initialized) {
			return;
		}
		// The flag is set first, so a call made while setup is still running returns instead of
		// repeating it.
		initialized = true;
		List<String> testDeviceIds = new ArrayList<String>();
		testDeviceIds.add( "YOUR_TEST_DEVICE_ADVERTISING_ID");
		AppLovinSdk.getInstance( LauncherApplication.getAppContext() ).getSettings().setVerboseLogging( true );
		AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder( "YOUR_APPLOVIN_SDK_KEY" )
				.setMediationProvider( "max" )
				.setTestDeviceAdvertisingIds(testDeviceIds)
				.build();

		AppLovinSdk.getInstance( LauncherApplication.getAppContext() ).initialize( initConfig, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration) { }
		} );
		// These run right after initialize is called, not from the empty onSdkInitialized
		// callback.
		initInterstitial();
		initRewarded();
	}


	private void initInterstitial() {
		interstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", activity );
		interstitialListener = new MaxAdListener() {
			@Override
			public void onAdLoaded(final MaxAd ad) {
				onResult("Interstitial onAdLoaded");
				// A loaded interstitial goes straight to the show path; loading one is in effect a
				// request to show it.
				showInterstitial();
			}

			@Override
			public void onAdLoadFailed(final String adUnitId, final MaxError error) {
				onResult("Interstitial onAdLoadFailed ");
				AdErrorHandler.onAdFailed();
			}

			@Override
			public void onAdDisplayed(final MaxAd ad) {
				onResult("Interstitial onAdDisplayed");
				AdUtils.reportShowEvent("launcher-sdk_pop", "applovin_inter");
			}

			@Override
			public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
				onResult("Interstitial onAdDisplayFailed ");
				AdErrorHandler.onAdFailed();
			}

			@Override
			public void onAdHidden(final MaxAd ad) {
				onResult("Interstitial onAdHidden");
			}

			@Override
			public void onAdClicked(final MaxAd ad) {
				onResult("Interstitial onAdClicked");
				AdUtils.reportClickEvent("launcher-sdk_pop", "applovin_inter");
				AdTracker.recordAdClick();
			}
		};
		interstitialAd.setListener( interstitialListener );
	}

	private MaxInterstitialAd interstitialAd;

	public void loadInterstitial() {
		// init only builds the ad if it has not already run, since it returns early when
		// initialized is set.
		if (interstitialAd == null) {
			init();
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.loadAd();
			}
		});
	}

	public void showInterstitial() {
		// The launcher may take over and run the show step later; otherwise show right away
		if (Launcher.getInstance().deferIfNeeded(new Runnable() {
			@Override
			public void run() {
				showInterstitialAd();
			}
		}, true)) {
			return;
		}
		showInterstitialAd();
	}

	private void showInterstitialAd() {
		Launcher.getInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Readiness is checked again on the UI thread; if the ad is not ready, nothing is
				// shown and nothing is reported.
				if (interstitialAd.isReady()) {
					interstitialAd.showAd();
				}
			}
		});
	}

	private void initNativeAd() {

		// A single view and loader are reused by every batch load and by renderNativeAd.
		if(nativeAdView == null)
			nativeAdView = createNativeAdView();

		if (nativeAdLoader == null) {
			nativeAdLoader = new MaxNativeAdLoader( "YOUR_NATIVE_AD_UNIT_ID", activity );

			nativeAdLoader.setNativeAdListener( new MaxNativeAdListener() {
				@Override
				public void onNativeAdLoaded(final MaxNativeAdView loadedView, final MaxAd ad) {
					adLoadCount++;
					MaxNativeAd mad = null;
					// Any Throwable here leaves mad null, so the result is recorded as an empty
					// item.
					try {
						mad = ad.getNativeAd();
					} catch (Throwable e) {
						e.printStackTrace();
					}

					AdTodayChoiceBean.AppLovinNativeBean adData = new AdTodayChoiceBean.AppLovinNativeBean();
					if (mad == null || mad.getTitle() == null) {
						// A null item is still added, so each of the five results adds exactly one
						// entry.
						TodayChoiceAds.getInstance().addAppLovinItem(null);
					} else {
						adData.setTips(mad.getTitle());
						if (mad.getIcon() != null) {
							Bitmap bitmap = ImageLoader.drawableToBitmap(mad.getIcon().getDrawable());
							adData.setIconBitmap(bitmap);
						}
						// Keeps the MaxAd on the item, the same type renderNativeAd later takes.
						adData.setObject(ad);
						TodayChoiceAds.getInstance().addAppLovinItem(adData);
					}

					// Keep loading until five results (loaded or failed) have come in
					if (adLoadCount < 5) {
						// With the count reset to 0, results 1 to 4 each start another load and
						// the fifth ends the batch, so five requests are made in all.
						nativeAdLoader.loadAd(nativeAdView);
					}
				}

				@Override
				public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
					adLoadCount++;
					TodayChoiceAds.getInstance().addAppLovinItem(null);
					if (adLoadCount < 5) {
						nativeAdLoader.loadAd(nativeAdView);
					}
				}
			} );


		}
	}

	private MaxNativeAdView createNativeAdView() {
		MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder( R.layout.applovin_native_ad )
				.setTitleTextViewId( R.id.title_text_view )
				.setBodyTextViewId( R.id.body_text_view )
				.setIconImageViewId( R.id.icon_image_view )
				.setMediaContentViewGroupId( R.id.media_view_container )
				.setAdvertiserTextViewId( R.id.advertiser_textView )
				.setStarRatingContentViewGroupId( R.id.star_rating_view )
				.setOptionsContentViewGroupId( R.id.options_view )
				.setCallToActionButtonId( R.id.cta_button )
				.build();

		return new MaxNativeAdView( binder, activity );
	}

	public void loadNativeAd(){
		if (nativeAdLoader == null) {
			init();
		}
		initNativeAd();
		// The reset comes after initNativeAd and before the first load, so callbacks count from
		// zero even when a previous batch was cut short.
		adLoadCount = 0;
		nativeAdLoader.loadAd( nativeAdView );
	}

	public void renderNativeAd(MaxAd nativeAd){
		if( nativeAd == null){
			return;
		}
		initNativeAd();
		// If the placeholder is missing, the ad is still rendered into the detached shared view.
		FrameLayout container = (FrameLayout) activity.findViewById( R.id.admob_native_placeholder);
		if (container != null) {
			// Clears the placeholder first, because the shared view may already be attached there
			// from an earlier render.
			container.removeAllViews();
			container.addView( nativeAdView );

		}
		nativeAdLoader.render( nativeAdView, nativeAd );
	}

	private MaxRewardedAd rewardedAd;

	private void initRewarded() {
		rewardedShowing = false;
		rewardRetryCount = 0;
		// The first load starts here, so a rewarded ad is requested as soon as init runs.
		rewardedAd = MaxRewardedAd.getInstance( "YOUR_REWARDED_AD_UNIT_ID", activity );
		rewardedListener = new MaxRewardedAdListener() {
			@Override
			public void onAdLoaded(final MaxAd ad) {
				onResult("rewarded onAdLoaded");
				// A success clears the failure count, so the retry limit applies only to
				// consecutive failures.
				rewardRetryCount = 0;
			}

			@Override
			public void onAdLoadFailed(final String adUnitId, final MaxError error) {
				onResult("rewarded onAdLoadFailed");
				rewardRetryCount++;
				loadRewarded();
			}

			@Override
			public void onAdDisplayed(final MaxAd ad) {
				onResult("rewarded onAdDisplayed");
				rewardedShowing = true;
				AdUtils.reportShowEvent("launcher-host_vip_rewarded", "applovin_rewarded");
			}

			@Override
			public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
				onResult("rewarded onAdDisplayFailed");
				rewardRetryCount++;
				loadRewarded();
			}

			@Override
			public void onAdHidden(final MaxAd ad) {
				onResult("rewarded onAdHidden");
				rewardedShowing = false;
				// Closing the ad starts loading the next one at once.
				loadRewarded();
			}

			@Override
			public void onAdClicked(final MaxAd ad) {
				onResult("rewarded onAdClicked");
				AdUtils.reportClickEvent("launcher-host_vip_rewarded", "applovin_rewarded");
			}

			@Override
			public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
				onResult("rewarded onUserRewarded");
				// Credits the reward only in this callback, not when the ad is displayed or
				// closed.
				AccountManager2.rewardUser();
			}
		};
		rewardedAd.setListener( rewardedListener );
		rewardedAd.loadAd();
	}

	public void loadRewarded() {

		// Give up after too many failed attempts and reset the counter
		if (rewardRetryCount > 5) {
			rewardRetryCount = 0;
			return;
		}

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rewardedAd.loadAd();
			}
		});
	}

	public void showRewardedVideo() {
		if (rewardedShowing) {
			onResult("rewarded is showing");
			AccountManager2.rewardFailed("ad_is_showing");
			return;
		}
		// When no ad is ready, the caller is told it is unavailable and a load is started for the
		// next request.
		if (!rewardedAd.isReady()) {
			onResult("no rewarded video");
			AccountManager2.rewardFailed("ad_not_available");
			loadRewarded();
			return;
		}
		if (Launcher.getInstance().deferIfNeeded(new Runnable() {
			@Override
			public void run() {
				showRewardedAd();
			}
		}, true)) {
			return;
		}
		showRewardedAd();
	}

	private void showRewardedAd() {
		Launcher.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if( rewardedAd.isReady() ){
					rewardedAd.showAd();
				}
			}
		});
	}
}
