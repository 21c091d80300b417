package unnamed;

/**
 * Callbacks from scenes to the host. WinScene calls onFinish2 before leaving, whichever button is
 * pressed.
 * The game also asks the host here for its ads, billing, share, store and analytics.
 */
public interface GameControls {
	/** The assets are loaded and the splash shows. */
	void onStart2();

	void onStop2();

	void onPause();

	void onResume();

	void onShowStats();

	void onHideStats();

	void onReset();

	void onFinish2();

	void onDestroy2();

	void showMessage(String msg);

	void setLabel(String money, boolean animated);

	/** The native ad's icon, or null while the host has none. */
	Actor2 createDialog(boolean allowShuffle);

	void setEnabled(boolean b);

	void setMuted(boolean b);

	/** Shows or hides the banner ad. */
	void setVisible(boolean v);

	boolean hasNoAds();

	void purchaseRemoveAds();

	/** The native ad's icon was tapped. */
	void openNativeAd(boolean inGame);

	void share();

	void rateApp();

	void logEvent(String event, boolean timed);

	/** Starts and stops a tracked session around a more-apps tap. */
	void startTracking();

	void stopTracking();
}
