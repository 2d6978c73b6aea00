/*
 * Runs a game page inside a WebView for the host activity. prepareGameFiles writes an HTML page
 * embedding game.swf into the app's storage directory, stores its file URL in gameUrl and copies
 * an asset when its copy is missing or differs in length; loadPage starts the PageManager before
 * loading a URL. onCreate builds the view, wake lock and WebView, while onResume and onPause pair
 * wake-lock and WebView timer calls. Back presses, menu items and the menu button lead to
 * exitGame, restartGame or the base class.
 */
package co.meldato.hpjtks.puvv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.PowerManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class GameActivity extends BaseActivity implements View.OnClickListener{		
	/**
	 * Held from onResume until onPause; FULL_WAKE_LOCK keeps the screen on while held.
	 */
	PowerManager.WakeLock wakeLock=null;		
	String gameUrl;		
	PageManager pageManager;
	WebView webView;	
	boolean exitPending=false;
	/**
	 * Time of the last back press in milliseconds; 0 means none, and menu actions reset it.
	 */
	long lastBackTime=0;

	private void exitGame(){						
		this.pageManager.finish();		
		this.activity.finish();
	}		

	/**写出游戏页面并在需要时从资源复制游戏文件*/
	static void prepareGameFiles(GameActivity g){
		File dir=new File(AppContext.getSDHome(),"");
		File page=new File(dir,"game.html");

		try
		{
			dir.mkdirs();
			// Backslashes become slashes so the path forms a file URL; if the canonical path
			// fails, gameUrl keeps its previous value.
			g.gameUrl="file://"+page.getCanonicalPath().replace('\\','/');
		}
		catch(IOException e){
		}

		OutputStream out=null;

		try
		{
			try
			{
				out=new FileOutputStream(page);
				// The page is rewritten on every call; its embed relies on the plugin and file
				// access settings made in onCreate.
				out.write("<html>\n<head>\n    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">\n</head>\n<body style=\"margin:0;padding:0;\">\n<embed type=\"application/x-shockwave-flash\"\n        src=\"game.swf\"\n        quality=\"high\"\n        width=\"100%\"\n        height=\"100%\"\n        allowScriptAccess=\"always\"\n        allowNetworking=\"all\"\n        allowFullscreen=\"true\">\n</embed>\n</body>\n</html>"
					.getBytes("UTF-8"));
			}
			finally
			{
				IoUtils.closeQuietly(out);
			}
		}
		catch(IOException e){
			LogUtils.report(e);
		}

		File game=new File(dir,"");
		AssetFileDescriptor fd=null;

		try
		{
			// Equal lengths count as up to date; a missing file or any length difference leads to
			// a fresh copy.
			if(game.exists())
			{
				fd=g.activity.getAssets().openFd("");
				long length=fd.getLength();
				fd.close();
				fd=null;

				//the copy is already up to date
				if(length==game.length())
					return;
			}

			IoUtils.copyAsset("",game);
		}
		catch(Throwable t){
			// Copy and descriptor failures are only reported; finally closes the descriptor if it
			// is still open.
			LogUtils.report(t);
		}
		finally
		{
			IoUtils.closeDescriptor(fd);
		}
	}

	static void loadPage(GameActivity g,WebView view,String url){
		g.pageManager.start();
		view.loadUrl(url);
	}

	final void restartGame(){
		this.schedule(0,new ReloadTask(this));					
	}

	@Override
	public final boolean onBackPressed(){
		long l=System.currentTimeMillis();

		// A second press within 2000 ms exits; e.g. presses at 5000 and 6500 ms exit, but at 5000
		// and 7500 ms the second only records its time and shows the toast again.
		if(l-lastBackTime<2000)	
			exitGame();
		else
		{
			lastBackTime=l;
			Toast.makeText(this.activity,"\u5feb\u901f\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u5c06\u9000\u51fa",Toast.LENGTH_SHORT).show();
		}

		return true;
	}

	@Override
	public final int getLayoutId(){  
		lastBackTime=0;		

		return R.layout.layout_menu;  
	}
	
	@Override
	public final void onCreate(){
		prepareWindow();

		this.activity.setContentView(R.layout.layout_game);

		this.wakeLock=((PowerManager)this.activity.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK,"My Lock");
		
		this.pageManager=new PageManager(this.activity);
		
		this.webView=this.activity.findViewById(R.id.webView);

		WebSettings ws=this.webView.getSettings();

		ws.setJavaScriptEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setBuiltInZoomControls(true);
		ws.setAllowFileAccess(true);
		ws.setPluginsEnabled(true);
		
		this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.webView.setWebViewClient(new WebClient(this));			
		this.webView.setWebChromeClient(new WebChromeClient(this));
		
		ImageView iv=this.activity.findViewById(R.id.btnMenu);
		
		iv.setOnClickListener(new ClickListener(this));
		
		new ProgressIndicator(iv).image("");
	}

	@Override
	public final boolean shouldShowMenu(){    
		return true;              
	}

	@Override
	public final void onResume(){		
		// Must stay paired with the release in onPause.
		this.wakeLock.acquire();
		this.webView.resumeTimers();
		
		LogUtils.invokeMethod(this.webView,"onResume");
	}
		
	@Override
	public final void onPause(){
		this.webView.pauseTimers();
		
		LogUtils.invokeMethod(this.webView,"onPause");
		
		this.wakeLock.release();
	}

	@Override
	public final boolean onMenuItemSelected(int itemId){    

		boolean result = true;

		// Any menu action cancels a pending double-press exit.
		lastBackTime=0;

		if (itemId==R.id.item_exit){
		    exitGame();                  
		}
		else if(itemId==R.id.item_hidemenu)
		{
		    hideMenu();                
		}
		else if(itemId==R.id.item_restart)
		{
		    restartGame();                                
		}
		else if(itemId==R.id.item_info)
		{
		    new AlertDialog.Builder(this.activity)
		    	.setIcon(R.drawable.icon)
		    	.setTitle(R.string.dialog_about_title)
		    	.setMessage(R.string.dialog_about_content).show();
		}
		else
		{		    
		    // Unknown ids go to the base class, whose result is returned.
		    result = super.onMenuItemSelected(itemId);              
		}

		return result;        
	}

	@Override               
	public final void onClick(View v){       
	    lastBackTime=0;		
	    int id = v.getId();	    

	    // Only positive view ids are treated as menu item ids.
	    if(id>0) 
	        this.onMenuItemSelected(id);        
	}
}
