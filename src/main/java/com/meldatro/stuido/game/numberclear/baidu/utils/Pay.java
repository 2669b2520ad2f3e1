/*
 * Ad side of PaySystem. The constructor registers with AppConnect and prepares pop-up ads.
 * initBanner adds a bottom LinearLayout to the launcher's layout and may start a banner in it. Two
 * remote switches decide what appears: getTagetParam reads an AppConnect config key and treats
 * only "true" as on, while getAdsShow reads the OnlineConfigAgent key named by
 * AndroidLauncher.UMENG_FLAG and treats only "1" as on. The purchase, restore, mall and more-game
 * methods are empty or return false.
 */
package com.meldatro.stuido.game.numberclear.baidu.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldatro.stuido.game.numberclear.baidu.AndroidLauncher;
import com.meldatro.stuido.game.numberclear.systems.PaySystem;
import com.lomeogame.wp.AppConnect;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class Pay implements PaySystem {

    /**
     * App id handed to AppConnect in initSDK.
     */
    public  final static String WANPUID = "WANPU_APP_ID_PLACEHOLDER";
    public final static String BAYI = "BAYI_APP_ID_PLACEHOLDER";
    private AndroidLauncher activity;
    /**
     * XXL_HW_WP_CP gates showInterstitialAd, XXL_HW_WP_BN the banner in initBanner, XXL_HW_WP_TC
     * the exit pop-up in ExitDialog, and XXL_HW_ZX the delayed call in AndroidLauncher.
     */
    public static String XXL_HW_WP_CP = "XXL_HW_WP_CP";
    public static String XXL_HW_WP_BN = "XXL_HW_WP_BN";
    public static String XXL_HW_WP_TC = "XXL_HW_WP_TC";
    public static String XXL_HW_ZX = "XXL_HW_ZX";

    public static String XXL_HW_BY_CP = "XXL_HW_BY_CP";
    public static String XXL_HW_BY_BN = "XXL_HW_BY_BN";
    public static String XXL_HW_BY_QP = "XXL_HW_BY_QP";

    /**
     * Set by initBanner and used by showBanner and hideBanner, so initBanner must run before
     * either of them.
     */
    LinearLayout linearLayout;
    public Pay(AndroidLauncher activity) {
        this.activity = activity;
        initSDK();
    }

    @Override
    public void initSDK() {
        AppConnect.getInstance(WANPUID, "Baidu", activity);
        AppConnect.getInstance(activity).initPopAd(activity);
    }
    public void initBanner(RelativeLayout root_Layout){
        linearLayout = new LinearLayout(activity);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the row to the bottom edge, at full width and the height of its content.
        rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root_Layout.addView(linearLayout, rllp);

        if(getTagetParam(activity,XXL_HW_WP_BN)){
            AppConnect.getInstance(activity).showBannerAd(activity, linearLayout);
            Log.d("AD","WAN_BANNER_SHOW" );
        }
    }

    @Override
    public void showBanner() {
        // The visibility change is posted to the launcher's handler, so it runs on the thread that
        // owns the views whatever thread calls this.
        if(getAdsShow())
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                linearLayout.setVisibility(View.VISIBLE);
                // bringToFront keeps the banner above the game view in the RelativeLayout.
                linearLayout.bringToFront();
            }
        });
    }

    @Override
    public void hideBanner() {
        if(getAdsShow())
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                linearLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void buyGold(int number) {
    }

    @Override
    public void buyGoldSuccess() {
        
    }

    @Override
    public void buyGoldFail() {
        
    }

    @Override
    public void removeAd() {
        
    }

    @Override
    public void reStored() {
        
    }

    @Override
    public void showInterstitialAd() {
        if(getTagetParam(activity,XXL_HW_WP_CP)){
            AppConnect.getInstance(activity).showPopAd(activity);
        }
    }

    @Override
    public void hideInterstitialAd() {
        
    }

    @Override
    public void showFullScreenAd() {
        
    }

    @Override
    public boolean isCanShowMall() {
        return false;
    }

    @Override
    public boolean getShowADFlag() {
        return false;
    }

    @Override
    public void moreGame() {

    }

    @Override
    public boolean getAdsShow() {
        String param = OnlineConfigAgent.getInstance().getConfigParams(activity, AndroidLauncher.UMENG_FLAG);
        return param.equals("1");
    }
    public static boolean getTagetParam(Activity activity,String param){
        String show= AppConnect.getInstance(activity).getConfig(param,"");
        Log.d("AD",param+":"+show);
        // Only the exact string "true" counts. A key with no config value falls back to "" and
        // reads as off.
        return show.equals("true");
    }
}
