/*
 * Robolectric tests for the helper classes: EventDispatcher actions, compare and setLoading,
 * FileUtils deletion and trimming, PackageInfo record parsing and a few lookups. files creates n
 * files of 100 bytes named f0 onward, with modification times that rise with the index, so f0 is
 * the oldest.
 */
package co.meldato.hpjtks.puvv;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest{
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	private File[] files(File dir,int n)throws Exception{
		File[] fs=new File[n];

		for(int i=0;i<n;i++)
		{
			fs[i]=new File(dir,"f"+i);
			Files.write(fs[i].toPath(),new byte[100]);
			// Times are 1,000,000 ms apart and start above zero, so no two files share a time.
			fs[i].setLastModified(1000000L*(i+1));
		}

		return fs;
	}

	@Test
	public void clickWritesTheBytesOfActionOne()throws Exception{
		File f=new File(this.tmp.getRoot(),"new.bin");
		new EventDispatcher().withAction(1,f,new byte[]{1,2,3}).onClick(null);
		assertArrayEquals(new byte[]{1,2,3},Files.readAllBytes(f.toPath()));
	}

	@Test
	public void actionTwoTrimsTheCacheKeepingTheNewest()throws Exception{
		File[] fs=files(this.tmp.getRoot(),3);
		// Three files total 300 bytes, above the 250 trigger, so files are removed oldest first
		// until the rest fit within 150. Only f2, at 100 bytes, remains.
		new EventDispatcher().withAction(2,this.tmp.getRoot(),250L,150L).run();
		assertFalse(fs[0].exists());
		assertFalse(fs[1].exists());
		assertTrue(fs[2].exists());
	}

	@Test
	public void compareOrdersNewestFirst()throws Exception{
		File[] fs=files(this.tmp.getRoot(),2);
		// The result is positive when the first file is older, so sorting with it puts the newest
		// first.
		assertTrue(new EventDispatcher().compare(fs[0],fs[1])>0);
		assertTrue(new EventDispatcher().compare(fs[1],fs[0])<0);
	}

	@Test
	public void setLoadingShowsAndHidesViewsAndDialogs(){
		Activity a=Robolectric.buildActivity(Activity.class).setup().get();
		View v=new View(a);
		// Hiding b, which was never shown, leaves the view visible. The view turns gone only once
		// a is hidden.
		EventDispatcher.setLoading(v,"a",true);
		EventDispatcher.setLoading(v,"b",false);
		assertEquals(View.VISIBLE,v.getVisibility());
		EventDispatcher.setLoading(v,"a",false);
		assertEquals(View.GONE,v.getVisibility());

		Dialog d=new Dialog(a);
		EventDispatcher.setLoading(d,null,true);
		assertTrue(d.isShowing());
		EventDispatcher.setLoading(d,null,false);
		assertFalse(d.isShowing());
	}

	@Test
	public void fileUtilsDeleteFilesAndTrimOld()throws Exception{
		File dir=this.tmp.newFolder("d"),sub=new File(dir,"sub");
		files(dir,2);
		sub.mkdir();
		// deleteFiles removes the plain files but leaves the subdirectory.
		FileUtils.deleteFiles(dir);
		assertArrayEquals(new File[]{sub},dir.listFiles());

		File eight=this.tmp.newFolder("eight");
		files(eight,8);
		// A folder of eight files is left untouched, while ten files are trimmed to the three
		// newest, f7 to f9.
		FileUtils.trimOldFiles(eight);
		assertEquals(8,eight.list().length);

		File[] fs=files(this.tmp.getRoot(),10);
		FileUtils.trimOldFiles(this.tmp.getRoot());
		for(int i=0;i<10;i++)
			assertEquals(i>=7,fs[i].exists());
	}

	@Test
	public void packageInfoParsesGoodRecordsAndDropsBadOnes(){
		PackageInfo p=PackageInfo.parse("pack,10,2,30,40,http://host/p");
		assertEquals("pack",p.name);
		assertEquals(10L,p.size);
		assertEquals(2,p.type);
		assertEquals(30,p.width);
		assertEquals(40,p.height);
		assertEquals("http://host/p",p.url);
		// A record with fewer than six fields, or with a non-numeric size, gives null instead of
		// an exception.
		assertNull(PackageInfo.parse("pack,10,2"));
		assertNull(PackageInfo.parse("pack,ten,2,30,40,u"));

		// parseArray skips records that fail to parse, so three entries yield two and the second
		// good one lands at index 1.
		PackageInfo[] pa=PackageInfo.parseArray(new JSONArray().put("a,1,2,3,4,u").put("bad").put("b,5,6,7,8,v"));
		assertEquals(2,pa.length);
		assertEquals("b",pa[1].name);
	}

	@Test
	public void lookupsAndConstants(){
		// fromCode maps 3 to checkined and returns null for an unused code such as 9.
		assertEquals(InstallState.checkined,InstallState.fromCode(3));
		assertNull(InstallState.fromCode(9));
		// getResourceId looks up a field of the R id class by name and gives 0 for an unknown
		// name.
		assertEquals(R.id.webView,ResourceUtils.getResourceId(".R$id","webView"));
		assertEquals(0,ResourceUtils.getResourceId(".R$id","nothing"));
		assertEquals("",Constants.stringOne);
	}
}
