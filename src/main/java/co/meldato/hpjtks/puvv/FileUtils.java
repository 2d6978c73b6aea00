/*
 * Deletes the plain files in a directory, either all of them or, in trimOldFiles, all but three
 * after sorting FileEntry wrappers.
 */
package co.meldato.hpjtks.puvv;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class FileUtils{
	public static void deleteFiles(File dir){
		if(dir.exists())
			for(final File f:dir.listFiles())
				if(f.isFile())
					f.delete();
	}

	public static void trimOldFiles(File dir){
		if(!dir.exists())        		
			return;

		File[] fs=dir.listFiles();

		if(fs.length<=8)
			return;

		ArrayList<FileEntry> arr=new ArrayList<FileEntry>(fs.length);

		for(final File f:fs)
			if(f.isFile())
				arr.add(new FileEntry(f));

		Collections.sort(arr);

		// Trimming starts only above eight entries; then the first size-3 sorted files are
		// deleted, e.g. ten plain files leave three.
		int t=arr.size()-3;		

		for(int i=0;i<t;i++)		
			arr.get(i).file.delete();		
	}
}
