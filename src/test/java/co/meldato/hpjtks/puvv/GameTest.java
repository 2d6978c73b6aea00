/*
 * Robolectric tests that launch HostActivity and check the game page, the wake lock, the menu
 * overlay, the back-button exit, link handling and the PageController state. start builds and
 * resumes the activity, then idles the main looper so that posted work such as the startup load
 * has run before the assertions. click idles the looper the same way after each tap.
 */
package co.meldato.hpjtks.puvv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameTest{
	private ActivityController<HostActivity> controller;
	private HostActivity activity;

	private void start(){
		this.controller=Robolectric.buildActivity(HostActivity.class).setup();
		this.activity=this.controller.get();
		idle();
	}

	private static void idle(){
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String loadedUrl(){
		// Reads the last URL the shadow WebView was asked to load.
		return shadowOf((WebView)this.activity.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	private void click(int id){
		this.activity.findViewById(id).performClick();
		idle();
	}

	@Test
	public void startWritesAndLoadsTheGamePage()throws Exception{
		start();
		File page=new File(AppContext.getSDHome(),"game.html");
		assertTrue(Files.readString(page.toPath()).contains("game.swf"));
		// The expected URL uses the canonical path, so the page must be loaded through its
		// resolved file path.
		assertEquals("file://"+page.getCanonicalPath(),loadedUrl());
		assertTrue(((WebView)this.activity.findViewById(R.id.webView)).getSettings().getJavaScriptEnabled());
		assertEquals(View.VISIBLE,this.activity.findViewById(R.id.btnMenu).getVisibility());
		// Confirms that the window was set up without an action bar.
		assertFalse(this.activity.getWindow().hasFeature(android.view.Window.FEATURE_ACTION_BAR));
	}

	@Test
	public void wakeLockFollowsResumeAndPause(){
		start();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Pausing must release the wake lock that was taken on resume.
		this.controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void menuButtonAndMenuKeyOpenTheFourItems(){
		start();
		// The menu overlay is inflated on first use, so its items do not exist before the first
		// showMenu.
		assertNull(this.activity.findViewById(R.id.item_restart));
		click(R.id.btnMenu);
		for(int id:new int[]{R.id.item_restart,R.id.item_hidemenu,R.id.item_info,R.id.item_exit})
			assertTrue(this.activity.findViewById(id).isShown());
		// Hiding sets the overlay to gone. The menu key then shows the same overlay again because
		// the page asks for the menu.
		click(R.id.item_hidemenu);
		assertFalse(this.activity.findViewById(R.id.item_exit).isShown());
		this.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_MENU));
		assertTrue(this.activity.findViewById(R.id.item_exit).isShown());
	}

	@Test
	public void restartWritesAndLoadsAgain(){
		start();
		File page=new File(AppContext.getSDHome(),"game.html");
		// Deleting the file and blanking the WebView make both later assertions depend on the
		// restart alone.
		page.delete();
		((WebView)this.activity.findViewById(R.id.webView)).loadUrl("about:blank");
		click(R.id.btnMenu);
		click(R.id.item_restart);
		assertTrue(page.exists());
		assertTrue(loadedUrl().endsWith("/game.html"));
	}

	@Test
	public void aboutShowsTheDialog(){
		start();
		click(R.id.btnMenu);
		click(R.id.item_info);
		// Compares against the string resource instead of literal text.
		assertEquals(this.activity.getString(R.string.dialog_about_title),shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void exitFinishes(){
		start();
		click(R.id.btnMenu);
		click(R.id.item_exit);
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void backOnceWarnsAndTwiceExits(){
		start();
		this.activity.onBackPressed();
		// The first back press only shows a toast with the expected text. A second press straight
		// after it finishes the activity.
		assertEquals("\u5feb\u901f\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u5c06\u9000\u51fa",ShadowToast.getTextOfLatestToast());
		assertFalse(this.activity.isFinishing());
		this.activity.onBackPressed();
		assertTrue(this.activity.isFinishing());
	}

	@Test
	public void followedLinkStaysInTheWebView(){
		start();
		WebView view=(WebView)this.activity.findViewById(R.id.webView);
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,"file:///next.html"));
		assertEquals("file:///next.html",loadedUrl());
	}

	@Test
	public void pageStateLoadsInBackgroundOverTheRestoredOne()throws Exception{
		// Seeds a saved state with one key that page.json also sets (title) and one it lacks
		// (kept). It then calls init again so the controller starts over with this file in place.
		File saved=new File(AppContext.getSDHome(),"page_state.json");
		Files.writeString(saved.toPath(),"{\"kept\":\"old\",\"title\":\"stale\"}");
		PageController c=AppContext.instance().pageController;
		c.init();
		start();
		// Polls up to 200 times, 10 ms apart, so about two seconds, while the background load
		// finishes. Each idle runs the update that was posted to the main thread.
		for(int i=0;i<200&&!c.getCurrentState().loaded;i++)
		{
			Thread.sleep(10);
			idle();
		}
		// Both the in-memory state and the rewritten file must hold the new title from page.json
		// plus the key kept from the old file.
		for(JSONObject v:new JSONObject[]{c.getCurrentState().values,new JSONObject(Files.readString(saved.toPath()))})
		{
			assertEquals("game",v.getString("title"));
			assertEquals("old",v.getString("kept"));
		}
	}

	@Test
	public void failedLoadLeavesTheStateUnloaded(){
		// Passing null, as PageLoader does after a failed read, must leave the state unloaded.
		PageController c=new PageController();
		c.init();
		c.update(null);
		assertFalse(c.getCurrentState().loaded);
	}
}
