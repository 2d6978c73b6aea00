/*
 * Wraps a file so that entries sort by last-modified time, oldest first.
 */
package co.meldato.hpjtks.puvv;

import java.io.File;

final class FileEntry implements Comparable<FileEntry>{
	final File file;

	FileEntry(File f){
		this.file=f;
	}

	@Override
	public final int compareTo(FileEntry o){
		return Long.compare(this.file.lastModified(),o.file.lastModified());
	}
}
