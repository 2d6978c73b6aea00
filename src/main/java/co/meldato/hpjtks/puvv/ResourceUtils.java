package co.meldato.hpjtks.puvv;

public final class ResourceUtils{
	public static int getResourceId(String name,String type){
		String resPackage = LogUtils.getContext().getPackageName()		, className = ( resPackage + "" + name);		
		int result=0;

		try
		{
		    result=Class.forName(className).getField(type).getInt(null);		    
		}
		catch(Throwable t){
		}

		return result;
	}
}
