/*
 * Game entry class for the libGDX app. It passes the platform services to its base class, opens a
 * SplashScreen on create, and answers the base class's queries for resolutions and localization.
 * The two purchase callbacks save the new state through SettingsSystem and report it to the
 * inherited analyticsSystem. A successful payment also asks the current screen to refresh.
 */
package com.meldatro.stuido.game.numberclear;

import com.badlogic.gdx.math.Vector2;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.contants.GameConfig;
import com.meldatro.stuido.game.numberclear.screens.AbstractScreen;
import com.meldatro.stuido.game.numberclear.screens.SplashScreen;
import com.meldatro.stuido.game.numberclear.services.LocalizationService;
import com.meldatro.stuido.game.numberclear.services.PlantFormInterface;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

import java.util.LinkedList;
import java.util.List;

public class NumberClearGamer extends AbstractGame {

	public NumberClearGamer(PlantFormInterface plantFormInterface) {
		super(plantFormInterface);
	}
	@Override
	public void create() {
		super.create();

		// Instance of your first screen
		SplashScreen demoScreen = new SplashScreen(this);

		// Entry point to your game.
		setScreen(demoScreen);
	}
	@Override
	public List<Vector2> getSupportedResolutions() {
		// Only one resolution is offered: the target width and height from GameConfig.
		List<Vector2> supportedScreenResolutions = new LinkedList<Vector2>();

		supportedScreenResolutions.add(new Vector2(GameConfig.TARGET_WIDTH, GameConfig.TARGET_HEIGHT));
		return supportedScreenResolutions;
	}
	@Override
	public LocalizationService getLocalizationService() {

		// A new service object is built on each call.
		return new DemoLocalizationService();
	}
	@Override
	public void removeAdSuccess() {
		SettingsSystem.storeShowAD(false);
		analyticsSystem.event(Constant.Analytic_REMOVE_AD);
	}
	@Override
	public void paySuccess(int gold) {
		// Adds the paid amount to the stored diamond count. For example, 120 stored plus a gold of
		// 30 stores 150.
		SettingsSystem.storeDiamondsCount(SettingsSystem.getDiamondsCount()+ gold);
		// The diamond total is saved either way. The refresh and the analytics report happen only
		// when the active screen is an AbstractScreen. The paid value is sent as both money and
		// coin, with source 1.
		if (getScreen() instanceof AbstractScreen){
			((AbstractScreen)getScreen()).callbackRefresh();
			analyticsSystem.pay(gold, gold, 1);
		}
	}
}
