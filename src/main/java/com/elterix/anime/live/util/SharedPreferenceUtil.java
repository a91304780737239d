/*
 * Wraps one preferences store and one shared editor behind a single instance. initEncryptedPrefs
 * must run before any other call, because prefs and editor stay null until then; it opens the
 * encrypted store or falls back to a plain private one. Each put writes synchronously with commit.
 * The coin helpers read the "coins" key, adjust it and write it back.
 */
package com.elterix.anime.live.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import androidx.security.crypto.EncryptedSharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SharedPreferenceUtil 
{
	// region Private Class Variables
	
	private static SharedPreferenceUtil instance = null;
	
	private SharedPreferences prefs;
	
	/**
	 * Created once from prefs and reused by every put, so all writes share it.
	 */
	private SharedPreferences.Editor editor;
	
	// endregion
	
	// region Constructors
	
	private SharedPreferenceUtil()
	{
		
	}
	
	// endregion
	
	// region Public Class Methods
	
	public static SharedPreferenceUtil getInstance()
	{
		if (instance == null)
		{
			instance = new SharedPreferenceUtil();
		}
		
		return instance;
	}
	
	public boolean getBoolean(String key)
	{
		return prefs.getBoolean(key, false);
	}

	public boolean getBooleanWithDefault(String key, boolean def)
	{
		return prefs.getBoolean(key, def);
	}

	public int getIntWithDefault(String key, int def)
	{
		return prefs.getInt(key, def);
	}
	
	public String getStringWithDefault(String key, String def)
	{
		return prefs.getString(key, def);
	}
	
	public void initEncryptedPrefs(Context context)
	{
		try
		{
			// Keys are encrypted with AES256-SIV and values with AES256-GCM, in the file named
			// shared_prefs.
			prefs = EncryptedSharedPreferences.create(
					"shared_prefs",
					"keyalias",
					context,
					EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
					EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
			);
		} catch (GeneralSecurityException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// The keystore could not open the encrypted store: plain private preferences keep the app
		// working instead of failing on every later call.
		if (prefs == null)
		{
			prefs = context.getSharedPreferences("shared_prefs_plain", Context.MODE_PRIVATE);
		}
		
		editor = prefs.edit();
	}
	
	public void registerListener(OnSharedPreferenceChangeListener listener)
	{
		prefs.registerOnSharedPreferenceChangeListener(listener);
	}
	
	public void unregisterListener(OnSharedPreferenceChangeListener listener)
	{
		prefs.unregisterOnSharedPreferenceChangeListener(listener);
	}
	
	public void putBoolean(String key, boolean value)
	{
		editor.putBoolean(key, value);
		// commit blocks until the value is written, so a read that follows sees the new value.
		editor.commit();
	}
	
	public void putInt(String key, int value)
	{
		editor.putInt(key, value);
		editor.commit();
	}
	
	public void putString(String key, String value)
	{
		editor.putString(key, value);
		editor.commit();
	}

	public void addCoins(int num)
	{
		// For example, 10 stored coins plus 5 stores 15; with no stored value the base is 0.
		int coins = getCoins() + num;

		editor.putInt("coins", coins);
		editor.commit();
	}

	public void spendCoins(int num)
	{
		// Spending more than is held stores a negative count; for example, 15 minus 20 leaves -5.
		int coins = getCoins() - num;

		editor.putInt("coins", coins);
		editor.commit();
	}

	public int getCoins()
	{
		return prefs.getInt("coins", 0);
	}

	// endregion
}
