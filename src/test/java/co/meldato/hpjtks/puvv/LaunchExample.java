/*
 * Launches HostActivity through Robolectric and prints the WebView's last loaded URL and whether
 * the menu button is visible. It makes no assertions, so it fails only if launching or idling
 * throws. Idling the main looper first lets posted startup work, including the page load, run
 * before the printout.
 */
package co.meldato.hpjtks.puvv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**Starts HostActivity as the launcher would and prints what the screen holds.*/
@RunWith(RobolectricTestRunner.class)
public class LaunchExample{
	@Test
	public void launch(){
		HostActivity a=Robolectric.buildActivity(HostActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("WebView loaded: "+shadowOf((WebView)a.findViewById(R.id.webView)).getLastLoadedUrl());
		System.out.println("menu button shown: "+(a.findViewById(R.id.btnMenu).getVisibility()==View.VISIBLE));
	}
}
