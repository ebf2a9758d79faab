/*
 * Holds the application context and the current activity in a single static instance created on
 * first use. BaseActivity keeps that instance up to date. AppSettings, DialogUtils and the toast
 * and version helpers here read from it, so they depend on a context or activity having been
 * registered first.
 */
package com.fenmevia.apps.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmevia.idcs.commons.HandyLogger;

public class Idm {
	private static final String TAG = "Wallet";
	

	private static boolean isLogPrint = true;
	
	protected Context mContext;// Application Context
	protected Activity mActivity;// current activity
	
	private static Idm mInstance = null;
	
	public static Idm instance() {
		if (mInstance == null) {
			mInstance = new Idm();
		}
		return mInstance;
	}
	
	/**
	 * Returns null until setContext, or setActivity with setContext true, has run; the helpers in
	 * this class use the result without a null check.
	 */
	public static Context getContext(){
		return Idm.instance().mContext;
	}	

	public static Resources resources(){
		if(instance().mContext == null)
			return null;
		return instance().mContext.getResources();
	}
	
	public static void setContext(Context context){
		Idm.instance().mContext = context;
	}

	/**
	 * With setContext true it stores the application context rather than the activity, so the
	 * stored context stays valid after that activity is destroyed. A null activity with setContext
	 * true clears both.
	 */
	public static void setActivity(Activity activity, boolean setContext){
		Idm.instance().mActivity = activity;
		if(setContext){
			if(activity == null)
				Idm.setContext(null);
			else
				Idm.setContext(activity.getApplicationContext());
		}
			
	}
	
	public static Activity getActivity(){
		return Idm.instance().mActivity;
	}
	
	public static void showToast(String msg){
		showToast(msg, Toast.LENGTH_LONG);
	}
	
	public static void showToast(String msg, int duration){
		Toast toast = new Toast(getContext());
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the custom toast layout, writes the message into its text view and shows the
		// toast centered on screen.
		View customToast = inflater.inflate(R.layout.id_custom_toast, null);
		TextView textView = customToast.findViewById(R.id.text);
		textView.setText(msg);
		toast.setView(customToast);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	public static void Log(String msg) {
		// TAG is prefixed with no separator, so the message "x" is logged as "Walletx".
		if (isLogPrint)
			HandyLogger.debug(TAG + msg);
	}	
	
	

	public static int getVersionCode() {
	    PackageManager manager = getContext().getPackageManager();
	    int code = 0;
	    try {
	        PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
	        code = info.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        // A missing package or any other failure yields version code 0; getVersionName
	        // likewise falls back to an empty string.
	        code = 0;
	    } catch (Exception e) {
			HandyLogger.error(e);
	    	code = 0;
	    }
	    return code;
	}

	public static String getVersionName() {
	    PackageManager manager = getContext().getPackageManager();
	    String version = "";
	    try {
	        PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
	        version = info.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	    	version = "";
	    } catch (Exception e) {
			HandyLogger.error(e);
	    	version = "";
	    	
	    }
	    return version;
	}
	
}
