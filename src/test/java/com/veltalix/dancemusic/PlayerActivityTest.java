/*
 * Tests PlayerActivity under Robolectric by opening the screen with open() and driving it through
 * row taps, button clicks, seek bar touches and advances of the main looper's clock. The checks
 * read the shared static state the screen works through: PlayerService.mediaPlayer,
 * AppConstant.play_url and the saved preferences, along with the notification, toasts and two ad
 * fields read by reflection. Because the media info provider gives every track the same length,
 * track completion and progress only happen when a test advances time with idle or idleFor. setUp
 * clears the static player and the ads switch, so tests do not depend on the order they run in.
 */
package com.veltalix.dancemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Track length for every data source; PlayerService.getTimeString turns it into "03:05", since
     * 185000 / 60000 is 3 and 185000 / 1000 % 60 is 185 % 60, which is 5.
     */
    private static final int DURATION = 185000;

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<PlayerActivity> controller;

    @Before
    public void setUp() {
        // The second MediaInfo argument is a preparation delay of 0, so prepare() in startPlayer
        // finishes at once and the track reports DURATION.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // The shared player and the ads switch are static: nothing of an earlier test carries over.
        PlayerService.mediaPlayer = null;
        AppConstant.areAdsRemoved = false;
    }

    private PlayerActivity open() {
        // setup() runs the activity through create, start and resume, so its views, listeners,
        // audio focus request and permission request all exist before a test touches anything;
        // controller is kept so later steps can pause, resume or destroy that same screen.
        controller = Robolectric.buildActivity(PlayerActivity.class).setup();
        return controller.get();
    }

    private static int icon(PlayerActivity activity) {
        // Reads back the drawable resource the start/pause button was last given, so it can be
        // compared with R.drawable.ic_play_arrow or ic_pause.
        return shadowOf(activity.imageButtonStartPause.getDrawable()).getCreatedFromResId();
    }

    private static void tap(PlayerActivity activity, int position) {
        // Clicks the row with no view; the id passed is the position, which is the same thing for
        // this adapter's rows.
        activity.listViewMain.performItemClick(null, position, position);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs everything due in that time,
        // including seek bar updates and track completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static boolean playing() {
        // False when no player is loaded, so tests can call it after a stop without a null check.
        return PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying();
    }

    private Notification notification() {
        // Null once the playback notification has been cancelled, which is how tests check that
        // pausing or stopping removes it.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(AppConstant.not_id);
    }

    private static int background(CheckBox box) {
        // Expects a plain colour background; any other drawable type throws a ClassCastException.
        return ((ColorDrawable) box.getBackground()).getColor();
    }

    @Test
    public void opensOnFirstTrackWithAllTitles() {
        // Only a title is saved, with no file name, and the screen is still expected to open on
        // the first track without a "Last listened" toast.
        AppConstant.putPrefText(app.getPackageName(), "yeni", app);
        PlayerActivity activity = open();

        // Row i holds "Dance Track " + (i + 1); tap 2 gives "Dance Track 3" and file "m3.mp3".
        assertEquals(100, activity.listViewMain.getAdapter().getCount());
        for (int i = 0; i < 100; i++) {
            assertEquals("Dance Track " + (i + 1), activity.listViewMain.getItemAtPosition(i));
        }
        assertEquals("Dance Track 1", activity.getTitle().toString());
        assertEquals(R.drawable.ic_play_arrow, icon(activity));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void restoresLastPlayedTrack() {
        AppConstant.putPrefText(app.getPackageName(), "Dance Track 40", app);
        AppConstant.putPrefText("lastListenedMediaName", "m40.mp3", app);
        PlayerActivity activity = open();
        // The toast and the smooth scroll are posted, so the looper must run before they can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Dance Track 40", activity.getTitle().toString());
        assertEquals("m40.mp3", AppConstant.play_url);
        assertEquals(40, shadowOf(activity.listViewMain).getSmoothScrolledPosition());
        assertEquals("Last listened: Dance Track 40", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingRowPlaysItAndTappingAgainStops() {
        PlayerActivity activity = open();
        tap(activity, 2);

        assertTrue(playing());
        assertEquals(R.drawable.ic_pause, icon(activity));
        assertEquals("Dance Track 3", activity.getTitle().toString());
        assertEquals("Dance Track 3", AppConstant.getPrefText(app.getPackageName(), app));
        assertEquals("m3.mp3", AppConstant.getPrefText("lastListenedMediaName", app));
        assertEquals(2, activity.listViewMain.getSelectedItemPosition());
        assertNotNull(notification());

        // A second tap on the row that is playing stops playback and releases the player instead
        // of restarting the track.
        tap(activity, 2);
        assertNull(PlayerService.mediaPlayer);
        assertEquals(R.drawable.ic_play_arrow, icon(activity));
        assertNull(notification());
    }

    @Test
    public void fileThatCannotBeOpenedShowsFileNotFound() {
        PlayerActivity activity = open();
        // Pointing index 0 at a file that is not in the assets makes openFd throw, so startPlayer
        // releases its player and returns false.
        AppConstant.mediaName.set(0, "missing.mp3");
        tap(activity, 0);

        assertNull(PlayerService.mediaPlayer);
        assertEquals(R.drawable.ic_play_arrow, icon(activity));
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startPauseStartsPausesAndResumes() {
        PlayerActivity activity = open();
        activity.imageButtonStartPause.performClick();
        assertTrue(playing());
        assertEquals("m1.mp3", AppConstant.play_url);
        // The clock has not moved since start, so the position is still close to 0.
        assertTrue(PlayerService.mediaPlayer.getCurrentPosition() < 1000);

        // Three seconds of play happen before the pause; after that the clock stays still, so
        // resuming must keep exactly pausedAt.
        idle(3000);
        activity.imageButtonStartPause.performClick();
        int pausedAt = PlayerService.mediaPlayer.getCurrentPosition();
        assertFalse(playing());
        assertEquals(R.drawable.ic_play_arrow, icon(activity));
        assertNull(notification());

        activity.imageButtonStartPause.performClick();
        assertTrue(playing());
        assertEquals(pausedAt, PlayerService.mediaPlayer.getCurrentPosition());
        assertEquals(R.drawable.ic_pause, icon(activity));
        assertNotNull(notification());
    }

    @Test
    public void previousAndNextWrapAround() {
        PlayerActivity activity = open();
        // Previous from the first track wraps around to the last one, index 99.
        activity.imageButtonPrevious.performClick();
        assertEquals("Dance Track 100", activity.getTitle().toString());
        assertEquals("m100.mp3", AppConstant.play_url);
        assertTrue(playing());

        MediaPlayer replaced = PlayerService.mediaPlayer;
        activity.imageButtonNext.performClick();
        // Switching tracks goes through stopPlayer, which stops and releases the old player, so
        // its shadow reaches END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
        assertEquals("Dance Track 1", activity.getTitle().toString());
        activity.imageButtonNext.performClick();
        assertEquals("m2.mp3", AppConstant.play_url);
        activity.imageButtonPrevious.performClick();
        assertEquals("m1.mp3", AppConstant.play_url);
    }

    @Test
    public void seekMovesPlaybackOnlyWhilePlaying() {
        PlayerActivity activity = open();
        SeekBar bar = activity.findViewById(R.id.seekBar1_music);
        tap(activity, 0);
        // A touch at half the width moves the bar to about half of DURATION, and while a track
        // plays the player follows it exactly.
        touch(bar, bar.getWidth() / 2f);
        assertTrue(bar.getProgress() > 0);
        assertEquals(bar.getProgress(), PlayerService.mediaPlayer.getCurrentPosition());

        int position = bar.getProgress();
        // Pausing here means the touch at a quarter of the width must leave the player's position
        // where it was.
        activity.imageButtonStartPause.performClick();
        touch(bar, bar.getWidth() / 4f);
        assertEquals(position, PlayerService.mediaPlayer.getCurrentPosition());
    }

    private static void touch(SeekBar bar, float x) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Both events use the same time and point, the bar's vertical middle, which makes a tap
        // rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkboxesExcludeEachOtherAndAreRestored() {
        PlayerActivity activity = open();
        activity.checkBoxReplay.setChecked(true);
        assertTrue(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app));
        assertEquals(app.getColor(R.color.black), background(activity.checkBoxReplay));

        activity.checkBoxAutoplayNext.setChecked(true);
        assertFalse(activity.checkBoxReplay.isChecked());
        assertFalse(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app));
        assertTrue(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, app));
        assertEquals(app.getColor(R.color.index_no_bg), background(activity.checkBoxReplay));
        assertEquals(app.getColor(R.color.black), background(activity.checkBoxAutoplayNext));

        // With both preferences saved as true, the reopened screen is expected to keep
        // autoplay-next and clear replay, both on screen and in the saved preference.
        AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, app);
        PlayerActivity reopened = open();
        assertTrue(reopened.checkBoxAutoplayNext.isChecked());
        assertFalse(reopened.checkBoxReplay.isChecked());
        assertFalse(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app));

        AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, false, app);
        AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, app);
        assertTrue(open().checkBoxReplay.isChecked());
    }

    @Test
    public void endOfTrackFollowsReplayAutoplayNextOrRandom() {
        PlayerActivity activity = open();
        // Replay is on, so when track 5 finishes after DURATION the same file starts again.
        activity.checkBoxReplay.setChecked(true);
        tap(activity, 4);
        idle(DURATION);
        assertTrue(playing());
        assertEquals("m5.mp3", AppConstant.play_url);

        activity.checkBoxAutoplayNext.setChecked(true);
        // With autoplay-next on, the last row, 99, is followed by track 1 and then track 2: the
        // same wrap-around as the next button.
        tap(activity, 99);
        idle(DURATION);
        assertTrue(playing());
        assertEquals("Dance Track 1", activity.getTitle().toString());
        idle(DURATION);
        assertEquals("m2.mp3", AppConstant.play_url);

        // With neither box checked the next track cannot be predicted, so the test only checks
        // that the file and the title still sit at the same index.
        activity.checkBoxAutoplayNext.setChecked(false);
        idle(DURATION);
        assertTrue(playing());
        assertEquals(AppConstant.mediaName.indexOf(AppConstant.play_url), AppConstant.mediaTitle.indexOf(AppConstant.play_title));
    }

    @Test
    public void progressShowsDurationAndElapsedTime() {
        PlayerActivity activity = open();
        SeekBar bar = activity.findViewById(R.id.seekBar1_music);
        TextView start = activity.findViewById(R.id.chronometer1_start);
        TextView finish = activity.findViewById(R.id.chronometer2_finish);
        tap(activity, 0);
        // The bar's maximum is the duration in milliseconds, and the finish label shows it as
        // minutes and seconds.
        assertEquals(DURATION, bar.getMax());
        assertEquals("03:05", finish.getText().toString());

        idle(2000);
        // After two seconds of looper time the progress is 2000 ms, which getTimeString shows as
        // "00:02".
        assertEquals(2000, bar.getProgress());
        assertEquals("00:02", start.getText().toString());

        // Stopping by tapping the playing row again resets the bar and both labels.
        tap(activity, 0);
        assertEquals(0, bar.getProgress());
        assertEquals("00:00", start.getText().toString());
        assertEquals("00:00", finish.getText().toString());
    }

    @Test
    public void notificationFollowsPlayback() {
        PlayerActivity activity = open();
        tap(activity, 6);
        assertEquals("Dance Track 7", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        controller.pause().resume();
        assertEquals(R.drawable.ic_pause, icon(activity));
        assertNotNull(notification());

        // Pausing the shared player directly, and not through the screen, checks that resume reads
        // the player's real state to pick the icon and decide on the notification.
        PlayerService.mediaPlayer.pause();
        controller.pause().resume();
        assertEquals(R.drawable.ic_play_arrow, icon(activity));
        assertNull(notification());
    }

    @Test
    public void interstitialShowsOnFourthTapUnlessAdsRemoved() {
        PlayerActivity activity = open();
        // The ad and the tap counter are private, so they are read by reflection.
        InterstitialAd first = ReflectionHelpers.getField(activity, "admobInterstitialAd");
        for (int i = 0; i < 3; i++) {
            tap(activity, i);
        }
        assertSame(first, ReflectionHelpers.getField(activity, "admobInterstitialAd"));
        // The fourth tap shows the ad, which clears its loaded flag, then builds and loads a new
        // one and resets the counter to 0.
        tap(activity, 3);
        assertFalse(first.isLoaded());
        InterstitialAd next = ReflectionHelpers.getField(activity, "admobInterstitialAd");
        assertNotSame(first, next);
        assertTrue(next.isLoaded());
        assertEquals(0, (int) ReflectionHelpers.getField(activity, "adsCount"));

        // With ads removed, four more taps neither replace the ad nor count, so adsCount stays 0.
        AppConstant.areAdsRemoved = true;
        for (int i = 0; i < 4; i++) {
            tap(activity, i);
        }
        assertSame(next, ReflectionHelpers.getField(activity, "admobInterstitialAd"));
        assertEquals(0, (int) ReflectionHelpers.getField(activity, "adsCount"));
    }

    @Test
    public void audioFocusHeldFromCreationToDestruction() {
        PlayerActivity activity = open();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        // Focus is asked for at creation, with the activity as listener, for the music stream and
        // for lasting gain.
        ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
        assertSame(activity, request.listener);
        assertEquals(AudioManager.STREAM_MUSIC, request.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);
        assertNull(audio.getLastAbandonedAudioFocusListener());

        tap(activity, 0);
        MediaPlayer player = PlayerService.mediaPlayer;
        SeekBar bar = activity.findViewById(R.id.seekBar1_music);
        // Destroying the screen must give up the focus it asked for.
        controller.pause().stop().destroy();
        assertSame(activity, audio.getLastAbandonedAudioFocusListener());
        // The track plays on, but the destroyed screen neither updates nor starts another one.
        assertTrue(playing());
        int progress = bar.getProgress();
        // The bar keeps its value while time passes, which shows the destroyed screen has stopped
        // its progress updates.
        idle(2000);
        assertEquals(progress, bar.getProgress());
        // When the track ends, no next track is started: the same player remains and is no longer
        // playing.
        idle(DURATION);
        assertSame(player, PlayerService.mediaPlayer);
        assertFalse(playing());
    }

    @Test
    public void storagePermissionAskedOnlyWhenNotGranted() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Each open() creates a new activity whose shadow records only that activity's own
        // request, so a granted run shows null.
        assertEquals(Arrays.asList(storage), Arrays.asList(shadowOf(open()).getLastRequestedPermission().requestedPermissions));

        shadowOf(app).grantPermissions(storage);
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }
}
