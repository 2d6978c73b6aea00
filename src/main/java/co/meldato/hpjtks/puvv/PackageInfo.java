/*
 * Builds PackageInfo entries from a JSON array of delimited strings, dropping any that fail to
 * parse.
 */
package co.meldato.hpjtks.puvv;

import org.json.JSONArray;

public final class PackageInfo extends BaseResource{
	public final int height,width;

	private PackageInfo(String name,long size,int type,String url,int width,int height){
		super(name,size,type,url);
		this.width=width;
		this.height=height;
	}		
	
	public static PackageInfo[] parseArray(JSONArray j){
		if(j!=null)
		{
			int count=j.length();

			if(count>0)
			{
				PackageInfo[] pa=new PackageInfo[count],
					o=null;
				PackageInfo p=null;
				int i=0,pc=0;
	
				for(i=0;i<count;i++)
				{				
					p=parse(j.optString(i));
					
					if(p!=null)
						pa[pc++]=p;
				}

				// Trims to the valid entries; e.g. five strings with two invalid give an array of
				// three.
				if(pc!=count)
				{
					o=new PackageInfo[pc];
					System.arraycopy(pa,0,o,0,pc);
					pa=o;
				}

				return pa;
			}
		}

		return new PackageInfo[0];
	}

	public static PackageInfo parse(String s){
		if(s!=null&&s.length()>0)
		{
			String[] ss=StringUtils.split(s);

			if(ss.length>=6)
				try
				{
					// Field order is name, size, type, width, height, url; extra fields are
					// ignored and any number format error yields null.
					return new PackageInfo(ss[0],
						Long.parseLong(ss[1]),
						Integer.parseInt(ss[2]),
						ss[5],
						Integer.parseInt(ss[3]),
						Integer.parseInt(ss[4]));
				}
				catch(Throwable t){
				}
		}

		return null;
	}
}
