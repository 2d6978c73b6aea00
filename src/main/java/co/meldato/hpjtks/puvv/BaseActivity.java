/*
 * Base for a screen object that is driven by a PageActivity instead of being an Activity itself.
 * The host sets activity and then forwards lifecycle, back and menu-key calls to the overridable
 * hooks. The menu overlay is inflated from getLayoutId on the first showMenu call. After that it
 * is only switched between visible and gone.
 */
package co.meldato.hpjtks.puvv;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

abstract class BaseActivity{
	PageActivity activity;
	private View menu;

	final void prepareWindow(){
		this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	final void schedule(long delay,Runnable r){
		new Handler(Looper.getMainLooper()).postDelayed(r,delay);
	}

	final void showMenu(){
		if(this.menu==null)
		{
			ViewGroup content=(ViewGroup)this.activity.findViewById(android.R.id.content),
				g=(ViewGroup)this.activity.getLayoutInflater().inflate(getLayoutId(),content,false);

			// Each direct child of the inflated menu gets this object as its click listener, so
			// the subclass must implement View.OnClickListener or the cast fails.
			for(int i=0;i<g.getChildCount();i++)
				g.getChildAt(i).setOnClickListener((View.OnClickListener)this);

			content.addView(g);
			this.menu=g;
		}

		this.menu.setVisibility(View.VISIBLE);
	}

	final void hideMenu(){
		if(this.menu!=null)
			this.menu.setVisibility(View.GONE);
	}

	final void refresh(){
		this.activity.getWindow().getDecorView().invalidate();
	}

	public abstract void onCreate();

	public abstract int getLayoutId();

	public void onResume(){
	}

	public void onPause(){
	}

	public boolean onBackPressed(){
		return false;
	}

	public boolean onMenuItemSelected(int itemId){
		return false;
	}

	public boolean shouldShowMenu(){
		return false;
	}
}
