/*
 * Abstract Activity base whose page field holds the BaseActivity it drives.
 */
package co.meldato.hpjtks.puvv;

import android.app.Activity;

public abstract class PageActivity extends Activity{
	BaseActivity page;
}
