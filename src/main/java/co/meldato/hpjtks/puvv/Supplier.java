/*
 * Supplies an Object on demand through its single get method.
 */
package co.meldato.hpjtks.puvv;

/**值供应者接口*/
public interface Supplier{
	public Object get();
}
