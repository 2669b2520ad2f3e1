/*
 * Runs one round of the number-clearing game on a scene2d stage. show() builds the grid, the top
 * bar, the prop buttons, the fire gauge, the counters and the dialogs. render() then advances the
 * grid each frame, tracks its highest number and draws a particle burst once it is enabled. One
 * GameClick listener routes taps on named actors to props, dialogs or the fire skill, and the grid
 * receives this screen in init. The public methods update score, round end and prop state. Prop
 * counts are stored in SettingsSystem and mirrored in NumberActor labels, so each use of a prop
 * writes both. The fire skill cuts off stage input until propSpecialKillFinish restores it.
 */
package com.meldatro.stuido.game.numberclear.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.assets.AssetsInterface;
import com.meldatro.stuido.game.numberclear.assets.ResolutionHelper;
import com.meldatro.stuido.game.numberclear.builders.StageBuilder;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.dialogs.FailDialog;
import com.meldatro.stuido.game.numberclear.dialogs.PauseDialog;
import com.meldatro.stuido.game.numberclear.dialogs.PropDialog;
import com.meldatro.stuido.game.numberclear.dialogs.RewardDialog;
import com.meldatro.stuido.game.numberclear.dialogs.SuccessDialog;
import com.meldatro.stuido.game.numberclear.listener.LeButtonClickListener;
import com.meldatro.stuido.game.numberclear.models.CircleProgress;
import com.meldatro.stuido.game.numberclear.models.FireActor;
import com.meldatro.stuido.game.numberclear.models.FireNumberActor;
import com.meldatro.stuido.game.numberclear.models.Grid;
import com.meldatro.stuido.game.numberclear.models.LeImage;
import com.meldatro.stuido.game.numberclear.models.NumberActor;
import com.meldatro.stuido.game.numberclear.systems.SettingsSystem;
import com.meldatro.stuido.game.numberclear.utils.UtilsActions;
import com.meldatro.stuido.game.numberclear.utils.UtilsOrigin;

import java.util.LinkedHashMap;

public class GameScreen extends AbstractScreen {
    private TextureAtlas atlasGame;

    /**
     * Highest number seen on the grid so far. Only checkMaxNumber raises it, and the fail dialog
     * receives it.
     */
    private int maxNum;
    /**
     * Size multiplier from ResolutionHelper. usePropBoom divides the tapped actor's coordinates by
     * it before placing the flying image.
     */
    private float targetAssetSizeRatio;
    /**
     * Stage root: every element of this screen is added to it, and later looked up in it by name
     * with findActor.
     */
    private Group parent;
    public FireActor fireActor;
    private CircleProgress circleProgress;
    private FireNumberActor fireNumberActor;
    public NumberActor scoresNumberActor;
    private NumberActor diamondsNumber;
    private NumberActor deletePropNumber;
    private NumberActor boomProNumber;
    private Grid grid;
    private PauseDialog pauseDialog;
    private FailDialog failDialog;
    private SuccessDialog successDialog;
    private PropDialog propDialog;
    private RewardDialog rewardDialog;

    //爆炸效果
    private ParticleEffect particleEffect;
    private Grid.GameStyle gameStyle;

    /**
     * Running total for the round. setScoreNumber raises it, and both end dialogs receive it.
     */
    private int scores = 0;

    /**
     * Rotation action currently on fireActor. It is replaced in initElements and
     * propSpecialKillFinish, and the click handler removes exactly this instance when the skill
     * starts.
     */
    private static Action fireAction;

    /**
     * Set by startParticleEffect. While it is false, render skips drawing the burst even if the
     * effect has already started.
     */
    private boolean showEffect = false;

    /**
     * Constructor used to start a round. It passes true as the orientation flag and keeps the
     * style handed to grid.init.
     */
    public GameScreen(AbstractGame game, Grid.GameStyle gameStyle) {
        super(game,true);
        this.gameStyle = gameStyle;
    }

