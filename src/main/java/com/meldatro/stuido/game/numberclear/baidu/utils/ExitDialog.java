/*
 * Back-key exit flow. Until the user accepts the rating prompt, show offers a rate-or-refuse
 * dialog. Refusing, or any back press once rated, leads to addExitAds. That method hands over to
 * QuitPopAd when the XXL_HW_WP_TC remote config is true. Otherwise it reuses the same dialog as a
 * quit confirmation whose confirm button kills the process.
 */
package com.meldatro.stuido.game.numberclear.baidu.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lomeogame.wp.AppConnect;
import com.umeng.analytics.game.UMGameAgent;

public class ExitDialog {

	public static void show(final Activity activity) {
		SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 2);

		if(!SharedPreferencesUtils.getSharedPreferencesByKeyBoolean(SharedPreferencesUtils.KeyIsRate, activity)){
			sweetAlertDialog
					.setContentText("请给予我们你的肯定！")
					.setTitleText("五星好评可好？")
					.showCancelButton(true)
					.setConfirmText("好评达人").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							ratedApp(activity);
							// The rated flag is stored after the store page is tried, so later
							// back presses skip straight to the exit step.
							SharedPreferencesUtils.storeSharedPreferences(SharedPreferencesUtils.KeyIsRate,true,activity);
						}
					})
					.setCancelText("残忍拒绝")
					.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							addExitAds(sweetAlertDialog, activity);
						}
					});
		}else {
			addExitAds(sweetAlertDialog, activity);
			// Returns here because addExitAds already shows or dismisses the dialog itself.
			return;
		}


		sweetAlertDialog.show();
	}

	private static void addExitAds(SweetAlertDialog sweetAlertDialog, final Activity activity) {
		if(Pay.getTagetParam(activity,Pay.XXL_HW_WP_TC)){
			// The pop-up ad takes over the exit in place of this dialog.
			sweetAlertDialog.dismiss();
			QuitPopAd.getInstance().show(activity);
		}else {
			String content = "";
			String title = "谢谢亲的使用";
			sweetAlertDialog.setContentText(content)
					.setTitleText(title);
			sweetAlertDialog.setCancelText("取消");
			sweetAlertDialog.setConfirmText("退出")
					.showCancelButton(true);
			sweetAlertDialog
					.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sDialog) {
							exit(activity);
						}
					});
			sweetAlertDialog.show();
		}
	}

	/**
	 * Closes AppConnect and notifies UMGameAgent before killProcess, because nothing in this
	 * process runs after that call.
	 */
	public static void exit(Activity activity) {
		AppConnect.getInstance(activity).close();
		UMGameAgent.onKillProcess(activity);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	public static void ratedApp(Activity activity) {
		Uri uri = Uri.parse("market://details?id="
				+ activity.getApplicationContext().getPackageName());
		Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		// Starts the store only if some installed app resolves the market URI, so startActivity
		// never gets an intent that no app can handle.
		if (activity.getPackageManager().queryIntentActivities(rateAppIntent, 0)
				.size() > 0) {
			activity.startActivity(rateAppIntent);
		}
	}
}
