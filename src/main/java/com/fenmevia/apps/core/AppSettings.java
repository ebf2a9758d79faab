/*
 * Stores and reads typed app settings in one private SharedPreferences file, always reaching it
 * through the context held by Idm, so Idm must have a context before any getter or setter runs.
 * Getters hand back the caller's default when the key is absent, and setters write one key each
 * with commit, which blocks until the value is persisted.
 */
package com.fenmevia.apps.core;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSettings {
  private static final String PREFERENCES = "Preferences";

    /**
     * The only method here that takes an explicit context; every other method passes
     * Idm.getContext() into it.
     */
    protected static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
    
    protected static String getString(String setting, String def) {
        SharedPreferences settings = getSharedPreferences(Idm.getContext());
        // Reading a key that was stored under a different type throws ClassCastException instead
        // of returning the default.
        return settings.getString(setting, def);
    }
    
    protected static boolean getBoolean(String setting, boolean def) {
        SharedPreferences settings = getSharedPreferences(Idm.getContext());
        return settings.getBoolean(setting, def);
    }
    
    protected static int getInt(String setting, int def) {
        SharedPreferences settings = getSharedPreferences(Idm.getContext());
        return settings.getInt(setting, def);
    }
    
    protected static void setInt(String setting, int value) {
        SharedPreferences settings = getSharedPreferences(Idm.getContext());
        SharedPreferences.Editor edit = settings.edit();
        edit.putInt(setting, value);
        // Because commit writes synchronously, a read made right after this call sees the new
        // value.
        edit.commit();
    }
    
    protected static void setString(String setting, String value) {
        SharedPreferences settings = getSharedPreferences(Idm.getContext());
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(setting, value);
        edit.commit();
    }
    
    protected static void setBoolean(String setting, boolean value) {
        SharedPreferences settings = getSharedPreferences(Idm.getContext());
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(setting, value);
        edit.commit();
    }

	protected static void setLong(String setting, long value) {
		SharedPreferences settings = getSharedPreferences(Idm.getContext());
		SharedPreferences.Editor edit = settings.edit();
		edit.putLong(setting, value);
		edit.commit();
	}
		
	protected static long getLong(String setting, long def) {
		SharedPreferences settings = getSharedPreferences(Idm.getContext());
		return settings.getLong(setting, def);
	}    


}
