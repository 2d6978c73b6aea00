/*
 * Binds an activity to the shared PageController on start and unbinds it on finish. start also
 * asks the controller for its state.
 */
package co.meldato.hpjtks.puvv;

final class PageManager{
	private final PageActivity activity;

	PageManager(PageActivity a){
		this.activity=a;
	}

	final void start(){
		PageController c=AppContext.instance().pageController;
		c.attach(this.activity);
		c.getState();
	}

	final void finish(){
		AppContext.instance().pageController.detach(this.activity);
	}
}
