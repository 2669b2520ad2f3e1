/*
 * Gathers the shared string keys that the game looks assets, settings and analytics events up by.
 * The atlas names are passed to the asset loader. The region names are looked up inside those
 * atlases, and the dialogs reuse each region name as the actor name their click listeners compare
 * against. The Number paths are loaded as whole textures for number actors. The sound paths are
 * built by prefixing the music folder. The Settings and Analytic keys are passed as plain
 * identifiers to the preference and analytics systems. All fields are public static and not final,
 * so any caller can reassign them.
 */
package com.meldatro.stuido.game.numberclear.contants;

public class Constant {
    /**
     * Atlas file names, handed to getAssetsInterface().getTextureAtlas() when a dialog is built. A
     * dialog finds its regions only in the one atlas it was given.
     */
    public static String AtlasEffect = "assets_effect.atlas";
    public static String AtlasMenu = "assets_menu.atlas";
    public static String AtlasDialog = "assets_dialog.atlas";
    public static String AtlasGame = "assets_game.atlas";
    public static String AtlasBlock = "assets_block.atlas";

    /**
     * Texture paths, not atlas region names. FailDialog loads these with getTexture and wraps them
     * in a TextureRegion that a NumberActor uses to draw digits.
     */
    public static String Number_score = "number/number_score.png";
    public static String Number_fail = "number/number_fail.png";
    public static String Number_success = "number/number_success.png";
    public static String Number_prop = "number/number_prop.png";
    public static String Number_diamond = "number/number_diamond.png";

    /**
     * Particle effect file path, whose folder name carries the same 800x1280 size that GameConfig
     * declares as its target resolution.
     */
    public static String Particle_number = "images/800x1280/particle/particle_number.p";

    /**
     * Region names for the menu screen. Each must match an entry in the menu atlas exactly,
     * because lookups go by this string value and not by the field name.
     */
    public static String Menu_achievement = "menu_achievement";
    public static String Menu_start_normal = "menu_start_normal";
    public static String Menu_start_pressed = "menu_start_pressed";
    public static String Menu_gift_normal = "menu_gift_normal";
    public static String Menu_gift_pressed = "menu_gift_pressed";
    public static String Menu_setting_normal = "menu_setting_normal";
    public static String Menu_setting_pressed = "menu_setting_pressed";
    public static String Menu_logo = "menu_logo";
    public static String Menu_background_morning = "menu_background_morning";
    public static String Menu_background_night = "menu_background_night";
    public static String Menu_cloud = "menu_cloud";
    public static String Menu_point = "menu_point";

    /**
     * The value spelling is what the atlas lookup uses, so it must stay identical to the region
     * name stored in the game atlas.
     */
    public static String Game_grid_background = "game_gird_background";

    public static String Game_background = "game_background";
    public static String Game_block = "block";
    public static String Game_block_checked = "block_checked";
    public static String Game_fire = "game_fire";
    public static String Game_fire_animation = "game_fire_animation";
    public static String Game_fire_boom = "game_fireboom";
    public static String Game_diamonds_background = "game_diamonds_background";
    public static String Game_prop_boom = "game_prop_boom";
    public static String Game_prop_delete = "game_prop_delete";
    public static String Game_prop_buy = "game_prop_buy";
    public static String Game_progress = "game_progress";
    public static String Game_progress_animation = "game_progress_animation";
    public static String Game_progress_background = "game_progress_background";

    public static String Game_prop_number_bg = "game_propnumber_bg";

    /**
     * Dialog region names. AbstracDialog also sets each created button's actor name to its region
     * name, so the click listeners compare event.getListenerActor().getName() against these same
     * values to tell buttons apart.
     */
    public static String Dialog_shadow = "dialog_shadow";
    public static String Dialog_light_bg = "dialog_light_bg";
    public static String Dialog_back = "dialog_back";
    public static String Dialog_background = "dialog_background";

    public static String Dialog_divid = "dialog_divid";
    public static String Dialog_logo = "dialog_logo";
    public static String Dialog_music = "dialog_music";
    public static String Dialog_music_off = "dialog_music_off";
    public static String Dialog_sound = "dialog_sound";
    public static String Dialog_sound_off = "dialog_sound_off";
    public static String Dialog_rate = "dialog_rate";
    public static String Dialog_remove_ad = "dialog_removead";
    public static String Dialog_restore = "dialog_restore";
    public static String Dialog_setting = "dialog_setting";
    public static String Dialog_pause = "dialog_pause";
    public static String Dialog_buy = "dialog_buy";
    public static String Dialog_home = "dialog_home";

    public static String Dialog_fail_text = "dialog_fail_text";
    public static String Dialog_achievement = "dialog_achievement";
    public static String Dialog_close = "dialog_close";
    public static String Dialog_level_auto = "dialog_level_auto";
    public static String Dialog_level_flowdown = "dialog_level_flowdown";
    public static String Dialog_level_guess = "dialog_level_guess";
    public static String Dialog_rank = "dialog_rank";
    public static String Dialog_rankachie = "dialog_rankachie";
    public static String Dialog_level_close = "dialog_level_close";
    public static String Dialog_shop_background = "dialog_shop_background";
    public static String Dialog_shop_close = "dialog_shop_close";
    public static String Dialog_shopitem6 = "dialog_shopitem6";
    public static String Dialog_shopitem20 = "dialog_shopitem20";
    public static String Dialog_shopitem50 = "dialog_shopitem50";
    public static String Dialog_shopitem99 = "dialog_shopitem99";
    public static String Dialog_fail = "dialog_fail";
    public static String Dialog_fail_restart = "dialog_fail_restart";
    public static String Dialog_fail_share = "dialog_fail_share";
    public static String Dialog_score = "dialog_score";
    public static String Dialog_success = "dialog_success";
    public static String Dialog_success_restart = "dialog_success_restart";
    public static String Dialog_success_share = "dialog_success_share";

