/*
 * A scene2d group that shows a scrollable strip of app icons and, on a tap, logs the click through
 * the tracker and opens that icon's URL. With no package name it shows the bundled icons at once.
 * Otherwise draw() calls updateLoadState on each frame until started is set: it fetches a JSON
 * icon list at most once per day, cached in preferences, then downloads the listed icons one at a
 * time to local storage and builds the strip from those files. The flags fetching, loading,
 * iconsReady and cacheBuilt carry this progress across frames and network callbacks, and callback
 * work that touches files or the UI is posted to the render thread.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;
import java.util.ArrayList;
import java.util.Calendar;

public class MoreAppsBar extends Group {	
	public Game tracker;
	public String packageName;
	public ScrollPane scrollView;
	public Table iconGroup;
	public boolean landscape;
	/**
	 * The preferences file holds the fetched JSON under DATA and the day of the fetch under
	 * UPDATE_DATE.
	 */
	public final Preferences prefs;
	/**
	 * Copied from skipSetup; when true, each icon gets its own table row, so the strip runs
	 * vertically.
	 */
	public boolean animateIcons;
	public Texture adTexture;
	public Texture stripTexture;
	public final float barHeight = 90;
	public String[] appNames = {"rummy", "teenpatti", "blackjack", "solitaire", "more-apps"};
	public String[] appUrls = {"http://apps.example/rummy", "http://apps.example/teenpatti", "http://apps.example/blackjack", "http://apps.example/solitaire", "more"};
	/**
	 * Set only by buildIcons; once it is true, draw stops calling updateLoadState.
	 */
	public boolean started;
	public boolean iconsReady;
	/**
	 * Blocks a second request while one is pending; cleared by onFetchFailed before the third
	 * failure and by a parse failure in loadCachedData.
	 */
	public boolean fetching;
	public int retryCount;
	public ArrayList<CachedIcon> cachedItems;
	/**
	 * Makes buildCachedIcons run only once.
	 */
	public boolean cacheBuilt;
	/**
	 * True while downloadIconChain is still working through the list; updateLoadState waits for it
	 * to clear.
	 */
	public boolean loading;

	public MoreAppsBar(Game tracker, String packageName, boolean skipSetup, boolean landscape) {
		this.tracker = tracker;
		this.packageName = packageName;
		this.landscape = landscape;
		prefs = Gdx.app.getPreferences("tt");
		animateIcons = skipSetup;
		// skipSetup true gives a tall strip 90 wide by 620 high; false gives 620 wide by 90 high.
		setSize(!skipSetup ? 620 : barHeight, skipSetup ? 620 : barHeight);
		// If a texture fails to load, its field stays null; addMoreAppsButton and draw check for
		// null before using it.
		try {
			adTexture = new Texture(Gdx.files.internal("ad.png"));
			adTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			
			stripTexture = new Texture(Gdx.files.internal("strip.png"));
			stripTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		catch (Exception e) {
		}
		// With no package name there is nothing to fetch, so the bundled icons are built at once.
		// Otherwise loading starts from draw().
		if (packageName == null) {
			buildIcons();
		}
	}
	
	/**
	 * Does nothing until the icon table has at least one child; the label and the ad image are
	 * placed against the scroll view's bounds.
	 */
	public final void addMoreAppsButton() {
		if (!hasIcons())return;
		Label.LabelStyle labelStyle = new Label.LabelStyle(tracker.font22, Color.WHITE);
		Actor button = new Label("More Fun", labelStyle);
		button.setPosition(scrollView.getX() + 3, scrollView.getY() + scrollView.getHeight() - 35 - button.getHeight());
		addActor(button);
		if (adTexture != null) {
			Actor ad = new Image(adTexture);
			ad.setPosition(scrollView.getX() + 5, scrollView.getHeight() -  button.getHeight() - 5);
			addActor(ad);
		}
	}
	
	public interface IconCallback {
		public void onResult(Sprite image);
	}
	
	/**
	 * In every outcome that reaches the callback it passes null, so callers test success with
	 * isIconCached. A null or already cached URL calls back at once on the caller's thread. A 3xx
	 * status follows the location header by recursion, and a 200 hands the bytes to saveIconBytes,
	 * which calls back on the render thread.
	 */
	public final void downloadIcon(final String iconUrl, final IconCallback callback) {
		if (iconUrl == null) {
			if (callback != null)callback.onResult(null);
			return;
		}
		if (isIconCached(iconUrl) == true) {
			if (callback != null)callback.onResult(null);
			return;
		}
		Net.HttpRequest httpRequestBuilder = new Net.HttpRequest("GET");
		httpRequestBuilder.setUrl(iconUrl);
		httpRequestBuilder.setFollowRedirects(true);
		Gdx.net.sendHttpRequest(httpRequestBuilder, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				int status = httpResponse.getStatus().getStatusCode();
				if (status == 200) {
					byte[] responseBytes = httpResponse.getResult();
					saveIconBytes(iconUrl, responseBytes, callback);
					return;
				}
				else if (status >= 300 && status < 400) {
					downloadIcon(httpResponse.getHeader("location"), callback);
					System.out.println(httpResponse.getHeader("location"));
					return;
				}
				else if (callback != null) {
					// any other status counts as a failed download
					Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {
							callback.onResult(null);
						}
					});
				}
			}

			@Override
			public void failed(Throwable t) {
				System.out.println(t.getMessage());
				if (callback != null) {
					Gdx.app.postRunnable(new Runnable() {

						@Override
						public void run() {
							callback.onResult(null);
						}
					});
				}
			}

			@Override
			public void cancelled() {
			}
		});
	}
	
	/**
	 * Takes the text after the last slash and appends .png if it is missing. Example: a URL ending
	 * in /foo gives foo.png, and one ending in /bar.png stays bar.png.
	 */
	public final String toIconFileName(String fullUrl) {
		String fileName = fullUrl.substring(fullUrl.lastIndexOf('/') + 1, fullUrl.length());
		if (!fileName.endsWith(".png")) {
			fileName = fileName + ".png";
		}
		return fileName;
	}
	
	/**
	 * Day/month/year from Calendar fields; it is only compared for equality with UPDATE_DATE, so
	 * the value changes with each new day.
	 */
	public final String formatDate() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.DATE) + "/" + cal.get(Calendar.MONTH) + "/" + cal.get(Calendar.YEAR);
	}
	
	/**
	 * Polled from draw. The first branch starts a fetch whenever no data is ready and none is
	 * pending. The second builds the strip once, after the data is ready and the download chain
	 * has finished. It is synchronized so that two overlapping calls cannot both start a fetch or
	 * build.
	 */
	public final synchronized void updateLoadState() {
		if (iconsReady == false) {
			if (fetching == false) {
				try {
					fetchRemoteData();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (iconsReady == true && loading == false) {
			if (cacheBuilt == false) {
				cacheBuilt = true;
				buildCachedIcons();
				setVisible(hasIcons());
			}
		}
	}
	
	public final boolean hasIcons() {
		return iconGroup != null && iconGroup.getChildren() != null && iconGroup.getChildren().size > 0;
	}
	
	/**
	 * Builds the strip from the bundled textures under icons/, matched by index to appUrls, and
	 * sets started, which ends polling from draw. A texture that fails to load is skipped, and the
	 * click listener is added only if at least one icon loaded.
	 */
	public final void buildIcons() {
		started = true;
		iconGroup = new Table();
		scrollView = new ScrollPane(iconGroup);
		scrollView.setSize(getWidth(), getHeight());
		iconGroup.setSize(getWidth(), getHeight());
		for (int i = 0; i < appNames.length; i++) {
			//create cell
			try {
				Texture texture = new Texture(Gdx.files.internal("icons/" + appNames[i] + ".png"));
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				Actor image = new Image(texture);
				image.setName(appNames[i]);
				image.setUserObject(appUrls[i]);
				iconGroup.add(image).width(85).height(85).padTop(15);
				if (animateIcons == true) {
					iconGroup.row();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		addActor(scrollView);
		if (hasIcons()) {
			iconGroup.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent touchable,
				float localX, float localY) {
					// Stops the event so the tap does not reach actors below the strip.
					touchable.stop();
					tracker.startTracking();
					Actor item = touchable.getTarget();
					// The more-apps tile only logs the click; every other tile also opens its URL.
					if ("more".equals(item.getUserObject())) {
						tracker.stopTracking();
						tracker.logEvent("MORE_APPS_CLICKED", true);
					}
					else {
						tracker.logEvent(item.getName().toUpperCase() + "_CLICKED", true);
						Gdx.net.openURI(item.getUserObject().toString());
					}
				}
			});
		}
		addMoreAppsButton();
	}
	
	/**
	 * Downloads the icons in order, one request at a time. If an icon's file is still absent after
	 * its callback, that entry is removed from the list and the same index is tried again, now
	 * holding the next entry. Otherwise the chain moves on to the next index. Example: for
	 * [A,B,C], if B fails the list becomes [A,C] and index 1 continues with C. loading is cleared
	 * when the chain runs past the end. The list is changed in place, so failed entries are gone
	 * when buildCachedIcons later reads cachedItems.
	 */
	public final void downloadIconChain(final Table iconGroup, final ArrayList<CachedIcon> icons, final int index) {
		//download index
		CachedIcon icon = icons.get(index);
		downloadIcon(icon.b, new IconCallback() {

			@Override
			public void onResult(Sprite image) {
				if (!isIconCached(icon.b)) {
					icons.remove(index);
					if (icons.size() > index) {
						downloadIconChain(iconGroup, icons, index);
					}
					else {
						loading = false;
					}
				}
				else {
					if ((index + 1) < icons.size()) {
						downloadIconChain(iconGroup, icons, index + 1);
					}
					else {
						loading = false;
					}
				}
			}
		});
	}
	
	/**
	 * With no cached entries it falls back to the bundled icons. Otherwise it refills the table
	 * that buildIconsFrom created, keeping its click listener, using only entries that pass the
	 * flag test against landscape and whose file was downloaded.
	 */
	public final void buildCachedIcons() {
		if (cachedItems == null || cachedItems.size() == 0) {
			buildIcons();
			return;
		}
		iconGroup.clearChildren();
		for (int i = 0; i < cachedItems.size(); i++) {
			CachedIcon icon = cachedItems.get(i);
			if (icon.e == landscape || icon.d == !landscape) {
				if (isIconCached(icon.b)) {
					try {
						// Reads from the same local downloadedIcons folder that saveIconBytes
						// writes to.
						FileHandle iconFile = Gdx.files.local("downloadedIcons/" + toIconFileName(icon.b));
						Texture texture = new Texture(iconFile);
						texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
						Actor image = new Image(texture);
						image.setName(icon.a);
						image.setUserObject(icon.c);
						iconGroup.add(image).width(85).height(85).padTop(15);
						if (animateIcons == true) {
							iconGroup.row();
						}
					}
					catch (Exception e) {
						// An icon file that cannot be loaded as a texture is left out, and the
						// rest are still added.
						continue;
					}
				}
			}
		}
		//add more apps icon
		try {
			// The bundled more-apps tile is always added after the downloaded ones.
			Texture texture = new Texture(Gdx.files.internal("icons/more-apps.png"));
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			Actor image = new Image(texture);
			image.setName("more-apps");
			image.setUserObject("more");
			iconGroup.add(image).width(85).height(85).padTop(15);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		addMoreAppsButton();
	}
	
	public final boolean isIconCached(String iconURL) {
		String fileName = toIconFileName(iconURL);
		FileHandle iconFile = Gdx.files.local("downloadedIcons/" + fileName);
		return iconFile.exists();
	}
	
	/**
	 * If today's data is already stored, it skips the network and parses the stored copy on the
	 * render thread. Otherwise the response body and today's date are stored before parsing, so
	 * later calls on the same day read from preferences.
	 */
	public final void fetchRemoteData() {
		fetching = true;
		if (prefs.contains("UPDATE_DATE") && prefs.getString("UPDATE_DATE", "").equals(formatDate())) {
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					loadCachedData();
				}
			});
			return;
		}
		Net.HttpRequest httpRequestBuilder = new Net.HttpRequest("GET");
		httpRequestBuilder.setUrl("http://moreapps.example/more_app_bar.php?pkg=" + packageName);
		Gdx.net.sendHttpRequest(httpRequestBuilder, new Net.HttpResponseListener() {

			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String responseString = httpResponse.getResultAsString();
				prefs.putString("DATA", responseString).flush();
				prefs.putString("UPDATE_DATE", formatDate()).flush();
				Gdx.app.postRunnable(new Runnable() {

					@Override
					public void run() {
						loadCachedData();
					}
				});
			}

			@Override
			public void failed(Throwable t) {
				onFetchFailed();
			}

			@Override
			public void cancelled() {
			}
		});
	}
	
	/**
	 * The first two failures clear fetching so the next frame tries again. The third sets
	 * iconsReady with no data, so buildCachedIcons finds no entries and falls back to the bundled
	 * icons.
	 */
	public final void onFetchFailed() {
		retryCount++;
		if (retryCount < 3) {
			fetching = false;
			return;
		}
		iconsReady = true;
	}
	
	/**
	 * Runs the file write on the render thread. The callback gets null on success and on failure
	 * alike; the file's presence is the only sign of success.
	 */
	public final void saveIconBytes(final String iconUrl, final byte[] iconBytes, final IconCallback callback) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				try {
					String fileName = toIconFileName(iconUrl);
					FileHandle iconsDirectory = Gdx.files.local("downloadedIcons/");
					if (iconsDirectory.exists() == false) {
						iconsDirectory.mkdirs();
					}
					FileHandle iconFile = Gdx.files.local("downloadedIcons/" + fileName);
					if (iconFile.exists() == false) {
						iconFile.file().createNewFile();
					}
					iconFile.writeBytes(iconBytes, false);
					if (callback != null)callback.onResult(null);
				}
				catch (Exception e) {
					if (callback != null)callback.onResult(null);
				}				
			}
		});
	}
	
	/**
	 * Parses DATA as a list of CachedIcon. An empty list falls back to the bundled icons. Any
	 * parse failure clears all preferences, including UPDATE_DATE, and clears fetching, so the
	 * next frame fetches again.
	 */
	public final void loadCachedData() {
		//validate locally sotred data
		try {
			Json parser = new Json();
			ArrayList<CachedIcon> cachedIcons = parser.fromJson(ArrayList.class, CachedIcon.class, prefs.getString("DATA", ""));
			if (cachedIcons.size() == 0) {
				buildIcons();
				return;
			}
			cachedItems = cachedIcons;
			buildIconsFrom(cachedItems);
			// Set while loading may still be true; updateLoadState builds the strip only after the
			// download chain clears loading.
			iconsReady = true;
			setVisible(true);
		}
		catch (Exception e) {
			prefs.clear();
			fetching = false;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The strip texture is drawn before super.draw, so the icons are drawn over it.
		if (hasIcons()) {
			if (stripTexture != null) {
				batch.draw(stripTexture, getX(), getY() + 20, 88, 630);
			}
		}
		super.draw(batch, parentAlpha);
		if (started == false) {
			updateLoadState();
		}
	}

	/**
	 * Creates the table, the scroll view and the click listener now, then starts the sequential
	 * download. The icons are added to the table later, by buildCachedIcons, once loading clears.
	 */
	public final void buildIconsFrom(final ArrayList<CachedIcon> cachedItems) {
		iconGroup = new Table();
		scrollView = new ScrollPane(iconGroup);
		scrollView.setSize(getWidth(), getHeight());
		iconGroup.setSize(getWidth(), getHeight());
		addActor(scrollView);
		iconGroup.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent touchable,
			float localX, float localY) {
				touchable.stop();
				tracker.startTracking();
				Actor item = touchable.getTarget();
				if ("more".equals(item.getUserObject())) {
					tracker.stopTracking();
					tracker.logEvent("MORE_APPS_CLICKED", true);
				}
				else if (item.getName() != null) {
					tracker.logEvent(item.getName().toUpperCase() + "_CLICKED", true);
					Gdx.net.openURI(item.getUserObject().toString());
				}
			}
		});
		if (cachedItems.size() > 0) {
			loading = true;
			downloadIconChain(iconGroup, cachedItems, 0);
		}
		else {
			//add more apps icon
			try {
				Texture texture = new Texture(Gdx.files.internal("icons/more-apps.png"));
				texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				Actor image = new Image(texture);
				image.setName("more-apps");
				image.setUserObject("more");
				iconGroup.add(image).width(85).height(85).padTop(15);
				setVisible(true);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
