/*
 * Keeps links inside the app. Each navigation goes through GameActivity.loadPage, and returning
 * true stops the WebView from loading the URL itself.
 */
package co.meldato.hpjtks.puvv;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient{
	private final GameActivity game;

	WebClient(GameActivity g){
		this.game=g;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,String url){
		GameActivity.loadPage(this.game,view,url);
		return true;
	}
}
