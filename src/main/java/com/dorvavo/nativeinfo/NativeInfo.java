/*
 * Static device utilities that take an Activity: vibration, clipboard text, copying an asset to a
 * file, opening an external deep link, and reading the OS version, locale script and a
 * device-derived UUID. Each method stands alone and none keeps state between calls.
 */
package com.dorvavo.nativeinfo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.UUID;

public class NativeInfo {
	
	public static void ShakePhoneFunc(Activity activity, long millseconds, int amplitude)
	{
		ShakePhone(activity, millseconds, amplitude);
	}
	

    public static String getUUID() {
		// This is string concatenation, not addition: "35" followed by one digit per build field,
		// each its length mod 10. A 7-character BOARD adds "7" and a 12-character BRAND adds "2",
		// giving 15 characters in all.
		String dev_id = "35" + 
		        Build.BOARD.length()%10+ Build.BRAND.length()%10 + 
		        Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 + 
		        Build.DISPLAY.length()%10 + Build.HOST.length()%10 + 
		        Build.ID.length()%10 + Build.MANUFACTURER.length()%10 + 
		        Build.MODEL.length()%10 + Build.PRODUCT.length()%10 + 
		        Build.TAGS.length()%10 + Build.TYPE.length()%10 + 
		        Build.USER.length()%10 ; 
		String serial = null; 
		try{
		
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

				// On API 26 and later the field is read by reflection.
				serial = Build.class.getField("SERIAL").get(null).toString();

			}else{

				serial = Build.SERIAL;

			}

        // The two hash codes become the high and low 64 bits, so the same build strings and serial
        // give the same UUID. A null serial throws NullPointerException here, which the catch
        // turns into the fixed fallback.
        return new UUID(dev_id.hashCode(), serial.hashCode()).toString(); 
		}catch(Exception e){
        // fall back to a fixed value when the serial cannot be read
        serial = "serial";
        }
		return new UUID(dev_id.hashCode(), serial.hashCode()).toString();
		
	}
	
	public static int GetOperateSystemVer(){
        return Build.VERSION.SDK_INT;
    }
	
	public static void ShakePhone(final Activity con, final long millseconds, final int amplitude){
		Vibrator vibrator = (Vibrator) con.getSystemService(Context.VIBRATOR_SERVICE);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Amplitude is used only on this branch; older APIs ignore it and apply just the
            // duration.
            vibrator.vibrate(VibrationEffect.createOneShot(millseconds, amplitude));

        } else {

            vibrator.vibrate(millseconds);

        }
	}
	

    public static void SetClipText(final Activity con, String txt){
		ClipboardManager cm = (ClipboardManager) con.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("simple text copy",txt);
		cm.setPrimaryClip(mClipData);
	}
	
	public static String CopyToAsset(final Activity con, String source, String target){
		// "0" means success; otherwise the result is the IOException message, so callers compare
		// against "0".
		String rst = "0";
		
		AssetManager assets = con.getAssets();
		// Copies the APK asset named source to the file path target, overwriting it;
		// try-with-resources closes both streams even on error.
		try(InputStream is = assets.open(source);
			FileOutputStream fs = new FileOutputStream(new File(target))){
		
		byte[] buffer = new byte[1024];
		int byteCount=0;
		while((byteCount=is.read(buffer))!=-1){//循环从输入流读取 buffer字节
			fs.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
		}
		fs.flush();//刷新缓冲区
		}catch(IOException e){
			rst = e.getMessage();
		}
		return rst;
	}
	
	 public static boolean joinQQGroup(final Activity con, String key) {
        Intent intent = new Intent();
        // The key is appended unencoded after a fixed, already URL-encoded prefix.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
          // If no app handles the URI, startActivity throws, and false is returned after logging.
          con.startActivity(intent);
          return true;
        } catch (Exception e) {
          // 未安装手Q或安装的版本不支持
          Log.e("joinQQGroup Exception",e.getMessage());
          return false;
        }
      }


  public static boolean IsTraditionChinese(){
    // Only an explicit "Hant" script counts; zh_TW without a script subtag has an empty script and
    // gives false.
    return "Hant".equals(Locale.getDefault().getScript());
  }

	
}
