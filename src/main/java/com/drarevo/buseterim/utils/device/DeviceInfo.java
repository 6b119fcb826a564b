/*
 * Reports device details from Build and Settings.Secure, plus fixed platform and version strings.
 * getDeviceName combines manufacturer and model through capitalize.
 */
package com.drarevo.buseterim.utils.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {

	/**
	 * Upper-cases only the first character; null or empty input gives an empty string.
	 */
	private String capitalize(String s) {
	    if (s == null || s.length() == 0) {
	        return "";
	    }
	    char first = s.charAt(0);
	    if (Character.isUpperCase(first)) {
	        return s;
	    } else {
	        return Character.toUpperCase(first) + s.substring(1);
	    }
	}
	
	public String getModel(){
		
		return Build.MODEL.toString();
	}
	
	public String getAndroidId(Context context){
		
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public String getPlatform(){
		
		return "android";
	}
	
	public String getAppVersion(Context context){
		
		return "1.9.1";
	}
	
	public String getOsVersion(){
		
		return Build.VERSION.RELEASE.toString();
	}
	
	public String getDeviceName() {
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    // The prefix check is case-sensitive, so manufacturer acme with model X1 gives Acme X1,
	    // and model acme X1 alone also gives Acme X1.
	    if (model.startsWith(manufacturer)) {
	        return capitalize(model);
	    } else {
	        return capitalize(manufacturer) + " " + model;
	    }
	}
}