    /**
     * Leaves gameStyle unset (null), so grid.init receives null when the screen is shown.
     */
    public GameScreen(AbstractGame abstractGame, boolean changesOrientation) {
        super(abstractGame, changesOrientation);
    }

    @Override
    public void show() {
        super.show();

        final ResolutionHelper resolutionHelper = getGame().getResolutionHelper();
        final AssetsInterface assetsInterface = getGame().getAssetsInterface();

        // The ratio and the root must be set before initElements, which reads both for every
        // element it creates.
        targetAssetSizeRatio = resolutionHelper.getSizeMultiplier();
        parent = getRoot();

        initElements(resolutionHelper,assetsInterface);

        //显示广告
        getGame().adSystem.showBanner();

        getGame().analyticsSystem.event(Constant.Analytic_Show_GameScreen);
    }

    private void initElements(ResolutionHelper resolutionHelper,AssetsInterface assetsInterface){
        atlasGame = assetsInterface.getTextureAtlas(Constant.AtlasGame);
        final TextureAtlas atlasDialog = assetsInterface.getTextureAtlas(Constant.AtlasDialog);

        setBackgroundTexture(atlasGame.findRegion(Constant.Game_background), true);
        //方块的实现
        grid = new Grid(resolutionHelper,assetsInterface);
        grid.init(parent,gameStyle,this);
        StageBuilder.disableMultiTouch(getStage());

        // Seeds maxNum, so checkMaxNumber only reacts to later increases.
        maxNum = grid.getMaxNumber();//初始化最大数字

        //顶部的背景和暂停按钮
        LinkedHashMap<String, Vector2> position = new LinkedHashMap<String, Vector2>();
        position.put(Constant.Game_top, new Vector2(0, 1130));
        position.put(Constant.Game_pause, new Vector2(55, 1200));
        position.put(Constant.Game_prop_delete, new Vector2(20, 1010));
        position.put(Constant.Game_prop_boom, new Vector2(160, 1010));
        position.put(Constant.Game_diamonds_background, new Vector2(300, 1015));
        position.put(Constant.Game_prop_buy, new Vector2(465, 1028));
        position.put(Constant.Game_prop_number_bg, new Vector2(220, 1028));

        // One listener instance serves every tappable element and tells them apart by actor name.
        GameClick gameClick = new GameClick();
        gameClick.setAbstractGame(getGame());

        for (String key : position.keySet()) {
            // The top bar and the diamonds background are decorative and get no listener.
            boolean isClick = true;
            if(key==Constant.Game_diamonds_background||key==Constant.Game_top){
                isClick=false;
            }
            // The prop number background is placed twice, at x 220 and x 70, both at y 1005
            // instead of its map entry. Neither copy is clickable.
            if(key==Constant.Game_prop_number_bg){
                addElement(new Vector2(220,1005),key,gameClick,targetAssetSizeRatio,atlasGame,false);
                addElement(new Vector2(70,1005),key,gameClick,targetAssetSizeRatio,atlasGame,false);
                continue;
            }
            addElement(position.get(key), key, gameClick, targetAssetSizeRatio, atlasGame,isClick);
        }

        //各个dialog
        pauseDialog = new PauseDialog(getGame(), getStage(), Constant.AtlasDialog);
        failDialog = new FailDialog(this, getStage(), Constant.AtlasDialog);
        successDialog = new SuccessDialog(this, getStage(), Constant.AtlasDialog);
        propDialog = new PropDialog(getGame(), getStage(), Constant.AtlasDialog);
        rewardDialog = new RewardDialog(getGame(), getStage(), Constant.AtlasDialog);

        //爆炸效果
        particleEffect = new ParticleEffect();
        particleEffect.load(Gdx.files.internal(Constant.Particle_number), assetsInterface.getTextureAtlas(Constant.AtlasEffect));
        // Sits 100 units left of horizontal centre and 10 units above the top edge. For example,
        // on a 720x1280 stage it is placed at (260, 1290).
        particleEffect.setPosition(getStage().getWidth() / 2 - 100, getStage().getHeight() + 10);

        //火
        fireActor = new FireActor(atlasGame,targetAssetSizeRatio);
        fireActor.setPosition(595,1072);
        // This origin is the pivot for the rotation, and usePropBoom flies its image to this same
        // point.
        fireActor.setOrigin(137,146);
        fireAction = UtilsActions.FireRotate();
        fireActor.addAction(fireAction);
        fireActor.addListener(gameClick);
        parent.addActor(fireActor);
        //火焰的环形进度条
        circleProgress = new CircleProgress(atlasGame,targetAssetSizeRatio);
        circleProgress.setPosition(680,1164);
        // Starts at 1. setScores later receives the points of each single gain, not the running
        // total.
        circleProgress.setScores(1);//初始化
        parent.addActor(circleProgress);

        fireNumberActor = new FireNumberActor(atlasDialog,targetAssetSizeRatio);
        // The fire label starts with the grid's current maximum.
        fireNumberActor.setCurrentNumber(maxNum);
        fireNumberActor.setPosition(693,1180);
        fireNumberActor.addListener(gameClick);
        parent.addActor(fireNumberActor);

        //积分显示
        final TextureRegion numberScore = new TextureRegion(assetsInterface.getTexture(Constant.Number_score));
        scoresNumberActor = new NumberActor(numberScore, resolutionHelper.getSizeMultiplier());
        scoresNumberActor.setPosition(resolutionHelper.getTargetWidth() / 2.0f, 1200);
        parent.addActor(scoresNumberActor);

        //钻石数量
        final TextureRegion numberDiamond = new TextureRegion(assetsInterface.getTexture(Constant.Number_diamond));
        diamondsNumber = new NumberActor(numberDiamond, resolutionHelper.getSizeMultiplier());
        diamondsNumber.setPosition(420, 1040);
        int diamonds = SettingsSystem.getDiamondsCount();//得到钻石的数值
        diamondsNumber.setNumber(diamonds);
        parent.addActor(diamondsNumber);

        //道具数量显示
        final TextureRegion numberProp = new TextureRegion(assetsInterface.getTexture(Constant.Number_prop));
        deletePropNumber = new NumberActor(numberProp, resolutionHelper.getSizeMultiplier());
        deletePropNumber.setPosition(89, 1007);
        deletePropNumber.setNumber(SettingsSystem.getPropDeleteCount());
        parent.addActor(deletePropNumber);

        boomProNumber = new NumberActor(numberProp, resolutionHelper.getSizeMultiplier());
        boomProNumber.setPosition(239, 1007);
        boomProNumber.setNumber(SettingsSystem.getPropBoomCount());
        parent.addActor(boomProNumber);

        //对左上角的物体高度进行重新设置
        resetTopActor(resolutionHelper);

        getGame().getMusicManager().playNewGameSound();
    }

