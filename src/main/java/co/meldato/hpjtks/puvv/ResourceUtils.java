/*
 * Reads a resource id reflectively from a class named from the package and type; any failure
 * returns 0.
 */
package co.meldato.hpjtks.puvv;

public final class ResourceUtils{
	public static int getResourceId(String type,String name){
		String resPackage=LogUtils.getContext().getPackageName(),className=resPackage+""+type;
		int result=0;

		try
		{
		    result=Class.forName(className).getField(name).getInt(null);		    
		}
		catch(Throwable t){
		}

		return result;
	}
}
