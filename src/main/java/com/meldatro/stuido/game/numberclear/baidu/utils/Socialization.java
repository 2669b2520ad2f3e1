/*
 * Social side of SocializationSystem for the Android launcher. rate opens the store page. share
 * opens a share sheet whose name, link and text come from string resources. forceUpdate asks
 * UmengUpdateAgent for a forced update. Sharing is gated by getSharedShow, which reads the online
 * config key SHARED_SHOW. rank, updateScore, toast, doSdkLogin and the two-argument share do
 * nothing. Two private helpers copy assets recursively into the app's private data folder.
 */
package com.meldatro.stuido.game.numberclear.baidu.utils;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cn.pedant.SweetAlert.R;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.meldatro.stuido.game.numberclear.baidu.AndroidLauncher;
import com.meldatro.stuido.game.numberclear.systems.SocializationSystem;
import com.meldatro.stuido.game.numberclear.utils.LeLog;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Socialization implements SocializationSystem {

    /**
     * Online config key read by getSharedShow to turn sharing on or off.
     */
    public static String SHARED_SHOW = "HuaWeiSharedShow";
	private AndroidLauncher activity;

	public Socialization(AndroidLauncher activity) {
		this.activity= activity;
	}

	@Override
	public void rank() {

	}
	
	@Override
	public void rate() {
		Uri uri = Uri.parse("market://details?id="
				+ activity.getApplicationContext().getPackageName());
		Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		// Starts the store only if some installed app resolves the market URI.
		if (activity.getPackageManager().queryIntentActivities(rateAppIntent, 0)
				.size() > 0) {
			activity.startActivity(rateAppIntent);
		}
	}

    /**
     * When external storage is mounted and nothing exists at path, it creates that directory with
     * its parents and returns true. It returns false when storage is not mounted or the path
     * already exists. Either result is logged.
     */
    public boolean fileIsExists(String path){
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) 
        {
            File file = new File(path);
            if(!file.exists())
            {
                file.mkdirs();
                LeLog.info(getClass(),String.valueOf(true));
                return true;
            }  
        }
        LeLog.info(getClass(),String.valueOf(false));
        return false;
    }

    /**
     * A path with no listed asset children is treated as a file and copied. Otherwise the matching
     * folder is created under /data/data/<package>/ and the method recurses into each child. For
     * example, "a" holding "b.txt" makes /data/data/<package>/a and then copies a/b.txt. A listing
     * error is logged and ends that branch.
     */
    private void copyFileOrDir(String path) {
        AssetManager assetManager = activity.getAssets();
        String assets[] = null;
        try {
            assets = assetManager.list(path);
            if (assets.length == 0) {
                copyFile(path);
            } else {
                String fullPath = "/data/data/" + activity.getPackageName() + "/" + path;
                File dir = new File(fullPath);
                if (!dir.exists())
                    dir.mkdir();
                for (int i = 0; i < assets.length; ++i) {
                    copyFileOrDir(path + "/" + assets[i]);
                }
            }
        } catch (IOException ex) {
            Log.e("tag", "I/O Exception", ex);
        }
    }

    /**
     * Streams the asset to the same relative path under /data/data/<package>/. Any exception is
     * logged and ends the copy.
     */
    private void copyFile(String filename) {
        AssetManager assetManager = activity.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            String newFileName = "/data/data/" + activity.getPackageName() + "/" + filename;
            out = new FileOutputStream(newFileName);
            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream. Only the bytes actually read are written, so the
            // last partial chunk of the 1024-byte buffer adds no padding.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

	@Override
	public void share(String str,boolean shotscreen) {
	}
	@Override
	public void share() {
        if(getSharedShow()){
            // ShareSDK is initialised on each share, just before the share sheet is built.
            ShareSDK.initSDK(activity);
            OnekeyShare oks = new OnekeyShare();
            // 关闭sso授权
            oks.disableSSOWhenAuthorize();

            // The title and site name use app_name from the SweetAlert resource class. The links
            // and text come from the game's own resources.
            oks.setTitle(activity.getString(cn.pedant.SweetAlert.R.string.app_name));
            oks.setTitleUrl(activity.getString(com.meldatro.stuido.game.numberclear.android.R.string.share_weixin_url));
            oks.setText(activity.getString(com.meldatro.stuido.game.numberclear.android.R.string.share));

            oks.setUrl(activity.getString(com.meldatro.stuido.game.numberclear.android.R.string.share_weixin_url));
            oks.setComment(activity.getString(com.meldatro.stuido.game.numberclear.android.R.string.share));
            oks.setSite(activity.getString(cn.pedant.SweetAlert.R.string.app_name));
            oks.setSiteUrl(activity.getString(com.meldatro.stuido.game.numberclear.android.R.string.share_weixin_url));

            // 启动分享GUI
            oks.show(activity);
        }

	}

    @Override
    public void toast(String show) {
    }

	@Override
	public void updateScore(int score) {

	}
	 
	@Override
	public void forceUpdate() {
		UmengUpdateAgent.forceUpdate(activity);
	}
	@Override
	public void doSdkLogin(boolean isLandScape) {
	}

	private  boolean getSharedShow(){
        String param = OnlineConfigAgent.getInstance().getConfigParams(activity, SHARED_SHOW);
        // Only the exact string "true" turns sharing on.
        return param.equals("true");
    }
	
}
