/*
 * Helpers that close streams and descriptors through AQuery and copy a bundled asset into a file.
 */
package co.meldato.hpjtks.puvv;

import android.content.res.AssetFileDescriptor;

import com.androidquery.util.AQUtility;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class IoUtils{
	static void closeQuietly(Closeable c){
		AQUtility.close(c);
	}

	static void closeDescriptor(AssetFileDescriptor fd){
		closeQuietly(fd);
	}

	/**
	 * The asset is opened before the try, so a missing asset throws before the output file is
	 * created. Once both streams are open, the finally block closes them even if the copy fails.
	 */
	static void copyAsset(String name,File file)throws IOException{
		InputStream in=AppContext.instance().getAssets().open(name);
		FileOutputStream out=null;

		try
		{
			out=new FileOutputStream(file);
			in.transferTo(out);
		}
		finally
		{
			closeQuietly(in);
			closeQuietly(out);
		}
	}
}
