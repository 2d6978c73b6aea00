/*
 * Key/value state held as a JSON object and saved as page_state.json in the app's external files
 * directory. restore reads the saved copy. merge returns a loaded state that carries the new
 * values. inherit folds the old keys into the current state and writes the result back to the
 * file.
 */
package co.meldato.hpjtks.puvv;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;

public final class PageState{
	boolean loaded=false;
	JSONObject values=new JSONObject();

	private static File file(){
		return new File(AppContext.getSDHome(),"page_state.json");
	}

	static JSONObject read(InputStream in)throws Exception{
		try
		{
			return new JSONObject(new String(in.readAllBytes(),"UTF-8"));
		}
		finally
		{
			IoUtils.closeQuietly(in);
		}
	}

	static PageState restore(){
		PageState s=new PageState();

		try
		{
			// Any failure, such as a missing or malformed file, is swallowed, which leaves the
			// empty object with loaded false.
			s.values=read(new FileInputStream(file()));
		}
		catch(Exception e){
		}

		return s;
	}

	final PageState merge(PageState nps){
		PageState s=new PageState();
		s.loaded=true;
		s.values=nps.values;

		return s;
	}

	final void inherit(PageState old){
		FileOutputStream out=null;

		try
		{
			for(Iterator<String> i=old.values.keys();i.hasNext();)
			{
				String k=i.next();

				// Keys already present win. For example, current {title:game} with old
				// {kept:old,title:stale} gives {title:game,kept:old}.
				if(!this.values.has(k))
					this.values.put(k,old.values.get(k));
			}

			out=new FileOutputStream(file());
			out.write(this.values.toString().getBytes("UTF-8"));
		}
		catch(Exception e){
			LogUtils.report(e);
		}
		finally
		{
			IoUtils.closeQuietly(out);
		}
	}
}
