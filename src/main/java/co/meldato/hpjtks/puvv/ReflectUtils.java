/*
 * Static pass-throughs to AQUtility for calling a handler by reflection, trimming a cache, debug
 * logging and error reporting.
 */
package co.meldato.hpjtks.puvv;

import com.androidquery.util.AQUtility;

import java.io.File;

final class ReflectUtils{
	/**
	 * Unlike LogUtils.invokeMethod, this passes true as the fourth flag and forwards the caller's
	 * signature and arguments.
	 */
	static Object invokeHandler(Object handler,String method,boolean fallback,Class[] sig,Object[] params){
		return AQUtility.invokeHandler(handler,method,fallback,true,sig,params);
	}

	static void cleanCache(File dir,long triggerSize,long targetSize){
		AQUtility.cleanCache(dir,triggerSize,targetSize);
	}

	static void debug(Object msg,Object msg2){
		AQUtility.debug(msg,msg2);
	}

	static void report(Throwable t){
		AQUtility.report(t);
	}
}
