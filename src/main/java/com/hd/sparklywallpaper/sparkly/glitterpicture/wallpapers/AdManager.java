/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads,
 * picking the network by comparing adType with three type strings that init reads from the
 * "tongue" preferences. All state is static and shared across activities: the last activity,
 * placement keys, the loaded ad objects, and the afterReward flag that tells showLoadedAd which
 * set of objects to show. showAd preloads an ad; showAdForResult later counts an impression and
 * shows it, either at once or after TimedMessageActivity returns RESULT_OK through
 * onActivityResultAd. loadAd instead shows the ad as soon as it finishes loading. Daily counters
 * keyed by date and placement record impressions ("league") and clicks or finishes ("award"); init
 * must run first.
 */
package com.hd.sparklywallpaper.sparkly.glitterpicture.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {
	public static String currentPlacement;
	public static InterstitialAd admobAd;
	public static String placementId;
	private static com.facebook.ads.InterstitialAd facebookAd;
	private static InterstitialAd admobInterstitial;
	private static com.facebook.ads.InterstitialAd facebookInterstitial;
	private static SharedPreferences prefs;
	/**
	 * Filled once by init from preferences. adType must equal one of the three type strings for
	 * any network branch to run, and dash and empty strip the '-' characters from the date in
	 * every counter key.
	 */
	private static String adType, admobType, facebookType, unityType, requestCodeDefault, empty, errorSuffix, dash;
	private static Activity currentActivity;
	private static Context appContext, toastContext;
	/**
	 * Request code used both to start TimedMessageActivity and to recognise its result in
	 * onActivityResultAd.
	 */
	private static int requestCode;
	/**
	 * Set false by showAdForResult and true by showAdAfterReward. showLoadedAd uses it to choose
	 * between showAd's objects (admobAd, facebookAd, unityPlacementName) and loadAd's objects
	 * (admobInterstitial, facebookInterstitial, unityPlacement).
	 */
	private static boolean afterReward;
	public static String placementName, unityPlacementName = "";
	private static AdRequest adRequest;
	public static String placementKey;
	/**
	 * Raised by every loadAd and showAd call and reset only by init's first run; isAdReady reports
	 * false while it is zero.
	 */
	private static int loadCount;
	private static Activity launchActivity;
	public static String unityGameId = "", unityPlacement = "", unityGameKey = "";
	/**
	 * Lowercased here, so the type strings stored in preferences must be lowercase to match. A
	 * null type throws before adType is set.
	 */
	public static void setAdType(String type) {
		adType = type.toLowerCase();
	}

	public static void init(Activity activity) {
		// facebookType is null only before the first run, because getString with a "" default
		// returns non-null. Later calls therefore keep the values read the first time.
		if (facebookType == null) {
			prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
			loadCount = 0;
			empty = "";
			errorSuffix = prefs.getString("fare", empty);
			requestCodeDefault = prefs.getString("bankebihari", empty);
			facebookType = prefs.getString("dominated", empty);
			admobType = prefs.getString("recession", empty);
			unityType = prefs.getString("origin", empty);
			// Falls back to the "bankebihari" value when "commons" is absent; a non-integer value
			// makes parseInt throw, and init does not catch it.
			requestCode = Integer.parseInt(prefs.getString("commons", requestCodeDefault));
			dash = "-";
		}
	}

	public static long getDailyImpressions(Activity activity, String placementIdValue) {
		// java.sql.Date.toString gives yyyy-mm-dd, so with dashes removed the key is "league" +
		// yyyymmdd + id. The count therefore starts from 0 each new calendar day, and 0 is
		// returned when nothing was stored.
		String dailyPlacementId = "league" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placementIdValue;
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		return prefs.getLong(dailyPlacementId, 0);
	}

	/**
	 * Same day-stamped key scheme with the "award" prefix; these counts are written by the ad
	 * listeners on click, leaving the app, or a Unity finish.
	 */
	public static long getDailyAwards(Activity activity, String placementIdValue) {
		String dailyPlacementId = "award" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placementIdValue;
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		return prefs.getLong(dailyPlacementId, 0);
	}

	/**
	 * Every call persistently increments the per-placement call counter "sunset"+id (not reset
	 * daily), then compares it against the impression count stored under "priority"+id. Null
	 * arguments fail on unboxing, and an every of 0 throws ArithmeticException from the modulo.
	 */
	public static Boolean shouldShowAd(Activity activity, String placementIdValue, Long first, Long every, Long max) {
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		String prefHead = "sunset" + placementIdValue;
		Long count = prefs.getLong(prefHead, 0) + 1;
		prefsEditor.putLong(prefHead, count);
		prefsEditor.apply();
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		Long impressions = prefs.getLong("priority" + placementIdValue, 0);
		// Worked trace with first=2, every=3, max=10 and impressions below 10: calls 1 and 2 fail
		// count > first; call 3 gives test 0 and shows; calls 4 and 5 give test 1 and 2 and do
		// not; call 6 gives test 3 and shows.
		Long test = count - first - 1;
		// Show after the first calls are skipped, then on every n-th call while impressions stay under the limit
		count = count > first && test % every == 0 && impressions < max ? count : 0;
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Loads an ad and shows it as soon as it is ready. AdMob routes through showAdAfterReward, so
	 * it counts an impression and may first run the timed message. Facebook and Unity call show
	 * directly, with no countdown and no impression count. If adType matches no network, only the
	 * bookkeeping above the chain happens.
	 */
	public static void loadAd(String placementIdValue, final Activity activity, final Long duration, final String loadPlacementKey) {
		// prefs is set before the try so the catch block can still read the "religious" toast
		// flag.
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		try {
			currentActivity = activity;
			toastContext = activity;
			placementKey = loadPlacementKey;
			currentPlacement = loadPlacementKey;
			loadCount++;
			if (adType.equals(admobType)) {
				admobInterstitial = new InterstitialAd(activity);
				admobInterstitial.setAdUnitId(placementIdValue);
				adRequest = new AdRequest.Builder().build();
				admobInterstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// The null check only covers destroyAd having cleared the field. The ad
						// shown is whatever admobInterstitial holds now, which a later loadAd call
						// may have replaced.
						if (admobInterstitial != null) {
							AdManager.showAdAfterReward(currentActivity, duration, loadPlacementKey);
						}
					}
					@Override
					public void onAdLeftApplication() {
						// Two day-stamped award counters are bumped: one for the static
						// placementKey, which reflects the most recent loadAd call, and one for
						// the id stored under "effected".
						SharedPreferences.Editor prefsEditor = prefs.edit();
						String dailyDate = new Date(System.currentTimeMillis()).toString();
						String dailyPlacementId = "award" + dailyDate.replace(dash, empty) + placementKey;
						prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
						dailyPlacementId = "award" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
						prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
						prefsEditor.apply();
						prefs = AdManager.currentActivity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
					}
					@Override
					public void onAdOpened() {
					}
					@Override
					public void onAdClosed() {
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						// int + String concatenation, so the error code is printed followed by
						// errorSuffix.
						System.out.println(errorCode + errorSuffix);
						// The "religious" flag gates every user-visible error toast in this class;
						// when it is false, errors are only printed or logged.
						if (prefs.getBoolean("religious", false)) {
							Toast.makeText(AdManager.toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
						}
					}
				});
				admobInterstitial.loadAd(adRequest);
			} else if (adType.equals(facebookType)) {
				facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, placementIdValue);
				facebookInterstitial.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {
					}
					@Override
					public void onInterstitialDismissed(Ad ad) {
					}
					@Override
					public void onError(Ad ad, AdError adError) {
						System.out.println(adError.getErrorMessage());
						if (prefs.getBoolean("religious", false)) {
							Toast.makeText(AdManager.toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onAdLoaded(Ad ad) {
						if (facebookInterstitial != null) {
							facebookInterstitial.show();
						}
					}
					@Override
					public void onAdClicked(Ad ad) {
						SharedPreferences.Editor prefsEditor = prefs.edit();
						String dailyDate = new Date(System.currentTimeMillis()).toString();
						String dailyPlacementId = "award" + dailyDate.replace(dash, empty) + placementKey;
						prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
						dailyPlacementId = "award" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
						prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
						prefsEditor.apply();
						prefs = AdManager.currentActivity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
					}
					@Override
					public void onLoggingImpression(Ad ad) {
					}
				});
				facebookInterstitial.loadAd();
			} else if (adType.equals(unityType)) {
				// Expects "gameId#placementId"; for example, "123#video" gives game "123" and
				// placement "video". Any other part count, including "123#" (split drops trailing
				// empty strings), leaves both empty and only shows the "sudhakar" message when
				// toasts are on.
				String[] placementIds = placementIdValue.split("#");
				unityGameId = "";
				unityPlacement = "";
				if (placementIds.length == 2) {
					unityGameId = placementIds[0];
					unityPlacement = placementIds[1];
					// Initialization is skipped when the placement is already ready; it is then
					// shown at once.
					if (!UnityAds.isReady(unityPlacement)) {
						// The same "religious" flag is also passed as the SDK's test-mode
						// argument.
						UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
							@Override
							public void onUnityAdsReady(String placementId) {
								// The ready callback can fire for any placement in the game, so
								// only the one requested is shown. unityPlacement is static, so a
								// later loadAd call changes which placement this matches.
								if (placementId.equals(unityPlacement)) {
									UnityAds.show(currentActivity, unityPlacement);
								}
							}
							@Override
							public void onUnityAdsStart(String placementId) {
							}
							@Override
							public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
								// COMPLETED and ERROR both add an award count, while SKIPPED adds
								// nothing.
								if (finishState == UnityAds.FinishState.COMPLETED) {
									SharedPreferences.Editor prefsEditor = prefs.edit();
									String dailyDate = new Date(System.currentTimeMillis()).toString();
									String dailyPlacementId = "award" + dailyDate.replace(dash, empty) + placementKey;
									prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
									dailyPlacementId = "award" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
									prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
									prefsEditor.apply();
									prefs = AdManager.currentActivity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
								} else if (finishState == UnityAds.FinishState.SKIPPED) {
								} else if (finishState == UnityAds.FinishState.ERROR) {
									SharedPreferences.Editor prefsEditor = prefs.edit();
									String dailyDate = new Date(System.currentTimeMillis()).toString();
									String dailyPlacementId = "award" + dailyDate.replace(dash, empty) + placementKey;
									prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
									dailyPlacementId = "award" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
									prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
									prefsEditor.apply();
									prefs = AdManager.currentActivity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
								}
							}
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
								System.out.println(message);
								if (prefs.getBoolean("religious", false)) {
									Toast.makeText(AdManager.toastContext, message, Toast.LENGTH_LONG).show();
								}
							}
						}, prefs.getBoolean("religious", false));
					} else {
						// A placement that is already ready is shown at once, without counting an
						// impression.
						UnityAds.show(currentActivity, unityPlacement);
					}
				} else {
					if (prefs.getBoolean("religious", false)) {
						Toast.makeText(toastContext, prefs.getString("sudhakar", empty), Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch (Exception ex) {
			// Also catches the NullPointerException raised when setAdType was never called, since
			// adType.equals runs inside the try.
			System.out.println(ex.getMessage());
			if (prefs.getBoolean("religious", false)) {
				Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Only requests an ad; none of these listeners shows it. Showing happens later through
	 * showAdForResult and showLoadedAd using admobAd, facebookAd or unityPlacementName.
	 * placementName is stored for the award counters written by these listeners.
	 */
	public static void showAd(String placementIdValue, final Activity activity, final String showPlacementKey) {
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		try {
			currentActivity = activity;
			toastContext = activity;
			placementName = showPlacementKey;
			currentPlacement = showPlacementKey;
			loadCount++;
			if (adType.equals(admobType)) {
				admobAd = new InterstitialAd(activity);
				admobAd.setAdUnitId(placementIdValue);
				adRequest = new AdRequest.Builder().build();
				admobAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
					}
					@Override
					public void onAdLeftApplication() {
						SharedPreferences.Editor prefsEditor = prefs.edit();
						String dailyDate = new Date(System.currentTimeMillis()).toString();
						String dailyPlacementId = "award" + dailyDate.replace(dash, empty) + placementName;
						prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
						dailyPlacementId = "award" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
						prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
						prefsEditor.apply();
						prefs = AdManager.currentActivity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
					}
					@Override
					public void onAdOpened() {
					}
					@Override
					public void onAdClosed() {
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("slab", errorCode + errorSuffix);
						if (prefs.getBoolean("religious", false)) {
							Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
						}

					}
				});
				admobAd.loadAd(adRequest);
			} else if (adType.equals(facebookType)) {
				facebookAd = new com.facebook.ads.InterstitialAd(activity, placementIdValue);
				facebookAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {
					}
					@Override
					public void onInterstitialDismissed(Ad ad) {
					}
					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("slab", adError.getErrorMessage() + errorSuffix);
						if (prefs.getBoolean("religious", false)) {
							Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onAdLoaded(Ad ad) {
					}
					@Override
					public void onAdClicked(Ad ad) {
						SharedPreferences.Editor prefsEditor = prefs.edit();
						String dailyDate = new Date(System.currentTimeMillis()).toString();
						String dailyPlacementId = "award" + dailyDate.replace(dash, empty) + placementName;
						prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
						dailyPlacementId = "award" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
						prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
						prefsEditor.apply();
						prefs = AdManager.currentActivity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
					}
					@Override
					public void onLoggingImpression(Ad ad) {
					}
				});
				facebookAd.loadAd();
			} else if (adType.equals(unityType)) {
				String[] placementIds = placementIdValue.split("#");
				unityGameKey = "";
				unityPlacementName = "";
				if (placementIds.length == 2) {
					unityGameKey = placementIds[0];
					unityPlacementName = placementIds[1];
					// When the placement is already ready, nothing more is needed here;
					// showLoadedAd shows unityPlacementName later. A malformed id with no single
					// '#' is silently skipped in this method.
					if (!UnityAds.isReady(unityPlacementName)) {
						UnityAds.initialize(currentActivity, unityGameKey, new IUnityAdsListener() {
							@Override
							public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
								// Same award counting as in loadAd, but keyed by placementName
								// instead of placementKey.
								if (finishState == UnityAds.FinishState.COMPLETED) {
									SharedPreferences.Editor prefsEditor = prefs.edit();
									String dailyDate = new Date(System.currentTimeMillis()).toString();
									String dailyPlacementId = "award" + dailyDate.replace(dash, empty) + placementName;
									prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
									dailyPlacementId = "award" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
									prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
									prefsEditor.apply();
									prefs = AdManager.currentActivity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
								} else if (finishState == UnityAds.FinishState.SKIPPED) {
								} else if (finishState == UnityAds.FinishState.ERROR) {
									SharedPreferences.Editor prefsEditor = prefs.edit();
									String dailyDate = new Date(System.currentTimeMillis()).toString();
									String dailyPlacementId = "award" + dailyDate.replace(dash, empty) + placementName;
									prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
									dailyPlacementId = "award" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
									prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
									prefsEditor.apply();
									prefs = AdManager.currentActivity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
								}
							}
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
								System.out.println(message);
								if (prefs.getBoolean("religious", false)) {
									Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
								}
							}
							@Override
							public void onUnityAdsReady(String placementId) {
							}
							@Override
							public void onUnityAdsStart(String placementId) {
							}
						}, prefs.getBoolean("religious", false));
					}
				}
			} else {
				// Reached when adType matches none of the three type strings.
				if (prefs.getBoolean("religious", false)) {
					Toast.makeText(toastContext, toastContext.getSharedPreferences("tongue", Context.MODE_PRIVATE).getString("sudhakar", empty), Toast.LENGTH_LONG).show();
				}

			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			Log.e("slab", ex.getMessage() + errorSuffix);
			if (prefs.getBoolean("religious", false)) {
				Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Reports whether showAd's ad can be shown now. It checks admobAd, facebookAd and
	 * unityPlacementName, not the objects loadAd creates.
	 */
	public static boolean isAdReady(Activity activity) {
		if (currentActivity == null) {
			return false;
		}
		if (activity == null) {
			return false;
		}
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		// Compared by class name, so an ad prepared on one screen is not reported ready on a
		// different screen, while a new instance of the same activity class still matches.
		if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
			return false;
		}
		try {
			if (loadCount == 0) {
				return false;
			} else if (adType.equals(admobType)) {
				if (admobAd == null) {
					return false;
				}
				return admobAd.isLoaded();
			} else if (adType.equals(facebookType)) {
				if (facebookAd == null) {
					return false;
				}
				return facebookAd.isAdLoaded();
			} else if (adType.equals(unityType)) {
				return UnityAds.isReady(unityPlacementName);
			} else {
				if (prefs.getBoolean("religious", false)) {
					// appContext is assigned only in showAdForResult, so this toast relies on that
					// method having run earlier.
					Toast.makeText(appContext, prefs.getString("sudhakar", empty), Toast.LENGTH_LONG).show();
				}
				return false;
			}
		} catch (Exception ex) {
			Log.e("slab", ex.getMessage() + errorSuffix);
			if (prefs.getBoolean("religious", false)) {
				Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
			return false;
		}
	}

	/**
	 * Needs a prior loadAd or showAd so that currentActivity is set; otherwise the
	 * NullPointerException is caught. On a different activity class it only shows the "left"
	 * message. Otherwise it records an impression for actionID and for the "effected" id, then
	 * shows showAd's ad either directly (duration 0) or after TimedMessageActivity reports
	 * RESULT_OK.
	 */
	public static void showAdForResult(Activity activity, long durationValue, String actionID) {
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		afterReward = false;
		try {
			launchActivity = activity;
			// Kept for the toasts in isAdReady and showLoadedAd, which have no activity of their
			// own.
			appContext = activity.getApplicationContext();
			if (!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
				if (prefs.getBoolean("religious", false)) {
					Toast.makeText(appContext, prefs.getString("left", empty), Toast.LENGTH_LONG).show();
				}
			} else {
				placementId = actionID;
				SharedPreferences.Editor prefsEditor = prefs.edit();
				String dailyDate = new Date(System.currentTimeMillis()).toString();
				String dailyPlacementId = "league" + dailyDate.replace(dash, empty) + actionID;
				prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
				dailyPlacementId = "league" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
				prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
				prefsEditor.apply();
				prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
				// Any non-zero value starts the timed screen. A negative value starts it too, but
				// that screen only runs its timer for positive values and so never returns
				// RESULT_OK.
				if (durationValue != 0) {
					Intent i = new Intent(appContext, TimedMessageActivity.class);
					i.putExtra("nova", durationValue);
					i.putExtra("poor", prefs.getString("poor", empty));
					// The ad appears only if this activity's result is passed on to
					// onActivityResultAd.
					launchActivity.startActivityForResult(i, requestCode);
				} else {
					showLoadedAd();
				}
			}
		} catch (Exception ex) {
			Log.e("slab", ex.getMessage() + errorSuffix);
			if (prefs.getBoolean("religious", false)) {
				Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Called from loadAd's AdMob onAdLoaded with that call's duration and key. It has no
	 * activity-class check, counts the same two daily impressions, and starts the timed screen
	 * from currentActivity rather than from the activity passed in.
	 */
	public static void showAdAfterReward(Activity activity, long durationValue, String actionID) {
		prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
		afterReward = true;
		try {
			placementId = actionID;
			SharedPreferences.Editor prefsEditor = prefs.edit();
			String dailyDate = new Date(System.currentTimeMillis()).toString();
			String dailyPlacementId = "league" + dailyDate.replace(dash, empty) + actionID;
			prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
			dailyPlacementId = "league" + dailyDate.replace(dash, empty) + prefs.getString("effected", empty);
			prefsEditor.putLong(dailyPlacementId, prefs.getLong(dailyPlacementId, 0) + 1);
			prefsEditor.apply();
			prefs = activity.getSharedPreferences("tongue", Context.MODE_PRIVATE);
			if (durationValue != 0) {
				// Stores the "aditya" value under "listener" before the timed screen starts;
				// TimedMessageActivity writes the same value again in onCreate.
				prefs.edit().putString("listener", prefs.getString("aditya", empty)).apply();
				Intent i = new Intent(toastContext, TimedMessageActivity.class);
				i.putExtra("nova", durationValue);
				i.putExtra("poor", prefs.getString("poor", empty));
				currentActivity.startActivityForResult(i, requestCode);
			} else {
				showLoadedAd();
			}
		} catch (Exception ex) {
			if (prefs.getBoolean("religious", false)) {
				Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * AdMob objects are only dereferenced, while Facebook objects get destroy() but the fields
	 * keep their references, so isAdReady and showLoadedAd still see them. Unity has nothing to
	 * release here.
	 */
	public static void destroyAd(Activity activity) {
		try {
			if (adType != null) {
				if (adType.equals(admobType)) {
					if (admobAd != null) {
						admobAd = null;
					}
					if (admobInterstitial != null) {
						admobInterstitial = null;
					}
				} else if (adType.equals(facebookType)) {
					if (facebookAd != null) {
						facebookAd.destroy();
					}
					if (facebookInterstitial != null) {
						facebookInterstitial.destroy();
					}
				} else if (adType.equals(unityType)) {
				} else {
					if (prefs.getBoolean("religious", false)) {
						Toast.makeText(activity, prefs.getString("sudhakar", empty), Toast.LENGTH_LONG).show();
					}
				}
			}
		} catch (Exception ex) {
			Log.e("slab", ex.getMessage());
			if (prefs.getBoolean("religious", false)) {
				Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * TimedMessageActivity sets RESULT_OK only when its timer finishes. Leaving it early returns
	 * the default RESULT_CANCELED, and no ad is shown.
	 */
	static void onActivityResultAd(int resultIdentifier, int resultCode, Intent data) {
		if (resultIdentifier == requestCode && resultCode == Activity.RESULT_OK) {
			showLoadedAd();
		}
	}

	/**
	 * Shows the already loaded ad picked by afterReward, first copying the "needless" value into
	 * "listener". prefs must already have been set by an earlier call, or the NullPointerException
	 * falls to the catch.
	 */
	static void showLoadedAd() {
		try {
			String listener = prefs.getString("needless", empty);
			if (adType.equals(admobType)) {
				if (afterReward) {
					if (admobInterstitial != null) {
						prefs.edit().putString("listener", listener).apply();
						admobInterstitial.show();
					}
				} else {
					if (admobAd != null) {
						prefs.edit().putString("listener", listener).apply();
						admobAd.show();
					}
				}
			} else if (adType.equals(facebookType)) {
				if (afterReward) {
					if (facebookInterstitial != null) {
						prefs.edit().putString("listener", listener).apply();
						facebookInterstitial.show();
					}
				} else {
					if (facebookAd != null) {
						prefs.edit().putString("listener", listener).apply();
						facebookAd.show();
					}
				}
			} else if (adType.equals(unityType)) {
				if (afterReward) {
					prefs.edit().putString("listener", listener).apply();
					// Unity shows by placement name; unityPlacement comes from loadAd and
					// unityPlacementName from showAd.
					UnityAds.show(currentActivity, unityPlacement);
				} else {
					prefs.edit().putString("listener", listener).apply();
					UnityAds.show(currentActivity, unityPlacementName);
				}
			} else {
				if (prefs.getBoolean("religious", false)) {
					Toast.makeText(appContext, prefs.getString("sudhakar", empty), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ex) {
			Log.e("slab", ex.getMessage());
			if (prefs.getBoolean("religious", false)) {
				Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}