    /**
     * Dialog_number and Dialog_fail_text are read with findRegions, which returns every region
     * sharing the name in index order. FailDialog then picks entries from those arrays by
     * position.
     */
    public static String Dialog_number_success = "dialog_number_success";
    public static String Dialog_number = "dialog_number";
    public static String Dialog_diamon_background = "dialog_diamon_background";
    public static String Dialog_prop_background = "dialog_prop_background";
    public static String Dialog_prop_boom = "dialog_prop_boom";
    public static String Dialog_prop_boom10 = "dialog_prop_boom10";
    public static String Dialog_prop_dele1 = "dialog_prop_dele1";
    public static String Dialog_prop_dele10 = "dialog_prop_dele10";

    public static String Dialog_daily_reward = "dialog_daily_reward";
    public static String Dialog_daily_reward_done = "dialog_daily_reward_done";
    public static String Dialog_rate_reward = "dialog_rate_reward";
    public static String Dialog_rate_reward_done = "dialog_rate_reward_done";
    public static String Dialog_reward_background = "dialog_reward_background";
    public static String Dialog_reward_buy = "dialog_reward_buy";
    public static String Dialog_share_reward = "dialog_share_reward";
    public static String Dialog_share_reward_done = "dialog_share_reward_done";


    public static String Game_pause = "game_pause";
    public static String Game_top = "game_top";

    /**
     * Shared folder prefix for all audio paths below. It is a method so the static field
     * initializers can call it while the class is being initialized.
     */
    public static String getMusicPath() {
        return "music/mp3/";
    }

    /**
     * Unlike the other sound paths, these two end without a file extension.
     */
    public static String Sound_Compose = Constant.getMusicPath() + "compose";
    public static String Sound_Click = Constant.getMusicPath() + "click";
    public static String Sound_Click_Btn = Constant.getMusicPath() + "clickBtn.mp3";
    public static String Sound_Amazing = Constant.getMusicPath() + "amazing.mp3";
    public static String Sound_Crit = Constant.getMusicPath() + "crit.mp3";
    public static String Sound_Error = Constant.getMusicPath() + "error.mp3";
    public static String Sound_Gameover = Constant.getMusicPath() + "gameover.mp3";
    public static String Sound_Good = Constant.getMusicPath() + "good.mp3";
    public static String Sound_Great = Constant.getMusicPath() + "great.mp3";
    public static String Sound_Perfect = Constant.getMusicPath() + "perfect.mp3";
    public static String Sound_Unbelievable = Constant.getMusicPath() + "unbelievable.mp3";
    public static String Sound_Newgame = Constant.getMusicPath() + "newgame.mp3";
    public static String Music_game = Constant.getMusicPath() + "music.mp3";

    /**
     * Preference keys. FailDialog reads Settings_MAX_SCORE through
     * SettingsSystem.getIntegerPrefValue with a default of 0 when nothing is stored yet.
     */
    public static String Settings_MAX_SCORE = "Settings_MAX_SCORE";
    public static String Settings_DIAMOND = "Settings_DIAMOND";
    public static String Settings_PROP_DELETE = "Settings_PROP_DELETE";
    public static String Settings_PROP_BOOM = "Settings_PROP_BOOM";

    public static String Settings_DATE_DAYLY = "Settings_DATE_DAYLY";
    public static String Settings_DATE_RATE = "Settings_DATE_RATE";
    public static String Settings_DATE_SHARE = "Settings_DATE_SHARE";
    public static String Settings_AD_SHOW = "Settings_AD_SHOW";

    /**
     * Event names passed to analyticsSystem.event. Each dialog's show path sends its matching
     * Analytic_Show value.
     */
    public static String Analytic_Show_InterstitialAd = "Analytic_Show_InterstitialAd";
    public static String Analytic_Show_FailDialog = "Analytic_Show_FailDialog";
    public static String Analytic_Show_LevelDialog = "Analytic_Show_LevelDialog";
    public static String Analytic_Show_AchievementDialog = "Analytic_Show_AchievementDialog";
    public static String Analytic_Show_PauseDialog = "Analytic_Show_PauseDialog";
    public static String Analytic_Show_PropDialog = "Analytic_Show_PropDialog";
    public static String Analytic_Show_RewardDialog = "Analytic_Show_RewardDialog";
    public static String Analytic_Show_SettingsDialog = "Analytic_Show_SettingsDialog";
    public static String Analytic_Show_ShopDialog = "Analytic_Show_ShopDialog";
    public static String Analytic_Show_SuccessDialog = "Analytic_Show_SuccessDialog";
    public static String Analytic_Show_MenuScreen = "Analytic_Show_MenuScreen";
    public static String Analytic_Show_GameScreen = "Analytic_Show_GameScreen";

    /**
     * Event names for prop purchases, prop use and ad removal, sent through the same analytics
     * call.
     */
    public static String Analytic_Buy_DELETE = "Analytic_Buy_DELETE";
    public static String Analytic_Buy_BOOM = "Analytic_Buy_BOOM";
    public static String Analytic_USE_BOOM = "Analytic_USE_BOOM";
    public static String Analytic_USE_DELETE = "Analytic_USE_DELETE";
    public static String Analytic_REMOVE_AD = "Analytic_REMOVE_AD";

}
