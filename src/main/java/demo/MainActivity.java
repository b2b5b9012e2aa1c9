/*
 * Runs a game inside a full-screen activity. onCreate starts the stats, ad and pay managers and
 * shows a splash dialog, then initEngine builds the engine plugin and makes its view the content
 * view. The isLoad flag is set only at the end of initEngine, so pause, resume and destroy reach
 * the plugin only after it is set up. The manager singletons get their lifecycle calls either way.
 */
package demo;

import ad.AdManager;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;

import pay.PayManager;

import stat.StatManager;
import stat.ZmGameEvent;

import utils.GameTimeHandler;
import utils.HideBarHandler;
import utils.PackageUtils;

import zm.StartSplashDialog;
import zm.ZmBridge;

public class MainActivity extends Activity {
	
	/**
	 * Static, so each onCreate replaces the dialog held from any earlier activity instance.
	 */
	public static StartSplashDialog mStartDialog;
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	/** Set once the game engine plugin has been initialized. */
	private boolean isLoad = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatManager.getInstance().initSdk(this, false);
		AdManager.getInstance().init(this, false);
		PayManager.getInstance().init(this);
		// Window features must be requested before setContentView, which initEngine calls later.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		mStartDialog = new StartSplashDialog(this);
		mStartDialog.showSplash();

		HideBarHandler.hideSystemBar(this);
		ZmBridge.setMainActivity(this);
		StatManager.getInstance().report(ZmGameEvent.ON_Launch);
		initEngine();
	}

	public void initEngine() {
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "false");
		int versionCode = PackageUtils.getVersionCode(this);
		// Remote game script, versioned by the app's version code
		String url = "https://game-cdn.example/streetdunk/"+versionCode+"/index.js";
		// With version code 12, this yields a path ending in streetdunk/12/index.js, so each
		// release loads its own script.
		mPlugin.game_plugin_set_option("gameUrl", url);
		mPlugin.game_plugin_init(3);
		View v = mPlugin.game_plugin_get_view();
		this.setContentView(v);
		// Set last, so a failure earlier in initEngine leaves the lifecycle methods skipping the
		// plugin.
		isLoad = true;
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		if(isLoad){
			mPlugin.game_plugin_onPause();
			GameTimeHandler.onPause(getApplicationContext());
		}
		AdManager.getInstance().onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		if(isLoad)
		{
			mPlugin.game_plugin_onResume();
			GameTimeHandler.onResume();
		}
		// Reapplied on every resume, not only in onCreate.
		HideBarHandler.hideSystemBar(this);
		AdManager.getInstance().onResume();
		StatManager.getInstance().report(ZmGameEvent.ON_SHOW);
		PayManager.getInstance().onResume();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(isLoad){
			mPlugin.game_plugin_onDestory();
		}
		AdManager.getInstance().onDestroy();
		PayManager.getInstance().onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