    /**
     * Lifts the top bar, the pause button, the fire gauge and the score by one offset: screen
     * height minus game-area bounds y minus game-area position y. For example, 1400 - 1280 - 0
     * moves them 120 units up. The prop buttons and the diamond counter are not shifted.
     */
    private void resetTopActor(ResolutionHelper resolutionHelper){
        final float elementHeight = resolutionHelper.getScreenHeight() - resolutionHelper.getGameAreaBounds().y;
        float height = elementHeight - resolutionHelper.getGameAreaPosition().y;

        LeImage top = parent.findActor(Constant.Game_top);
        top.setY(top.getY()+height);

        LeImage pause = parent.findActor(Constant.Game_pause);
        pause.setY(pause.getY() + height);

        fireActor.setY(fireActor.getY()+height);
        circleProgress.setY(circleProgress.getY()+height);
        fireNumberActor.setY(fireNumberActor.getY()+height);
        scoresNumberActor.setY(scoresNumberActor.getY()+height);
    }

    /**
     * Builds a LeImage from the atlas region of the same name. That name is what GameClick
     * switches on and what findActor looks up. The origin is centred, so scale actions pulse
     * around the middle.
     */
    private void addElement(Vector2 position, String name, GameClick menuClick, float targetAssetSizeRatio, TextureAtlas atlas,boolean isClick) {
        LeImage button = new LeImage(atlas.findRegion(name), targetAssetSizeRatio);
        button.setName(name);
        button.setPosition(position.x, position.y);
        if(isClick){
            button.addListener(menuClick);
        }
        UtilsOrigin.setActorOrigin(button, UtilsOrigin.Origin.CENTER);
        parent.addActor(button);
    }

