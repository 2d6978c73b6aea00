/*
 * Keeps the running Application in a static field so other code can reach assets, external files
 * and the shared PageController. onCreate must run before any of these lookups are used.
 */
package co.meldato.hpjtks.puvv;

import android.app.Application;

import com.androidquery.util.AQUtility;

import java.io.File;

public final class AppContext extends Application{
	private static AppContext instance;
	final PageController pageController=new PageController();

	public static AppContext instance(){
		return instance;
	}

	public static File getSDHome(){
		return instance.getExternalFilesDir(null);
	}

	@Override
	public final void onCreate(){
		super.onCreate();
		instance=this;
		AQUtility.setContext(this);
		this.pageController.init();
	}
}
