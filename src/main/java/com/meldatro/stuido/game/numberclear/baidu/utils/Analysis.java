/*
 * Analytics bridge that forwards the game's AnalyticsSystem calls to UMGameAgent, using the
 * activity given at construction. initSDK sets up the agent and also starts the update checks.
 * Level tracking, parameterised events and page tracking have empty bodies, so those calls record
 * nothing.
 */
package com.meldatro.stuido.game.numberclear.baidu.utils;

import android.app.Activity;

import com.meldatro.stuido.game.numberclear.systems.AnalyticsSystem;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;

public class Analysis implements AnalyticsSystem {
	private Activity activity;
	
	public Analysis(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void initSDK() {
		UMGameAgent.init(activity);
		MobclickAgent.updateOnlineConfig(activity);
		UmengUpdateAgent.update(activity);
		UmengUpdateAgent.silentUpdate(activity);
	}

	@Override
	public void level(AnalyticsSystem.LEVELFLAG levelflag) {

	}

	@Override
	public void pay(double money, double coin, int source) {
		UMGameAgent.pay(money, coin, source);
	}

	@Override
	public void buy(String item, int number, double price) {
		UMGameAgent.buy(item, number, price);		
	}

	@Override
	public void use(String item, int number, double price) {
		UMGameAgent.use(item, number, price);
	}

	@Override
	public void bonus(double coin, int trigger) {		
		UMGameAgent.bonus(coin, trigger);
	}

	@Override
	//自定义事件
	public void event(String eventId) {
		// Records the event id alone; the overload taking parameters below records nothing.
		UMGameAgent.onEvent(activity, eventId);
	}
	@Override
	public void event(String eventId, HashMap<String, String> parameters) {

	}

	@Override
	public String onConfigParams(String params) {
		// Returns the online config value that UMGameAgent holds for the given key.
		return UMGameAgent.getConfigParams(activity, params);
	}

	@Override
	public void pagestart(String pageNumber) {

	}

	@Override
	public void pageEnd(String pageNumber) {

	}
}
