/*
 * Background job that parses the bundled page.json into a PageState and hands the result to the
 * shared PageController on the main thread. A failed read is reported and handed over as null.
 */
package co.meldato.hpjtks.puvv;

import android.os.Handler;
import android.os.Looper;

final class PageLoader implements Runnable{
	@Override
	public final void run(){
		PageState s=new PageState();

		try
		{
			s.values=PageState.read(AppContext.instance().getAssets().open("page.json"));
		}
		catch(Exception e){
			LogUtils.report(e);
			s=null;
		}

		final PageState loaded=s;
		new Handler(Looper.getMainLooper()).post(()->AppContext.instance().pageController.update(loaded));
	}
}
