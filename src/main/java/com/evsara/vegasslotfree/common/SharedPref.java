/*
 * Reads and writes int values in the activity's default shared preferences. initialize must run
 * once the director has a view attached and before either accessor, which otherwise find
 * preferences null.
 */
package com.evsara.vegasslotfree.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2d.nodes.CCDirector;

public class SharedPref {
	private static SharedPreferences preferences;

	public static void initialize() {
		preferences = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
	}

	public static int getIntValue(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public static void putValue(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
