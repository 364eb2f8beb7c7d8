/*
 * Static helpers for a Unity player, all acting through UnityPlayer.currentActivity: they show
 * toasts, start an installer, browser or app-store screen, widen file permissions and check
 * installed packages. ChangeApkFileMode is meant to run on a path before InstallApk so other apps
 * can read the file. ShowToast and GoMarket report failures as a toast instead of throwing.
 */
package com.dorvavo.nativeinfo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class InstallApp {
	
	public static void ShowToast(final String msg){
		// A Toast must be shown from the UI thread, so the work is posted there and callers may
		// use this from any thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(UnityPlayer.currentActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
	}
	
	public static void InstallApk(String filePath){
		Intent intent=new Intent(Intent.ACTION_VIEW);
      	File file=new File(filePath);
      	// The authority is the package name plus ".fileprovider", so it must match a provider
      	// declared for this app; a file outside that provider's configured paths makes
      	// getUriForFile throw.
      	Uri uri = FileProvider.getUriForFile(UnityPlayer.currentActivity, UnityPlayer.currentActivity.getPackageName() + ".fileprovider", file);
      	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      	// Without this read grant the installer cannot open the content URI.
      	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      	intent.setDataAndType(uri, "application/vnd.android.package-archive");
      	UnityPlayer.currentActivity.startActivity(intent);
	}
	
	public static void OpenBrowser(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Nothing is caught here, so a URI that no app can handle makes the exception reach the
		// caller.
		UnityPlayer.currentActivity.startActivity(intent); 
	}
	
	public static void ChangeApkFileMode(String filePath){
		
       try{
           File file = new File(filePath);
           if(file.exists()){
               File parent = file.getAbsoluteFile().getParentFile();
               if (parent != null) {
                   // Passing false for ownerOnly opens the folder to every user, not just this
                   // app.
                   parent.setReadable(true, false);
                   parent.setExecutable(true, false);
               }
               file.setReadable(true, false);
           }
       }catch (SecurityException e){
    	   ShowToast(e.getMessage());
       }
   }

	public static void GoMarket(String marketPackage) {
		try {
			
			Uri uri = Uri.parse("market://details?id="+UnityPlayer.currentActivity.getPackageName());  
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri);  
            /**渠道商店要加包名*/  
            if (!TextUtils.isEmpty(marketPackage)) {
                // With a store package set, only that app may handle the intent; a null or empty
                // value leaves the choice to the system.
                marketIntent.setPackage(marketPackage);  
            }
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UnityPlayer.currentActivity.startActivity(marketIntent);
			
		} catch (Exception e) {
			ShowToast(e.getMessage());
		}
	}
	
	public static boolean isMarketAvailable(String packageName) {
		final PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
		// Flag 0 fetches basic info only; names must match exactly, and a null list gives false.
		List<PackageInfo>       installedPackages = packageManager.getInstalledPackages(0);
        List<String> installedNames = new ArrayList<String>();

        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                installedNames.add(installedPackages.get(i).packageName);
            }
        }
         
         return installedNames.contains(packageName);
    }

}
