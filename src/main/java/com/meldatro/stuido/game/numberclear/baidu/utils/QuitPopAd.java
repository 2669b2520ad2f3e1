package com.meldatro.stuido.game.numberclear.baidu.utils;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lomeogame.wp.AppConnect;

/**
 * The quit step with the ad SDK's pop ad: the ad shows together with a quit confirmation whose
 * exit leaves the way ExitDialog's does.
 */
public class QuitPopAd {
	private static QuitPopAd instance;

	public static QuitPopAd getInstance() {
		if (instance == null) {
			instance = new QuitPopAd();
		}
		return instance;
	}

	public void show(final Activity activity) {
		AppConnect.getInstance(activity).showPopAd(activity);
		new SweetAlertDialog(activity, 2)
				.setTitleText("谢谢亲的使用")
				.setCancelText("取消")
				.setConfirmText("退出")
				.showCancelButton(true)
				.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						ExitDialog.exit(activity);
					}
				})
				.show();
	}
}
