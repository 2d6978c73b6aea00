/*
 * Ordered install stages, each with a numeric code; fromCode maps a code back to its stage or
 * returns null.
 */
package co.meldato.hpjtks.puvv;

public enum InstallState{
	pre_install(1),
	installed(2),
	checkined(3),
	opened(4),
	activated(5);

	final int code;	
	
	private InstallState(int code){
		this.code=code;
	}
	
	public static InstallState fromCode(int code){
		for(InstallState s:copyValues())
			if(s.code==code)
				return s;
			
		return null;
	}	
	
	public static InstallState[] copyValues(){
		return values().clone();		
	}
}
