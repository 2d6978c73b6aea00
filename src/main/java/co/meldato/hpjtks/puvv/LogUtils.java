/*
 * Static wrappers that forward error reports, a no-argument method call by name, and the context
 * lookup to AQUtility.
 */
package co.meldato.hpjtks.puvv;

import android.content.Context;

import com.androidquery.util.AQUtility;

final class LogUtils{
	static void report(Throwable t){
		AQUtility.report(t);
	}

	static void invokeMethod(Object o,String name){
		AQUtility.invokeHandler(o,name,false,false,new Class[0]);
	}

	static Context getContext(){
		return AQUtility.getContext();
	}
}