    @Override
    public void onStageReloaded() {

    }

    /**
     * Restarts the effect from its beginning. showEffect only decides whether render draws it.
     */
    public void startParticleEffect(boolean showEffect) {
        this.showEffect = showEffect;
        particleEffect.start();
    }

    @Override
    public void render(float delta) {
        // The stage is drawn first, then the grid updates, the maximum is checked and the burst is
        // drawn over the stage.
        super.render(delta);
        grid.update(delta);
        checkMaxNumber();
        showParticleEffect(delta);
    }

    public void showParticleEffect(float delta) {
        if (showEffect) {
            // Uses the stage's batch with its own begin/end pair, because the stage has already
            // ended its draw.
            getStage().getBatch().begin();
            particleEffect.draw(getStage().getBatch(), delta);
            getStage().getBatch().end();
        }
    }

    //检测游戏过程中最大的数字是否改变了
    private void checkMaxNumber() {
        // Only a rise updates the fire label. A lower maximum leaves the record unchanged.
        if (grid.getMaxNumber() > maxNum) {
            maxNum = grid.getMaxNumber();
            fireNumberActor.setCurrentNumber(maxNum);//火焰中显示的数字
        }
    }

    @Override
    public void unloadAssets() {

    }

    @Override
    public void callbackRefresh() {
        // Re-reads the stored diamond count, so the label follows changes made by dialogs.
        diamondsNumber.setNumber(SettingsSystem.getDiamondsCount());//资源界面的钻石数值
    }

    /**
     * Both dialogs receive the round score, and the fail dialog also receives the highest number.
     * The burst plays in either case.
     */
    public void showGameFinish(boolean success) {
        if (success) {
            successDialog.show(scores);
        } else {
            failDialog.show(scores,maxNum);
        }
        startParticleEffect(true);
    }

    /**
     * addScores is the gain for one step. It is added to the total shown at the top, while the
     * ring receives only the gain. For example, a total of 40 plus 12 shows 52 and passes 12 to
     * the ring.
     */
    public void setScoreNumber(int addScores) {
        scores += addScores;
        circleProgress.setScores(addScores);
        scoresNumberActor.setNumber(scores);
    }

