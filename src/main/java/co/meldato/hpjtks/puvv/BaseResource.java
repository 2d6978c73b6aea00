/*
 * Immutable record of a named resource with its size, numeric type and URL.
 */
package co.meldato.hpjtks.puvv;

public class BaseResource{
	public final String name,url;
	public final long size;
	public final int type;

	BaseResource(String name,long size,int type,String url){
		this.name=name;
		this.size=size;
		this.type=type;
		this.url=url;
	}
}
