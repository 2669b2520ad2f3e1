/*
 * Builds a shop dialog whose background, close button and four purchase entries are placed using
 * coordinates registered in the inherited position map. One click listener tells the elements
 * apart by actor name: each purchase entry asks the ad system to buy a fixed amount of gold, and
 * close removes the dialog.
 */
package com.meldatro.stuido.game.numberclear.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.meldatro.stuido.game.numberclear.AbstractGame;
import com.meldatro.stuido.game.numberclear.contants.Constant;
import com.meldatro.stuido.game.numberclear.listener.LeButtonClickListener;

public class ShopDialog extends AbstracDialog {

    @Override
    protected void setElementPosition() {
        position.put(Constant.Dialog_shop_background, new Vector2(105, 280));
        position.put(Constant.Dialog_shop_close, new Vector2(556, 920));

        // The four items share x=130 and step down by 146 each (775, 629, 483, 337).
        position.put(Constant.Dialog_shopitem6, new Vector2(130, 775));
        position.put(Constant.Dialog_shopitem20, new Vector2(130, 629));
        position.put(Constant.Dialog_shopitem50, new Vector2(130, 483));
        position.put(Constant.Dialog_shopitem99, new Vector2(130, 337));
    }

    @Override
    protected void addListener() {
        // One listener instance serves every named element of the dialog.
        SettingClickListener listener = new SettingClickListener();
        listener.setAbstractGame(abstractGame);
        setClickListener(listener);
    }

    public ShopDialog(AbstractGame abstractGame, Stage parents, String atlasName) {
        super(abstractGame, parents, atlasName);
    }

    @Override
    protected void setBackground() {
        Image background = new Image(textureAtlas.findRegion(Constant.Dialog_shadow));
        // Shifting by the negated game-area offset and sizing to the full screen makes the shadow
        // reach the screen edges rather than stopping at the game area.
        background.setPosition(-abstractGame.getResolutionHelper().getGameAreaPosition().x, -abstractGame.getResolutionHelper().getGameAreaPosition().y);
        background.setSize(abstractGame.getResolutionHelper().getScreenWidth(), abstractGame.getResolutionHelper().getScreenHeight());
        dialog.addActor(background);
    }


    private class SettingClickListener extends LeButtonClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            // Names that match no branch do nothing, and an actor with a null name would make
            // equals throw.
            String name = event.getListenerActor().getName();
            if (name.equals(Constant.Dialog_shopitem6)) {
                // The item keys map to gold amounts 60, 200, 500 and 1000 respectively.
                abstractGame.adSystem.buyGold(60);
            } else if (name.equals(Constant.Dialog_shopitem20)) {
                abstractGame.adSystem.buyGold(200);
            } else if (name.equals(Constant.Dialog_shopitem50)) {
                abstractGame.adSystem.buyGold(500);
            } else if (name.equals(Constant.Dialog_shopitem99)) {
                abstractGame.adSystem.buyGold(1000);
            } else if (name.equals(Constant.Dialog_shop_close)) {
                remove();
            }


        }
    }

    @Override
    public void show() {
        super.show();
        // The analytics event is logged after super.show, on every showing.
        abstractGame.analyticsSystem.event(Constant.Analytic_Show_ShopDialog);
    }

}