    //道具点击部分
    private void usePropBoom(Actor actor) {
        final LeImage fire = new LeImage(atlasGame.findRegion(Constant.Game_fire_boom), targetAssetSizeRatio);
        fire.setPosition(actor.getX() / targetAssetSizeRatio, actor.getY() / targetAssetSizeRatio);
        parent.addActor(fire);
        final float duration = 1.2f;

        // The target is the pivot minus half the image's size, so the image's centre lands on the
        // pivot.
        fire.addAction(Actions.sequence(Actions.moveTo(fireActor.getOriginX() + fireActor.getX() - fire.getWidth() / 2, fireActor.getY() + fireActor.getOriginY() - fire.getHeight() / 2, duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                circleProgress.holdFire();
                fire.remove();
            }
        })));
        getGame().analyticsSystem.use(Constant.Analytic_USE_BOOM, 1, 10);
        SettingsSystem.storePropBoomCount(SettingsSystem.getPropBoomCount()-1);
        boomProNumber.setNumber(boomProNumber.getNumber()-1);
    }

    /**
     * Toggles delete mode. If the grid is already in DELETE state, the tap cancels the mode and
     * stops the pulse. Otherwise the grid enters the mode and the button pulses until it is
     * cancelled or propDeleteFinish runs. No count is spent here.
     */
    private void usePropDelete(Actor actor) {
        if (grid.getGameState() == Grid.GameState.DELETE) {
            grid.propDelete(false);
            actor.clearActions();
            actor.setScale(1f);
        } else {
            grid.propDelete(true);
            actor.addAction(Actions.forever(UtilsActions.scale(1.15f, 0.85f, 0.15f)));
        }
    }

    /**
     * Ends delete mode: stops the pulse on the button found by name, then charges one delete prop
     * in storage and on the label.
     */
    public void propDeleteFinish() {
        LeImage actor = parent.findActor(Constant.Game_prop_delete);
        actor.clearActions();
        actor.setScale(1f);
        getGame().analyticsSystem.use(Constant.Analytic_USE_DELETE, 1, 5);
        SettingsSystem.storePropDeleteCount(SettingsSystem.getPropDeleteCount()-1);//减少一个道具，同时更新
        deletePropNumber.setNumber(deletePropNumber.getNumber()-1);//更新数量显示
    }

    /**
     * Ends the fire skill. A fresh rotation action replaces the one removed on tap, and the stage
     * becomes the input processor again, undoing the null set in GameClick.
     */
    public void propSpecialKillFinish() {
        fireAction = UtilsActions.FireRotate();
        fireActor.addAction(fireAction);
        fireActor.setIsAnimation(false);
        Gdx.input.setInputProcessor(getStage());
    }

    public void buyPropSuccess(){
        // Refreshes all three counters from storage after a purchase changed them.
        diamondsNumber.setNumber(SettingsSystem.getDiamondsCount());
        boomProNumber.setNumber(SettingsSystem.getPropBoomCount());
        deletePropNumber.setNumber(SettingsSystem.getPropDeleteCount());
    }

    //检查是否可以使用道具了
    public boolean ifHasFireAction(){
        return circleProgress.canUseFire();
    }

    public Grid.GameStyle getGameStyle() {
        return gameStyle;
    }

    //点击
    private class GameClick extends LeButtonClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Actor actor = event.getListenerActor();
            String name = actor.getName();

            if (name.equals(Constant.Game_pause)) {//暂停
                // An interstitial is shown before pausing only when the stored setting allows ads.
                if (SettingsSystem.getShowAD()) {
                    getGame().adSystem.showInterstitialAd();
                }
                pauseDialog.show();
            } else if (name.equals(Constant.Game_prop_buy)) {//购买
                rewardDialog.show();
            } else if (name.equals(Constant.Game_prop_delete)) {
                if (SettingsSystem.getPropDeleteCount() > 0) {
                    usePropDelete(actor);
                    return;
                } else {
                    propDialog.show();
                    return;
                }
            } else if (name.equals(Constant.Game_prop_boom)) {
                if (SettingsSystem.getPropBoomCount() > 0) {
                    usePropBoom(actor);
                } else {
                    propDialog.show();
                }
            } else if(name.equals(Constant.Game_fire) || name.equals(Constant.Dialog_number)){
                if(circleProgress.canUseFire()){//检查条件
                    // Resets the fire to upright and stops its spin, runs the skill on the grid
                    // and empties the ring. It then cuts off all input until propSpecialKillFinish
                    // reinstalls the stage.
                    fireActor.setRotation(0);
                    fireActor.removeAction(fireAction);
                    fireActor.setIsAnimation(true);
                    grid.propSpecialSkill();
                    circleProgress.useFire();//点击了之后进度条清零
                    Gdx.input.setInputProcessor(null);
                }
            }
            super.clicked(event, x, y);
        }
    }
}
