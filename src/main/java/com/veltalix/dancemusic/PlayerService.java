/*
 * Holds the one shared MediaPlayer that plays the tracks from the app's assets, posts the
 * playback notification and formats times for the chronometers.
 */
package com.veltalix.dancemusic;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;

import java.util.Locale;

public class PlayerService {
    private static final String CHANNEL_ID = "playback";

    /** The shared player, null when nothing is loaded. */
    public static MediaPlayer mediaPlayer;

    /**
     * Releases any current player, then opens, prepares and starts fileName from the assets.
     * Returns false, with no player left, when the file can't be opened or played.
     */
    public static boolean startPlayer(Context context, String fileName) {
        stopPlayer(context);
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor file = context.getAssets().openFd(fileName)) {
            player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            return false;
        }
        mediaPlayer = player;
        return true;
    }

    public static void stopPlayer(Context context) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Posts the notification showing the current track; tapping it opens the player screen. */
    public static void playerNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent openPlayer = PendingIntent.getActivity(context, 0,
                new Intent(context, PlayerActivity.class), PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(AppConstant.play_title)
                .setContentIntent(openPlayer)
                .setOngoing(true);
        manager.notify(AppConstant.not_id, builder.build());
    }

    /** Minutes and seconds, e.g. 185000 ms gives "03:05". */
    public static String getTimeString(long millis) {
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
