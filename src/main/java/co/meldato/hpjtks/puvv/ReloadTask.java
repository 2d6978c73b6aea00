/*
 * Calls GameActivity.prepareGameFiles first and then loads gameUrl into the game's webView, so the
 * files are ready before the load.
 */
package co.meldato.hpjtks.puvv;

final class ReloadTask implements Runnable{
	private final GameActivity game;

	ReloadTask(GameActivity g){
		this.game=g;
	}

	@Override
	public final void run(){
		GameActivity.prepareGameFiles(this.game);
		GameActivity.loadPage(this.game,this.game.webView,this.game.gameUrl);
	}
}
