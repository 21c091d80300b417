package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's services (ads, billing, store, share, analytics), which only the
 * phone app has. Billing answers unpaid: a purchase is asked for but never completes here, and only
 * a test's own setPaid call marks it paid. The native ad, when given, is an icon file and a link;
 * links open through Gdx.net.openURI, a share goes to the clipboard, and analytics events are kept
 * in order and logged.
 */
public class DesktopControls implements GameControls {
    public final List<String> events = new ArrayList<>();
    public final String adIcon;
    public final String adLink;
    public final String storeLink;
    public boolean tracking;
    private boolean paid;
    private Actor2 nativeAd;

    /** adIcon (an internal file) and adLink make the native ad; a null adIcon means no ad. */
    public DesktopControls(String adIcon, String adLink, String storeLink) {
        this.adIcon = adIcon;
        this.adLink = adLink;
        this.storeLink = storeLink;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public boolean hasNoAds() {
        return paid;
    }

    @Override
    public void purchaseRemoveAds() {
        log("billing: purchase of no-ads asked for; no store here, so it stays unpaid");
    }

    @Override
    public Actor2 createDialog(boolean inGame) {
        if (adIcon != null && nativeAd == null) {
            nativeAd = new Actor2(new Texture(Gdx.files.internal(adIcon)));
        }
        return nativeAd;
    }

    @Override
    public void openNativeAd(boolean inGame) {
        log("ads: native ad opened " + (inGame ? "in game" : "on the splash"));
        Gdx.net.openURI(adLink);
    }

    @Override
    public void setVisible(boolean v) {
        log("ads: banner " + (v ? "shown" : "hidden"));
    }

    @Override
    public void share() {
        Gdx.app.getClipboard().setContents("Play with me: " + storeLink);
        log("share: link copied to the clipboard");
    }

    @Override
    public void rateApp() {
        Gdx.net.openURI(storeLink);
    }

    @Override
    public void logEvent(String event, boolean timed) {
        events.add(event);
        log("analytics: " + event + (timed ? " (timed)" : ""));
    }

    @Override
    public void startTracking() {
        tracking = true;
    }

    @Override
    public void stopTracking() {
        tracking = false;
    }

    @Override
    public void onStart2() {
        log("started");
    }

    @Override
    public void onStop2() {
        log("stopped");
    }

    @Override
    public void onPause() {
        log("paused");
    }

    @Override
    public void onResume() {
        log("resumed");
    }

    @Override
    public void onShowStats() {
        log("stats shown");
    }

    @Override
    public void onHideStats() {
        log("stats hidden");
    }

    @Override
    public void onReset() {
        log("reset");
    }

    @Override
    public void onFinish2() {
        log("round finished");
    }

    @Override
    public void onDestroy2() {
        log("destroyed");
    }

    @Override
    public void showMessage(String msg) {
        log(msg);
    }

    @Override
    public void setLabel(String money, boolean animated) {
        log("label " + money);
    }

    @Override
    public void setEnabled(boolean b) {
        log("enabled " + b);
    }

    @Override
    public void setMuted(boolean b) {
        log("muted " + b);
    }

    private void log(String message) {
        Gdx.app.log("host", message);
    }
}
