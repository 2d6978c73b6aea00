/*
 * AQuery base typed to ProgressIndicator. It adds an alias for dismissing a dialog and a helper
 * that runs a task on a new thread.
 */
package co.meldato.hpjtks.puvv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.androidquery.AbstractAQuery;

public abstract class ViewWrapper extends AbstractAQuery<ProgressIndicator>{
	ViewWrapper(View v){
		super(v);
	}

	ViewWrapper(Context c){
		super(c);
	}

	ViewWrapper(Activity a){
		super(a);
	}

	public final ProgressIndicator hide(Dialog d){
		return dismiss(d);
	}

	public final void submit(Runnable r){
		new Thread(r).start();
	}
}
