/*
 * Four public string constants, each produced once at class load by StringUtils.decode from a byte
 * array.
 */
package co.meldato.hpjtks.puvv;

public abstract class Constants{	
    public static final String
    stringOne=StringUtils.decode(new byte[]{});
    	
	public static final String
	stringTwo=StringUtils.decode(new byte[]{});
			    
    public static final String
    stringThree=StringUtils.decode(new byte[]{});

	public static final String 
	stringFour=StringUtils.decode(new byte[]{});			
}
