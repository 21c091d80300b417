package unnamed;

/**
 * Callbacks from scenes to the host. WinScene calls onFinish2 before leaving, whichever button is
 * pressed.
 */
public interface GameControls {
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

	Actor2 createDialog(boolean allowShuffle);

	void setEnabled(boolean b);

	void setMuted(boolean b);

	void setVisible(boolean v);
}
