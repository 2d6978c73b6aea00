/*
 * Turns Android click, list, text and scroll callbacks, plus Runnable and Comparator, into calls
 * to invoke. invoke runs a named handler through ReflectUtils.invokeHandler or, when only an
 * action code was set with withAction, a built-in file task. Scroll and selection callbacks share
 * TAG_NUM tags on the list and its rows so highlighted rows are rebound once scrolling stops, and
 * setLoading shows or hides a progress view, dialog or activity indicator.
 */
package co.meldato.hpjtks.puvv;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Comparator;

import static com.androidquery.util.Constants.TAG_NUM;
import static com.androidquery.util.Constants.TAG_URL;

public final class EventDispatcher implements TextWatcher,View.OnClickListener,View.OnLongClickListener,AbsListView.OnScrollListener,AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener,Runnable,Comparator{
	private String methodName;
	private Object target;
	/**
	 * Fixed arguments; when non-null they replace the event values passed to invoke, and for
	 * actions they carry the task's inputs.
	 */
	private Object[] args;
	private Class[] paramTypes;
	private boolean async;
	private AbsListView.OnScrollListener scrollListener;
	private int scrollState=0;
	/**
	 * Last bottom position that already fired load-more; reset to -1 by any non-qualifying check
	 * so the same bottom can fire again.
	 */
	private int lastPosition;
	private AdapterView.OnItemSelectedListener itemSelectedListener;		
	private boolean selectionHighlight=false;
	/**
	 * Built-in task code: 1 writes the bytes in args[1] into the File args[0], 2 passes args[0..2]
	 * to ReflectUtils.cleanCache, 0 means none.
	 */
	private int action;

	public final EventDispatcher withAction(int a,Object... o){
		this.action=a;
		this.args=o;
		return this;
	}

	private Object invoke(Object... values){	
		if(this.methodName!=null)
		{			
			// A handler name takes priority over any action; it runs on target if set, otherwise
			// on this dispatcher, and its result goes back to the caller.
			return ReflectUtils.invokeHandler((this.target!=null)?this.target:this,this.methodName,async,this.paramTypes,(this.args!=null)?this.args:values);
		}
		else if(this.action!=0)
		{
			File file;
			
			switch(this.action)
			{
				case 2:
					ReflectUtils.cleanCache((File)this.args[0],((Long)this.args[1]).longValue(),((Long)this.args[2]).longValue());
					break;
				case 1:
			
					file=(File)this.args[0];
					byte[] data=(byte[])this.args[1];
			
					try
					{
						if(file!=null)
						{
							// A failed create is only reported; opening the stream below still
							// runs, and its failure goes to the outer catch.
							if(!file.exists())
								try
								{
									file.createNewFile();					
								}
								catch(Exception e){
									ReflectUtils.debug("file create fail",file);
									ReflectUtils.report(e);
								}
						
							FileOutputStream fout=new FileOutputStream(file);				
							try
							{
								fout.write(data);
							}
							finally
							{
								fout.close();
							}
						}
					}
					catch(Exception e){
						// A failure while reporting is passed to report once more.
						try{
							ReflectUtils.report(e);
						}
						catch(Exception g){
							ReflectUtils.report(g);
						}
					}
			}			
		}

		return null;
	}

	public final void onClick(View v){
		invoke(v);
	}

	public final boolean onLongClick(View v){
		Object o=invoke(v);
		// The press counts as consumed only when the handler returns Boolean true; null or any
		// other value gives false.
		return (o instanceof Boolean)?((Boolean)o).booleanValue():false;
	}

	/**
	 * Calls invoke with the list and state when the list is idle and its last item is visible, at
	 * most once per last-visible position. Example: 20 items with last visible 19 gives 20==19+1,
	 * so invoke runs and lastPosition becomes 19; later idle checks at 19 do nothing until a
	 * non-bottom check resets it to -1.
	 */
	private void checkLoadMore(AbsListView lv,int state){	
		int c=lv.getCount(),
			lp=lv.getLastVisiblePosition();

		if(state==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&c==lp+1)
		{
			if(lp!=lastPosition)
			{
				lastPosition = lp;
				invoke(new Object[]{lv,Integer.valueOf(state)});
			}
		}
		else
			lastPosition = -1;
	}
	
	public final void onScroll(AbsListView v,int i,int n,int t){
		// Uses the stored state because onScroll carries none, so load-more only fires while idle.
		checkLoadMore(v,scrollState);
		
		if(scrollListener!=null)
			scrollListener.onScroll(v,i,n,t);
    	}

