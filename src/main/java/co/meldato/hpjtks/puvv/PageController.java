package co.meldato.hpjtks.puvv;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class PageController{			
	private PageLoader loader=null;	
	private PageState state;
	private WeakHashMap activities=new WeakHashMap();

	final void init(){
		state=PageState.restore();
	}

	public final void attach(PageActivity a){
		boolean v=false;
		
		synchronized(this){
			v=state.loaded;

			if(!v)
				activities.put(a,Boolean.TRUE);
		}

		if(v)
			a.page.refresh();
	}

	final void update(PageState nps){
		ArrayList<PageActivity> x;	
		
		synchronized(this){
			if(nps!=null)
			{
				PageState merged=state.merge(nps);
				merged.inherit(state);
				state=merged;
			}
				
			loader=null;
			x=new ArrayList<PageActivity>(activities.keySet());
			activities.clear();
		}
								
		for(PageActivity i:x)
			if(!i.isFinishing())
				i.page.refresh();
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
