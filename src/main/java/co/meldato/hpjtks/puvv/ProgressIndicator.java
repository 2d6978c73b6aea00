/*
 * Thin ViewWrapper subclass whose three constructors pass a View, Context or Activity straight to
 * the superclass.
 */
package co.meldato.hpjtks.puvv;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ProgressIndicator extends ViewWrapper{
	public ProgressIndicator(View v){
		super(v);
	}
	
	public ProgressIndicator(Context c){
		super(c);
	}
	
	public ProgressIndicator(Activity a){		
		super(a);
	}
}
