/*
 * Opens external pages and store screens for the app's menu through one shared instance.
 * getInstance keeps the context passed on the first call and ignores the ones passed later. The
 * social and shop links come from ConfigManager and open only when the value is non-empty and
 * contains "http". The other actions build their intents from string resources or the package
 * name.
 */
package com.elterix.anime.live.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.elterix.anime.live.R;
import com.elterix.anime.live.config.ConfigManager;

public class MenuUtil 
{
	// region Private Class Variables
	
	private static MenuUtil instance = null;
	
	/**
	 * Used for every startActivity call and resource lookup; it is set once, by the first
	 * getInstance call.
	 */
	private Context context;
	
	// endregion
	
	// region Constructors
	
	private MenuUtil(Context context)
	{
		this.context = context;
	}
	
	// endregion
	
	// region Public Class Methods

	public static MenuUtil getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new MenuUtil(context);
		}
		
		return instance;
	}
	
	public void openFacebookLink()
	{
		String url = ConfigManager.getInstance().getFacebookUrl();
		
		// A missing or non-web value is skipped without notice; for instance, a value with no
		// scheme is not opened because it lacks "http".
		if (url != null && url.length() > 0 && url.contains("http"))
		{
			Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			context.startActivity(intentUrl);

		}
	}

	public String getVersionText()
	{
		String version = "";

		try
		{
			// If the lookup throws, version stays empty and the result is the label followed by a
			// trailing space.
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pInfo.versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return context.getString(R.string.version) + " " + version;
	}
	
	public void openPrivacyPolicy()
	{
		Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_link)));
		
		context.startActivity(intentUrl);
	}
	
	public void rateApp()
	{
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		// NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
		// MULTIPLE_TASK opens it as a task of its own.
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try
		{
			context.startActivity(goToMarket);
		}
		catch (ActivityNotFoundException e)
		{
			// Devices with no handler for the market scheme fall back to the store's web page for
			// the same package.
			Intent intentUrl = new Intent(Intent.ACTION_VIEW, 
					Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));

			context.startActivity(intentUrl);
		}
	}	

	public void shareApp()
	{
		Intent sharingIntent = new Intent();

		sharingIntent.setAction(Intent.ACTION_SEND);
		// The shared text is the resource message followed by the store web link for this package.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, (context.getString(R.string.message_share) + " http://play.google.com/store/apps/details?id=" + context.getPackageName()));
		sharingIntent.setType("text/plain");

		context.startActivity(sharingIntent);
	}
	
	public void openShopLink()
	{
		String url = ConfigManager.getInstance().getShopUrl();
		
		if (url != null && url.length() > 0 && url.contains("http"))
		{
			Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			context.startActivity(intentUrl);

		}
	}
	
	public void openTiktokLink()
	{
		String url = ConfigManager.getInstance().getTiktokUrl();
		
		if (url != null && url.length() > 0 && url.contains("http"))
		{
			Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			context.startActivity(intentUrl);

		}
	}
	
	public void openYoutubeLink()
	{
		String url = ConfigManager.getInstance().getYoutubeUrl();
		
		if (url != null && url.length() > 0 && url.contains("http"))
		{
			Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			context.startActivity(intentUrl);

		}
	}
	
	// endregion
}
