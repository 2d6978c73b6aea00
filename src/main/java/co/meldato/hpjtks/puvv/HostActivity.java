/*
 * The launched Activity. On create it builds a GameActivity page, binds itself to it, runs the
 * page's onCreate and posts an OwnerRunnable to the decor view. Resume, pause, back and the menu
 * key are then forwarded to that page.
 */
package co.meldato.hpjtks.puvv;

import android.os.Bundle;
import android.view.KeyEvent;

public final class HostActivity extends PageActivity{
	/**
	 * Restarts the game through the page, which onCreate always sets to a GameActivity.
	 */
	static void runDeferred(HostActivity h){
		((GameActivity)h.page).restartGame();
	}

	@Override
	protected final void onCreate(Bundle b){
		super.onCreate(b);
		this.page=new GameActivity();
		this.page.activity=this;
		this.page.onCreate();
		this.getWindow().getDecorView().post(new OwnerRunnable(this));
	}

	@Override
	protected final void onResume(){
		super.onResume();
		this.page.onResume();
	}

	@Override
	protected final void onPause(){
		this.page.onPause();
		super.onPause();
	}

	@Override
	public final void onBackPressed(){
		// The default back handling runs only when the page returns false.
		if(!this.page.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public final boolean onKeyDown(int code,KeyEvent e){
		if(code==KeyEvent.KEYCODE_MENU&&this.page.shouldShowMenu())
		{
			this.page.showMenu();
			return true;
		}

		return super.onKeyDown(code,e);
	}
}
