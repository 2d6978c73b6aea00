/*
 * Holds shared page state behind its own lock and refreshes waiting activities once loading
 * finishes. init must run first to restore state; getState starts at most one PageLoader while
 * state is unloaded, and update merges the result, clears the loader and refreshes each waiting
 * activity that is not finishing.
 */
package co.meldato.hpjtks.puvv;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class PageController{			
	private PageLoader loader=null;	
	private PageState state;
	/**
	 * Weak keys let waiting activities be collected without a detach call.
	 */
	private WeakHashMap<PageActivity,Boolean> activities=new WeakHashMap<PageActivity,Boolean>();

	final void init(){
		state=PageState.restore();
	}

	public final void attach(PageActivity a){
		boolean loaded;
		
		synchronized(this){
			loaded=state.loaded;

			if(!loaded)
				activities.put(a,Boolean.TRUE);
		}

		if(loaded)
			a.page.refresh();
	}

	final void update(PageState nps){
		ArrayList<PageActivity> waiting;
		
		synchronized(this){
			if(nps!=null)
			{
				PageState merged=state.merge(nps);
				merged.inherit(state);
				state=merged;
			}
				
			loader=null;
			waiting=new ArrayList<PageActivity>(activities.keySet());
			activities.clear();
		}
								
		for(PageActivity a:waiting)
			if(!a.isFinishing())
				a.page.refresh();
	}

	public final synchronized PageState getState(){
		if(!state.loaded&&loader==null)
		{
			loader=new PageLoader();
			new ProgressIndicator(AppContext.instance()).submit(loader);
		}

		return state;
	}

	public final synchronized void detach(PageActivity a){
		activities.remove(a);
	}

	public final PageState getCurrentState(){
		return state;
	}
}
