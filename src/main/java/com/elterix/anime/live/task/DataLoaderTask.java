/*
 * Fetches a page of wallpaper entries from a remote JSON endpoint on a background thread and
 * stores each one as a Photo through DBHelper. It then notifies the listener on the main thread.
 * requestData builds the URL from the host SecuLib supplies and an offset based on the stored
 * "start_index", POSTs a token and signature, and parses the reply. doInBackground saves the
 * reply's totalCount as the next start_index.
 */
package com.elterix.anime.live.task;

import android.content.Context;
import android.os.AsyncTask;

import com.elterix.anime.live.db.DBHelper;
import com.elterix.anime.live.model.Photo;
import com.elterix.anime.live.secu.SecuLib;
import com.elterix.anime.live.util.LogDebug;
import com.elterix.anime.live.util.SharedPreferenceUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoaderTask extends AsyncTask<Void, Void, Void> {

  private final String tag = getClass().getSimpleName();

  private Context context;
  private OnUpdateDataListener listener;

  public DataLoaderTask(Context context, OnUpdateDataListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  protected Void doInBackground(Void... voids) {
    try {
      JSONObject result = requestData(context);
      if (result != null) {
        JSONArray array = result.getJSONArray("data");
        int totalCount = result.getInt("totalCount");
        // Saved before any rows are inserted, so the next request's offset is totalCount minus
        // 100.
        SharedPreferenceUtil.getInstance().putInt("start_index", totalCount);
        // A missing key in an entry throws a JSONException, which stops the rest of the loop.
        // Entries already inserted stay in the database.
        for (int i = 0; i < array.length(); i++) {
          JSONObject obj = array.getJSONObject(i);
          String thumb = obj.getString("thumb");
          String createdAt = obj.getString("created");
          String opath = obj.getString("opath");
          String tags = obj.getString("tags");
          String duration = obj.getString("duration");
          int premium = obj.getInt("premium");
          Photo photo = new Photo().setThumbnail(thumb)
              .setOriginalPath(opath)
              .setTags(tags)
              .setCreatedAt(createdAt)
              .setDuration(duration)
              .setPremium(premium);
          DBHelper.getInstance().insertPhoto(photo);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return null;
  }

  public JSONObject requestData(Context context) {
    int startIndex = SharedPreferenceUtil.getInstance().getIntWithDefault("start_index", 0);
    // For example, a start_index of 250 gives offset 150, while any value up to 100, including the
    // default 0, gives 0.
    int offset = Math.max(startIndex - 100, 0);
    String topic = "animelive";
    // The host part of the URL is whatever SecuLib.getToken() returns.
    String url = "https://" + SecuLib.getToken() + "/anime-live-wallpaper/get.php?topic=" + topic + "&offset=" + offset;
    LogDebug.logVerbose(tag, "url: " + url);

    JSONObject requestObject = new JSONObject();
    // If building the body fails, the request is still sent with whatever fields were already
    // added.
    try {
      String token = SecuLib.generateToken();
      requestObject.put("token", token);
      requestObject.put("sign", SecuLib.getSignatureHash(context));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    MediaType json = MediaType.parse("application/json; charset=utf-8");
    RequestBody body = RequestBody.create(json, requestObject.toString());
    try {
      OkHttpClient client = new OkHttpClient();
      Request request = new Request.Builder().url(url).post(body).build();
      // execute() blocks, so this must run off the main thread, as it does from doInBackground. A
      // network or parse error returns null, which doInBackground treats as nothing to store.
      Response response = client.newCall(request).execute();
      String responseValue = response.body().string();
      return new JSONObject(responseValue);
    } catch (IOException e) {
      e.printStackTrace();
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return null;
  }

  @Override
  protected void onPostExecute(Void aVoid) {
    super.onPostExecute(aVoid);

    // Runs after every load, whether or not data arrived, so the listener must not be null.
    listener.onDataUpdated();
  }

  public interface OnUpdateDataListener {
    void onDataUpdated();
  }
}
