/*
 * Default Chrome client whose constructor ignores the GameActivity it receives.
 */
package co.meldato.hpjtks.puvv;

final class WebChromeClient extends android.webkit.WebChromeClient{
	WebChromeClient(GameActivity g){
	}
}
