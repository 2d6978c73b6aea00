/*
 * Runnable that calls HostActivity.runDeferred with the activity given at construction.
 */
package co.meldato.hpjtks.puvv;

final class OwnerRunnable implements Runnable{
	final HostActivity owner;
	
	OwnerRunnable(HostActivity ha){
		this.owner=ha;
	}
	
	@Override
	public final void run(){
		HostActivity.runDeferred(owner);
	}
}
