/*
 * Builds the main menu: a background picked at random between a morning and a night region, the
 * logo, four image buttons, three dialogs, and an effects actor given the same choice. One
 * MenuClick listener routes taps by actor name. Start opens a game, or the teaching screen on
 * first launch. Setting and gift open dialogs, and achievement calls the socialization system's
 * rank. Showing the menu also starts the background music and hides the banner ad.
 */
package com.meldatro.stuido.game.numberclear.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.dialogs.AchievementDialog;
import com.meldatro.stuido.game.numberclear.dialogs.LevelDialog;
import com.meldatro.stuido.game.numberclear.dialogs.SettingsDialog;
import com.meldatro.stuido.game.numberclear.effects.MenuEffects;
import com.meldatro.stuido.game.numberclear.listener.LeButtonClickListener;
import com.meldatro.stuido.game.numberclear.models.Grid;
import com.meldatro.stuido.game.numberclear.models.LeImage;
import com.meldatro.stuido.game.numberclear.models.LeImageButton;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;

import java.util.HashMap;
import java.util.Random;

public class MenuScreen extends AbstractScreen {
    private SettingsDialog settingsDialog;
    private AchievementDialog achievementDialog;
    private LevelDialog levelDialog;

    /**
     * Uses the single-argument super constructor, while GameScreen also passes an orientation
     * flag.
     */
    public MenuScreen(AbstractGame game) {super(game);
    }

    @Override
    public void onStageReloaded() {

    }

    @Override
    public void show() {
        super.show();

        TextureAtlas textureAtlas = getGame().getAssetsInterface().getTextureAtlas(Constant.AtlasMenu);
        //背景
        Random random=new Random();
        // nextInt(10) returns 0 to 9. The odd values (1, 3, 5, 7, 9) choose morning, so each
        // background has a 5 in 10 chance.
        int num=random.nextInt(10);
        boolean isMorning=false;
        if (num%2==1){
            isMorning=true;
        }
        if (isMorning){
            setBackgroundTexture(textureAtlas.findRegion(Constant.Menu_background_morning), true);
        }else {
            setBackgroundTexture(textureAtlas.findRegion(Constant.Menu_background_night), true);
        }

        HashMap<String, Vector2> map = new HashMap<String, Vector2>();
        map.put(Constant.Menu_start_normal,new Vector2(278,250));
        map.put(Constant.Menu_gift_normal,new Vector2(554,290));
        map.put(Constant.Menu_start_normal,new Vector2(77,290));
        map.put(Constant.Menu_achievement,new Vector2(338,130));

        float targetAssetSizeRatio = getGame().getResolutionHelper().getSizeMultiplier();

        // Button names are plain strings matched in MenuClick, except achievement, which uses its
        // constant for both the name and the check.
        LeImageButton start = new LeImageButton(textureAtlas.findRegion(Constant.Menu_start_normal), textureAtlas.findRegion(Constant.Menu_start_pressed), targetAssetSizeRatio);
        start.setName("start");
        start.setPosition(278, 250);

        LeImageButton gift = new LeImageButton(textureAtlas.findRegion(Constant.Menu_gift_normal), textureAtlas.findRegion(Constant.Menu_gift_pressed), targetAssetSizeRatio);
        gift.setName("gift");
        gift.setPosition(554, 290);

        LeImageButton setting = new LeImageButton(textureAtlas.findRegion(Constant.Menu_setting_normal), textureAtlas.findRegion(Constant.Menu_setting_pressed), targetAssetSizeRatio);
        setting.setName("setting");
        setting.setPosition(77, 290);

        // The same region is used for both normal and pressed, so this button shows no pressed
        // look.
        LeImageButton achievement = new LeImageButton(textureAtlas.findRegion(Constant.Menu_achievement), textureAtlas.findRegion(Constant.Menu_achievement), targetAssetSizeRatio);
        achievement.setName(Constant.Menu_achievement);
        achievement.setPosition(338, 100);


        // The logo is added to the root before the buttons, so it is drawn beneath them.
        LeImage logo = new LeImage(textureAtlas.findRegion(Constant.Menu_logo), targetAssetSizeRatio);
        logo.setPosition(76, 590);

        Group parent = getRoot();
        parent.addActor(logo);
        parent.addActor(start);
        parent.addActor(gift);
        parent.addActor(setting);
        parent.addActor(achievement);

        MenuClick menuClick = new MenuClick();
        menuClick.setAbstractGame(getGame());
        start.addListener(menuClick);
        gift.addListener(menuClick);
        setting.addListener(menuClick);
        achievement.addListener(menuClick);

        settingsDialog = new SettingsDialog(getGame(), getStage(), Constant.AtlasDialog);
        achievementDialog = new AchievementDialog(getGame(), getStage(), Constant.AtlasDialog);
        levelDialog = new LevelDialog(getGame(), getStage(), Constant.AtlasDialog);

        // Receives the same isMorning flag that picked the background, and is added to the stage
        // after the dialogs are built.
        MenuEffects menuEffects=new MenuEffects(this,isMorning);
        getStage().addActor(menuEffects);

        getGame().getMusicManager().playBackendsMusic();

        getGame().adSystem.hideBanner();
        getGame().analyticsSystem.event(Constant.Analytic_Show_MenuScreen);
    }

    @Override
    public void unloadAssets() {

    }

    @Override
    public void callbackRefresh() {

    }

    //菜单的监听器
    private class MenuClick extends LeButtonClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            String name = event.getListenerActor().getName();

            if (name.equals("start")){
                // On first launch it goes to TeachScreen and sets the flag at once, so each later
                // start opens a FLOWDOWN game.
                if (SettingsSystem.isFirstLaunchDone()){
                    getGame().setScreen(new GameScreen(getGame(), Grid.GameStyle.FLOWDOWN));
                } else {
                    getGame().setScreen(new TeachScreen(getGame()));
                    SettingsSystem.setFirstLaunchDone(true);
                }
            } else if (name.equals("setting")){//设置页面
                settingsDialog.show();
            } else if (name.equals("gift")){//奖励
                // The gift button opens the level dialog.
                levelDialog.show();
            } else if(name.equals(Constant.Menu_achievement)){//排行榜
                getGame().socializationSystem.rank();
            }
            // Runs for every name, after its branch has acted.
            super.clicked(event, x, y);
        }
    }
}
