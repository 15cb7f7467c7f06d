/*
 * The player's shared state: the two parallel track lists, the current track, the saved
 * preferences and the storage permission request.
 */
package com.veltalix.dancemusic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.ArrayList;

public class AppConstant {
    /** File names in the assets and their display titles; index i of one belongs to index i of the other. */
    public static final ArrayList<String> mediaName = new ArrayList<>();
    public static final ArrayList<String> mediaTitle = new ArrayList<>();

    /** The current track's title and file name. */
    public static String play_title;
    public static String play_url;

    public static final String REPLAY_CHECKBOX = "replayCheckbox";
    public static final String AUTOPLAYNEXT_CHECKBOX = "autoplayNextCheckbox";

    public static boolean areAdsRemoved = false;

    /** Id of the playback notification. */
    public static final int not_id = 1;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The saved boolean under key, false when nothing is saved. */
    public static boolean getPref(String key, Context context) {
        return preferences(context).getBoolean(key, false);
    }

    public static void putPref(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** The saved text under key, null when nothing is saved. */
    public static String getPrefText(String key, Context context) {
        return preferences(context).getString(key, null);
    }

    public static void putPrefText(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** Asks for reading and writing storage unless both are granted already. */
    public static void verifyStoragePermissions(Activity activity) {
        for (String permission : PERMISSIONS_STORAGE) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return;
            }
        }
    }
}