	public final void onScrollStateChanged(AbsListView v,int i){
		this.scrollState=i;
		checkLoadMore(v,i);

		if(v instanceof ExpandableListView)
		{
			ExpandableListView tv=(ExpandableListView)v;
			tv.setTag(TAG_NUM,Integer.valueOf(i));

			if(i==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			{
				//call getView for views that redrawed by selection highlight operation
				int te,tt=tv.getFirstVisiblePosition(),k,group,child;
				ExpandableListAdapter etadp=tv.getExpandableListAdapter();
				View ev;
				long packed;
				Long pos;

				for(k=0,te=tv.getLastVisiblePosition()-tt;k<=te;k++)
				{
					packed=tv.getExpandableListPosition(tt+k);
					group=ExpandableListView.getPackedPositionGroup(packed);
					child=ExpandableListView.getPackedPositionChild(packed);

					// A negative group marks a row with no group position, and it is skipped.
					if(group>=0)
					{
						ev=tv.getChildAt(k);
						pos=(Long)ev.getTag(TAG_NUM);

						// Only a row whose tag still equals its packed position is rebound, so a
						// recycled view now showing another item is left alone.
						if(pos!=null&&pos.longValue()==packed)
						{
							// Child -1 marks a group row; for a child, the last-child flag comes
							// from the group's count, e.g. child 4 of 5 children is last.
							if(child==-1)
								etadp.getGroupView(group,tv.isGroupExpanded(group),ev,tv);
							else
								etadp.getChildView(group,child,child==etadp.getChildrenCount(group)-1,ev,tv);

							ev.setTag(TAG_NUM,null);
						}
					}
				}
			}
		}
		else
		{
 			v.setTag(TAG_NUM,Integer.valueOf(i));

			if(i==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			{
				//call getView for views that redrawed by selection highlight operation
				int te,tt=v.getFirstVisiblePosition(),k;
				ListAdapter tadp=v.getAdapter();
				View ev;

				for(k=0,te=v.getLastVisiblePosition()-tt;k<=te;k++)
				{
					ev=v.getChildAt(k);
					
					// Any non-null row tag marks the row for rebinding at adapter position tt+k.
					if(ev.getTag(TAG_NUM)!=null)
					{
						tadp.getView(tt+k,ev,v);
						ev.setTag(TAG_NUM,null);
					}
				}
			}
		}

		if(scrollListener!=null)
			scrollListener.onScrollStateChanged(v,i);
	}

	public final void onItemClick(AdapterView parent,View view,int position,long id){
		invoke(new Object[]{parent,view,Integer.valueOf(position),Long.valueOf(id)});
	}

	public final void onItemSelected(AdapterView parent,View view,int position,long id){
		invoke(new Object[]{parent,view,Integer.valueOf(position),Long.valueOf(id)});

		if(this.itemSelectedListener!=null)
			this.itemSelectedListener.onItemSelected(parent,view,position,id);

		// Refreshes highlighting only when enabled and the position differs from the one stored on
		// the parent's TAG_NUM tag.
		if(selectionHighlight&&((Integer)parent.getTag(TAG_NUM)).intValue()!=position)
		{
			//highlight itemSelected
			Adapter adp=parent.getAdapter();
			int t,v,k,te;
			View tvv;
			Integer pos;

			// Storing the position first makes a repeated selection of the same item skip the
			// refresh.
			parent.setTag(TAG_NUM,Integer.valueOf(position));
			for(k=0,v=parent.getChildCount(),t=parent.getFirstVisiblePosition();k<v;k++)
			{
				tvv=parent.getChildAt(k);
				te=t+k;

				pos=(Integer)tvv.getTag(TAG_NUM);

				// A row is re-rendered through getView when its own tag is missing or names a
				// position other than te.
				if(pos==null||pos.intValue()!=te)
					adp.getView(te,tvv,parent);
			}
		}
	} 

	public final void onNothingSelected(AdapterView parent){
		if(this.itemSelectedListener!=null)
			this.itemSelectedListener.onNothingSelected(parent);
	}

	/**实现Runnable接口方法*/
	public final void run(){
		this.invoke();
	}

	public static void setLoading(Object target,String loadingTag,boolean v){
		if(target!=null)
		{
			if(target instanceof View)
			{
				View vw=(View)target;

				ProgressBar p;

				if(target instanceof ProgressBar)
					p=(ProgressBar)target;
				else
					p=null;

				if(v)
				{
					// The tag records which load owns the view, so a later hide with a different
					// tag leaves it showing.
					vw.setTag(TAG_URL,loadingTag);

					vw.setVisibility(View.VISIBLE);

					if(p!=null)
					{
						p.setProgress(0);
						p.setMax(100);
					}
					
				}
				else
				{
					Object lt=vw.getTag(TAG_URL);

					if(lt==null||lt.equals(loadingTag))
					{
						vw.setTag(TAG_URL,null);

						// A determinate ProgressBar stays visible after its tag is cleared; other
						// views and indeterminate bars become GONE.
						if(p==null||p.isIndeterminate())
							vw.setVisibility(View.GONE);
					}
				}
			}
			else if(target instanceof Dialog)
			{
				Dialog d=(Dialog)target;
				// Dialog show and hide are delegated to a ProgressIndicator built on the dialog's
				// context.
				ProgressIndicator wrapper=new ProgressIndicator(d.getContext());

				if(v)
					wrapper.show(d);
				else
					wrapper.hide(d);
			}
			else if(target instanceof Activity)
			{
				Activity a=(Activity)target;

				a.setProgressBarIndeterminateVisibility(v);
				a.setProgressBarVisibility(v);

				if(v)
					a.setProgress(0);
			}
		}
	}

	/**TextWatcher Interface Methods*/
	public final void beforeTextChanged(CharSequence s,int start,int before,int count){
	}

	public final void onTextChanged(CharSequence s,int start,int before,int count){
		invoke(new Object[]{s,Integer.valueOf(start),Integer.valueOf(before),Integer.valueOf(count)});
    	}

	public final void afterTextChanged(Editable s){
	}

	/**Comparator Interface Methods Implementation*/
	public final int compare(Object f1,Object f2){
		//descend by last-modified date
		long r=((File)f1).lastModified(),l=((File)f2).lastModified();

		// Returns 1 when f2 is newer, so newer files sort first; e.g. f1 at 100 and f2 at 200
		// gives 1, placing f2 ahead.
		return (l>r)?1:((l==r)?0:-1);
	}
}
