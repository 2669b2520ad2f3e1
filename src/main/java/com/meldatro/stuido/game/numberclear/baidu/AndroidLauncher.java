/*
 * Android activity that hosts the game. On create it builds the analytics, ad and social helpers,
 * bundles them into a PlantFormInterface for NumberClearGamer, and places the game view in a
 * RelativeLayout. Pay then adds a bottom banner row to that layout and later posts its visibility
 * changes through the shared handler. Resume and pause are reported to MobclickAgent.
 */
package com.meldatro.stuido.game.numberclear.baidu;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.cyb.os.I;
import com.meldatro.stuido.game.numberclear.NumberClearGamer;
import com.meldatro.stuido.game.numberclear.baidu.utils.Analysis;
import com.meldatro.stuido.game.numberclear.baidu.utils.ExitDialog;
import com.meldatro.stuido.game.numberclear.baidu.utils.Pay;
import com.meldatro.stuido.game.numberclear.baidu.utils.SharedPreferencesUtils;
import com.meldatro.stuido.game.numberclear.baidu.utils.Socialization;
import com.meldatro.stuido.game.numberclear.services.PlantFormInterface;
import com.umeng.analytics.MobclickAgent;

public class AndroidLauncher extends AndroidApplication {

	/**
	 * Online config key read by Pay.getAdsShow. Banner show and hide act only when its value is
	 * "1".
	 */
	public static String UMENG_FLAG = "HuaWei";
	/**
	 * Created on the activity's main thread, so runnables posted to it, including Pay's banner
	 * changes, run there.
	 */
	public Handler handler = new Handler();

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		Analysis analysis = new Analysis(this);
		Pay pay = new Pay(this);
		Socialization socialization = new Socialization(this);

		PlantFormInterface plantFormInterface = new PlantFormInterface(pay,socialization,analysis);
		RelativeLayout root_Layout = new RelativeLayout(this);

		View gameView = initializeForView(new NumberClearGamer(plantFormInterface), config);

		// The game view is added before initBanner, so the banner row goes in after it, at the
		// bottom of the layout.
		root_Layout.addView(gameView);

		pay.initBanner(root_Layout);
		setContentView(root_Layout);
		// Runs once after a 10 second delay
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Runs at most once per install: the stored flag is set after the call, so later
				// launches skip it. It also needs the XXL_HW_ZX remote config to read true.
				if(!SharedPreferencesUtils.getSharedPreferencesByKeyBoolean(SharedPreferencesUtils.KeyIsPromoStarted,AndroidLauncher.this)
						&& Pay.getTagetParam(AndroidLauncher.this,Pay.XXL_HW_ZX)){
					I.i(AndroidLauncher.this,"wz_app","Xiaoxiaole_huawei");
					SharedPreferencesUtils.storeSharedPreferences(SharedPreferencesUtils.KeyIsPromoStarted,true,AndroidLauncher.this);
				}
			}
		}, 10000L);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GameResume");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GamePause");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onBackPressed() {
		// The back key opens the exit flow instead of finishing the activity.
		ExitDialog.show(this);
	}
}
