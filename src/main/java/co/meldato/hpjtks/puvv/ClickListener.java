/*
 * Click handler that opens the menu overlay of the given GameActivity whenever the attached view
 * is tapped.
 */
package co.meldato.hpjtks.puvv;

import android.view.View;

final class ClickListener implements View.OnClickListener{
	private final GameActivity game;

	ClickListener(GameActivity g){
		this.game=g;
	}

	@Override
	public final void onClick(View v){
		this.game.showMenu();
	}
}
