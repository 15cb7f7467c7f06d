/*
 * Runs the music player screen: it fills two parallel static lists of file names and display
 * titles, shows the titles in a list, and plays the chosen file through PlayerService's shared
 * MediaPlayer. The current track lives in AppConstant.play_title and AppConstant.play_url, which
 * every control sets before calling playNewFile, so the list, the previous and next buttons and
 * completion handling all go through that one path. Replay and autoplay-next are mutually
 * exclusive checkboxes saved as preferences, and they decide what happens when a track ends. A
 * static Handler moves the seek bar and elapsed-time chronometer once a second while playing.
 * Banner and interstitial ads are loaded at creation, and audio focus is held from creation until
 * destruction.
 */
package com.veltalix.dancemusic;

import android.app.Activity;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class PlayerActivity extends Activity implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Wired to listenerStartPause, listenerPrevious and listenerNext in onCreate. The start/pause
     * icon is switched between play and pause by every method that changes the playback state.
     */
    ImageButton imageButtonStartPause, imageButtonNext, imageButtonPrevious;
    /**
     * Static so the static updateMP3TimeBar and startPlayerProgressUpdater can reach it without an
     * instance. Each onCreate rebinds it, together with the chronometers below, to the newest
     * activity's views.
     */
    private static SeekBar seekBarProgress;
    /**
     * startChronometer shows the elapsed position and finishChronometer the total duration. Both
     * are set as text from PlayerService.getTimeString rather than running as timers.
     */
    private static Chronometer startChronometer, finishChronometer;
    /**
     * Kept so that onDestroy can abandon the focus that initAudioManager requested.
     */
    private AudioManager audioManager;



    ListView listViewMain;
    CheckBox checkBoxReplay;
    CheckBox checkBoxAutoplayNext;

    /**
     * Built over AppConstant.mediaTitle, so list positions match indexes in mediaTitle and
     * mediaName.
     */
    MainAdapter adapter;

    /**
     * Replaced with a fresh instance by every loadFullPageAds call, including right after one has
     * been shown.
     */
    private InterstitialAd admobInterstitialAd;
    /**
     * Counts list taps since the last shown interstitial and drives checkAdsCount.
     */
    private int adsCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // mainList must run before the adapter is created at the setAdapter step, because the
        // adapter reads AppConstant.mediaTitle. It uses no views, so it can run before any
        // findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        mainList();
        imageButtonStartPause = findViewById(R.id.imageButtonStartPause);
        imageButtonNext = findViewById(R.id.imageButtonNext);
        imageButtonPrevious = findViewById(R.id.imageButtonPrevious);

        seekBarProgress = findViewById(R.id.seekBar1_music);
        startChronometer = findViewById(R.id.chronometer1_start);
        finishChronometer = findViewById(R.id.chronometer2_finish);

        // A touch listener rather than a change listener, so seeking follows the user's finger and
        // not the programmatic setProgress calls made by the updater.
        seekBarProgress.setOnTouchListener(listenerTouchSeekBarProg);

        checkBoxReplay = findViewById(R.id.checkBoxReplay);
        checkBoxReplay.setOnCheckedChangeListener(listenerCheckBoxReplay);

        checkBoxAutoplayNext = findViewById(R.id.checkBoxAutoplayNext);
        checkBoxAutoplayNext.setOnCheckedChangeListener(listenerCheckBoxAutoplayNext);
        // The checkbox listeners are attached before this point, so each setChecked here also runs
        // its listener, which rewrites the preference and unchecks the other box. If both
        // preferences are stored true, autoplay-next wins, because its block runs second and
        // clears replay.
        try {
            if (AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, getApplicationContext())) {
                checkBoxReplay.setChecked(true);
            }

            if (AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
                checkBoxReplay.setChecked(false);
                AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
                checkBoxAutoplayNext.setChecked(true);
                AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageButtonStartPause.setOnClickListener(listenerStartPause);
        imageButtonPrevious.setOnClickListener(listenerPrevious);
        imageButtonNext.setOnClickListener(listenerNext);

        listViewMain = findViewById(R.id.listViewMain);


        adapter = new MainAdapter(this, AppConstant.mediaTitle);

        listViewMain.setAdapter(adapter);
        listViewMain.setOnItemClickListener(listenerListView);

        if (AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
            AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
            AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
        }
        initAdvertConfig();
        initAudioManager();

        // The title of the last played track is stored under the package name as key by
        // playNewFile, while its file name goes under a separate key that getPosition reads.
        final String last_listened = AppConstant.getPrefText(getPackageName(), getApplicationContext());

        // The value "yeni" is treated as if no title had been saved, so neither the scroll nor the
        // toast happens.
        if (last_listened != null && !last_listened.equalsIgnoreCase("yeni")) {
            // Because of the +1, a title found at index 4 scrolls to position 5, and a title that
            // is not found gives -1 + 1 = 0, which scrolls to the top.
            final int index = AppConstant.mediaTitle.indexOf(last_listened) + 1;
            // Posted so the scroll runs after the ListView has been attached and laid out with the
            // adapter set above.
            listViewMain.post(new Runnable() {
                @Override
                public void run() {
                    listViewMain.smoothScrollToPosition(index);
                }
            });


            Toast.makeText(getApplicationContext(), getString(R.string.last_listened) + " " + last_listened, Toast.LENGTH_LONG).show();
        }


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the bar and chronometers when the screen becomes visible again, and restarts
        // the one-second updater if the shared player is still playing.
        updateMP3TimeBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared player may keep playing while this screen is away, so the icon is taken from
        // its actual state. When it is idle, any leftover playback notification is cancelled.
        if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying()) {
            imageButtonStartPause.setImageResource(R.drawable.ic_pause);
        } else {
            imageButtonStartPause.setImageResource(R.drawable.ic_play_arrow);
            close_notification();
        }

        setTitle(AppConstant.play_title);
    }

    /**
     * Plays whatever AppConstant.play_url currently names, so callers must set play_title and
     * play_url first. Both preferences are saved even when the start fails.
     */
    private void playNewFile() {
        boolean playerStarted = PlayerService.startPlayer(getApplicationContext(), AppConstant.play_url);
        if (playerStarted) {
            imageButtonStartPause.setImageResource(R.drawable.ic_pause);
            // The completion listener is attached after every successful start, so that the end of
            // the current player's track always reaches listenerMP3Complete.
            PlayerService.playerNotification(getApplicationContext());
            PlayerService.mediaPlayer.setOnCompletionListener(listenerMP3Complete);
            updateMP3TimeBar();
        } else {
            imageButtonStartPause.setImageResource(R.drawable.ic_play_arrow);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.fileNotFound), Toast.LENGTH_LONG).show();
        }
        setTitle(AppConstant.play_title);
        AppConstant.putPrefText(getPackageName(), AppConstant.play_title, getApplicationContext());
        // This must be written before setHighlight, which gets its row from this stored file name
        // through getPosition.
        AppConstant.putPrefText("lastListenedMediaName", AppConstant.play_url, getApplicationContext());
        setHighlight();
    }

    /**
     * Highlights the row of the last stored file name. Requesting focus from touch first makes the
     * selection and selector show even when the list is in touch mode.
     */
    private void setHighlight() {
        int mediaSelectedMediaPosition = getPosition();
        listViewMain.requestFocusFromTouch();
        listViewMain.setSelection(mediaSelectedMediaPosition);
        listViewMain.setSelector(R.drawable.selector_list);
        listViewMain.requestFocus();
    }

    AdapterView.OnItemClickListener listenerListView = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the row that is already playing works as a stop toggle. The file names are
            // compared ignoring case, and a paused player does not count as playing, so tapping
            // its row restarts the track.
            if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying() && AppConstant.play_url != null && AppConstant.play_url.equalsIgnoreCase(AppConstant.mediaName.get(position))) {
                stopMediaPlayer();
            } else {
                // The title comes from the adapter item and the file from mediaName at the same
                // position, which relies on both lists sharing their order.
                String selectedItem = parent.getItemAtPosition(position).toString();
                // Any current player is stopped before the new file starts, so two tracks never
                // play at once through this path.
                PlayerService.stopPlayer(getApplicationContext());
                AppConstant.play_title = selectedItem;
                AppConstant.play_url = AppConstant.mediaName.get(position);
                playNewFile();
            }
            // Every tap counts toward the interstitial, whether it stopped a track or started one.
            checkAdsCount();
        }
    };
    MediaPlayer.OnCompletionListener listenerMP3Complete = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
            // The finished player is stopped and the UI reset first, so each branch below starts
            // from an idle state.
            stopMediaPlayer();
            // Replay plays the same play_url again, since play_url has not been changed.
            if (AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, getApplicationContext())) {
                playNewFile();
            } else {
                if (AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
                    int selectedIndex = 0;
                    // The current index is found by title, ignoring case. If the title is missing,
                    // selectedIndex stays 0 and playback goes to the first track.
                    for (int i = 0; i < AppConstant.mediaTitle.size(); i++) {
                        if (AppConstant.mediaTitle.get(i).equalsIgnoreCase(AppConstant.play_title)) {
                            selectedIndex = i;
                            selectedIndex++;
                            break;
                        }

                    }
                    // With 100 tracks, finishing index 98 plays index 99, while finishing index 99
                    // gives 100, which is not below 100, so playback wraps to index 0.
                    if (selectedIndex < AppConstant.mediaTitle.size()) {
                        AppConstant.play_title = AppConstant.mediaTitle.get(selectedIndex);
                        AppConstant.play_url = AppConstant.mediaName.get(selectedIndex);
                        playNewFile();
                    } else {
                        if (AppConstant.mediaTitle.size() > 0) {
                            AppConstant.play_title = AppConstant.mediaTitle.get(0);
                            AppConstant.play_url = AppConstant.mediaName.get(0);
                            playNewFile();
                        }
                    }


                } else {
                    // With neither option checked, a uniformly random track plays next, and it may
                    // be the one that just ended.
                    Random r = new Random();
                    final int selectedIndex = r.nextInt(AppConstant.mediaName.size());
                    AppConstant.play_title = AppConstant.mediaTitle.get(selectedIndex);
                    AppConstant.play_url = AppConstant.mediaName.get(selectedIndex);
                    playNewFile();
                }
            }
        }
    };
    View.OnClickListener listenerPrevious = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Looks up the current title, ignoring case, and steps back one. If the title is not
            // found, selectedIndex stays 0 and the first track plays.
            int selectedIndex = 0;

            for (int i = 0; i < AppConstant.mediaTitle.size(); i++) {
                if (AppConstant.mediaTitle.get(i).equalsIgnoreCase(AppConstant.play_title)) {
                    selectedIndex = i;
                    selectedIndex--;
                    break;
                }

            }

            // Only the first track leads to -1 here, and that wraps to the last index (99 with 100
            // tracks).
            if (selectedIndex < 0 || AppConstant.mediaTitle.size() <= selectedIndex) {
                selectedIndex = AppConstant.mediaTitle.size() - 1;
                AppConstant.play_title = AppConstant.mediaTitle.get(selectedIndex);
                AppConstant.play_url = AppConstant.mediaName.get(selectedIndex);
                playNewFile();
            } else {
                AppConstant.play_title = AppConstant.mediaTitle.get(selectedIndex);
                AppConstant.play_url = AppConstant.mediaName.get(selectedIndex);
                playNewFile();
            }
        }
    };
    View.OnClickListener listenerNext = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same lookup as the previous button, but stepping forward. A missing title gives
            // index 0.
            int selectedIndex = 0;
            for (int i = 0; i < AppConstant.mediaTitle.size(); i++) {
                if (AppConstant.mediaTitle.get(i).equalsIgnoreCase(AppConstant.play_title)) {
                    selectedIndex = i;
                    selectedIndex++;
                    break;
                }

            }
            // Stepping past the last index wraps to 0. For example, from index 99 of 100 the
            // result is 100, which is not below size, so playback wraps.
            if (selectedIndex < AppConstant.mediaTitle.size()) {
                AppConstant.play_title = AppConstant.mediaTitle.get(selectedIndex);
                AppConstant.play_url = AppConstant.mediaName.get(selectedIndex);
                playNewFile();
            } else {
                selectedIndex = 0;
                AppConstant.play_title = AppConstant.mediaTitle.get(selectedIndex);
                AppConstant.play_url = AppConstant.mediaName.get(selectedIndex);
                playNewFile();
            }

        }
    };
    View.OnClickListener listenerStartPause = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With an existing player, this only pauses or resumes it without reloading the file.
            // With no player, it starts play_url from the beginning.
            if (PlayerService.mediaPlayer != null) {
                if (PlayerService.mediaPlayer.isPlaying()) {
                    PlayerService.mediaPlayer.pause();
                    imageButtonStartPause.setImageResource(R.drawable.ic_play_arrow);
                    // While paused, the playback notification is removed. It is posted again on
                    // resume.
                    close_notification();
                } else {
                    PlayerService.mediaPlayer.start();
                    imageButtonStartPause.setImageResource(R.drawable.ic_pause);
                    PlayerService.playerNotification(getApplicationContext());
                    // Reattached on resume so a track resumed here still reports its completion to
                    // this activity.
                    PlayerService.mediaPlayer.setOnCompletionListener(listenerMP3Complete);
                }
                // Restarts the once-a-second progress chain after a resume. After a pause it
                // refreshes the duration, and the chain then stops by itself because the player is
                // not playing.
                updateMP3TimeBar();
                setHighlight();
            } else {
                playNewFile();
            }
        }


    };
    // SeekBar ProgressTime Bar listener
    View.OnTouchListener listenerTouchSeekBarProg = new View.OnTouchListener() {
        // A touch listener runs before the SeekBar handles the event, so each seek uses the
        // progress left by earlier events of the same gesture. Returning false lets the SeekBar
        // still move its thumb.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Seeking only happens while playing, so dragging while paused moves the thumb but not
            // the playback position.
            if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying()) {
                SeekBar sb = (SeekBar) v;
                PlayerService.mediaPlayer.seekTo(sb.getProgress());
            }
            return false;
        }
    };
    CompoundButton.OnCheckedChangeListener listenerCheckBoxReplay = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking replay unchecks autoplay-next, whose own listener then saves false, so the
            // two never stay on together.
            if (isChecked) {

                checkBoxAutoplayNext.setChecked(false);
                AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, getApplicationContext());
                checkBoxReplay.setBackgroundResource(R.color.black);
            } else {

                AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
                // The background colour shows the state: black when on and index_no_bg when off.
                checkBoxReplay.setBackgroundResource(R.color.index_no_bg);
            }
        }

    };
    CompoundButton.OnCheckedChangeListener listenerCheckBoxAutoplayNext = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Mirror of the replay listener. Checking this box unchecks replay, and that listener
            // then stores replay as false.
            if (isChecked) {

                checkBoxReplay.setChecked(false);
                AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
                checkBoxAutoplayNext.setBackgroundResource(R.color.black);
            } else {

                AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, false, getApplicationContext());
                checkBoxAutoplayNext.setBackgroundResource(R.color.index_no_bg);
            }
        }

    };

    // Handle stopMediaPlayer
    private void stopMediaPlayer() {
        // Stops and releases playback through PlayerService, then resets the icon and
        // notification. updateMP3TimeBar zeroes the bar and both chronometers if the shared player
        // is null afterward.
        PlayerService.stopPlayer(getApplicationContext());
        imageButtonStartPause.setImageResource(R.drawable.ic_play_arrow);
        close_notification();
        updateMP3TimeBar();
    }

    /**
     * Cancels the notification under AppConstant.not_id.
     */
    private void close_notification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(AppConstant.not_id);
    }

    // Progress bar dynamic update
    private final static Handler handler = new Handler();

    /**
     * Sets the bar maximum to the duration in milliseconds, so bar progress and MediaPlayer
     * positions share one scale. For example, a 185000 ms track gets max 185000.
     */
    public static void updateMP3TimeBar() {
        if (PlayerService.mediaPlayer != null) {
            int duration = PlayerService.mediaPlayer.getDuration();
            seekBarProgress.setMax(duration);
            finishChronometer.setText(PlayerService.getTimeString(duration));
            startPlayerProgressUpdater();
        } else {
            seekBarProgress.setProgress(0);
            finishChronometer.setText(PlayerService.getTimeString(0L));
            startChronometer.setText(PlayerService.getTimeString(0L));
        }
    }

    /**
     * Moves the bar and elapsed time to the current position and reposts itself every 1000 ms
     * while the player is playing. Once playback stops, no repost happens and the chain ends.
     */
    private static void startPlayerProgressUpdater() {
        if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying()) {
            int currentPosition = PlayerService.mediaPlayer.getCurrentPosition();
            seekBarProgress.setProgress(currentPosition);
            startChronometer.setText(PlayerService.getTimeString(currentPosition));
            // Schedule the next update in one second
            if (PlayerService.mediaPlayer.isPlaying()) {

                Runnable nextUpdate = new Runnable() {
                    @Override
                    public void run() {
                        startPlayerProgressUpdater();
                    }
                };
                // Posted on the static Handler shared by all instances, which keeps scheduling
                // independent of which activity instance started it.
                handler.postDelayed(nextUpdate, 1000);
            } else {
                PlayerService.mediaPlayer.pause();
                seekBarProgress.setProgress(0);
                startChronometer.setText(PlayerService.getTimeString(0L));
                finishChronometer.setText(PlayerService.getTimeString(0L));
            }
        }

    }

    private void initAdvertConfig() {
        // Initializes the Google Mobile Ads SDK with the app id from resources, then loads the
        // banner and prepares the first interstitial.
        MobileAds.initialize(this, getString(R.string.admobAppId));
        AdView adView = findViewById(R.id.adViewPlayerActivity);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        loadFullPageAds();
    }

    /**
     * Nothing is counted when ads are removed. Otherwise the fourth tap asks for the interstitial,
     * and if none has loaded yet, every later tap asks again until one is shown.
     */
    private void checkAdsCount() {
        if (!AppConstant.areAdsRemoved) {
            adsCount = adsCount + 1;
            if (adsCount >= 4) {
                displayAdmobInterstitial();
            }
        }
    }

    private void loadFullPageAds() {
        // Failures while creating or loading the interstitial are printed and swallowed, so a bad
        // ad setup never stops the player screen from opening.
        try {
            admobInterstitialAd = new InterstitialAd(this);
            admobInterstitialAd.setAdUnitId(this.getString(R.string.admobFullPage));
            AdRequest adRequest = new AdRequest.Builder().build();
            admobInterstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void displayAdmobInterstitial() {
        // Shows the ad only if it has finished loading. The counter resets and a new ad is
        // requested only after one has actually been shown.
        if (admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
            adsCount = 0;
            loadFullPageAds();
        }
    }


    private void initAudioManager() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested once for music with a permanent gain. onAudioFocusChange ignores
        // every change, so losing focus does not pause playback.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the focus requested in initAudioManager. The shared player itself is not
        // stopped here, but it no longer reports to this screen, and the progress updates end.
        audioManager.abandonAudioFocus(this);
        handler.removeCallbacksAndMessages(null);
        if (PlayerService.mediaPlayer != null) {
            PlayerService.mediaPlayer.setOnCompletionListener(null);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus changes are not handled.
    }

    /**
     * Rebuilds the two parallel lists from scratch on each onCreate, so recreating the activity
     * never duplicates entries. Index i in mediaName is the file for the title at index i in
     * mediaTitle.
     */
    private void mainList() {


        // Both lists are cleared together to keep them the same length, which every index lookup
        // in this class assumes.
        AppConstant.mediaName.clear();
        AppConstant.mediaTitle.clear();
        AppConstant.mediaName.add("m1.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m1));
        AppConstant.mediaName.add("m2.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m2));

        AppConstant.mediaName.add("m3.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m3));
        AppConstant.mediaName.add("m4.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m4));
        AppConstant.mediaName.add("m5.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m5));
        AppConstant.mediaName.add("m6.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m6));

        AppConstant.mediaName.add("m7.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m7));
        AppConstant.mediaName.add("m8.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m8));
        AppConstant.mediaName.add("m9.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m9));
        AppConstant.mediaName.add("m10.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m10));
        AppConstant.mediaName.add("m11.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m11));

        AppConstant.mediaName.add("m12.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m12));
        AppConstant.mediaName.add("m13.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m13));
        AppConstant.mediaName.add("m14.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m14));
        AppConstant.mediaName.add("m15.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m15));
        AppConstant.mediaName.add("m16.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m16));

        AppConstant.mediaName.add("m17.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m17));
        AppConstant.mediaName.add("m18.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m18));
        AppConstant.mediaName.add("m19.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m19));
        AppConstant.mediaName.add("m20.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m20));
        AppConstant.mediaName.add("m21.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m21));

        AppConstant.mediaName.add("m22.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m22));
        AppConstant.mediaName.add("m23.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m23));
        AppConstant.mediaName.add("m24.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m24));
        AppConstant.mediaName.add("m25.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m25));
        AppConstant.mediaName.add("m26.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m26));

        AppConstant.mediaName.add("m27.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m27));
        AppConstant.mediaName.add("m28.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m28));
        AppConstant.mediaName.add("m29.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m29));
        AppConstant.mediaName.add("m30.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m30));
        AppConstant.mediaName.add("m31.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m31));

        AppConstant.mediaName.add("m32.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m32));
        AppConstant.mediaName.add("m33.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m33));
        AppConstant.mediaName.add("m34.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m34));
        AppConstant.mediaName.add("m35.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m35));
        AppConstant.mediaName.add("m36.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m36));

        AppConstant.mediaName.add("m37.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m37));
        AppConstant.mediaName.add("m38.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m38));
        AppConstant.mediaName.add("m39.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m39));
        AppConstant.mediaName.add("m40.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m40));
        AppConstant.mediaName.add("m41.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m41));

        AppConstant.mediaName.add("m42.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m42));
        AppConstant.mediaName.add("m43.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m43));
        AppConstant.mediaName.add("m44.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m44));
        AppConstant.mediaName.add("m45.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m45));
        AppConstant.mediaName.add("m46.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m46));

        AppConstant.mediaName.add("m47.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m47));
        AppConstant.mediaName.add("m48.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m48));
        AppConstant.mediaName.add("m49.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m49));
        AppConstant.mediaName.add("m50.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m50));
        AppConstant.mediaName.add("m51.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m51));

        AppConstant.mediaName.add("m52.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m52));
        AppConstant.mediaName.add("m53.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m53));
        AppConstant.mediaName.add("m54.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m54));
        AppConstant.mediaName.add("m55.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m55));
        AppConstant.mediaName.add("m56.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m56));

        AppConstant.mediaName.add("m57.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m57));
        AppConstant.mediaName.add("m58.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m58));
        AppConstant.mediaName.add("m59.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m59));
        AppConstant.mediaName.add("m60.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m60));
        AppConstant.mediaName.add("m61.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m61));

        AppConstant.mediaName.add("m62.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m62));
        AppConstant.mediaName.add("m63.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m63));
        AppConstant.mediaName.add("m64.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m64));
        AppConstant.mediaName.add("m65.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m65));
        AppConstant.mediaName.add("m66.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m66));

        AppConstant.mediaName.add("m67.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m67));
        AppConstant.mediaName.add("m68.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m68));
        AppConstant.mediaName.add("m69.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m69));
        AppConstant.mediaName.add("m70.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m70));
        AppConstant.mediaName.add("m71.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m71));

        AppConstant.mediaName.add("m72.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m72));
        AppConstant.mediaName.add("m73.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m73));
        AppConstant.mediaName.add("m74.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m74));
        AppConstant.mediaName.add("m75.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m75));
        AppConstant.mediaName.add("m76.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m76));

        AppConstant.mediaName.add("m77.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m77));
        AppConstant.mediaName.add("m78.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m78));
        AppConstant.mediaName.add("m79.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m79));
        AppConstant.mediaName.add("m80.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m80));
        AppConstant.mediaName.add("m81.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m81));

        AppConstant.mediaName.add("m82.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m82));
        AppConstant.mediaName.add("m83.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m83));
        AppConstant.mediaName.add("m84.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m84));
        AppConstant.mediaName.add("m85.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m85));
        AppConstant.mediaName.add("m86.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m86));

        AppConstant.mediaName.add("m87.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m87));
        AppConstant.mediaName.add("m88.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m88));
        AppConstant.mediaName.add("m89.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m89));
        AppConstant.mediaName.add("m90.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m90));
        AppConstant.mediaName.add("m91.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m91));

        AppConstant.mediaName.add("m92.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m92));
        AppConstant.mediaName.add("m93.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m93));
        AppConstant.mediaName.add("m94.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m94));
        AppConstant.mediaName.add("m95.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m95));
        AppConstant.mediaName.add("m96.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m96));

        AppConstant.mediaName.add("m97.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m97));
        AppConstant.mediaName.add("m98.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m98));
        AppConstant.mediaName.add("m99.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m99));
        AppConstant.mediaName.add("m100.mp3");
        AppConstant.mediaTitle.add(getString(R.string.m100));

        // Runs once both lists are full, because it reads them by index.
        mediaPosition();

        AppConstant.verifyStoragePermissions(this);

    }


    private void mediaPosition() {
        // Stops any player left over from an earlier instance, then points play_title and play_url
        // at the last stored file, so the first press of start/pause resumes that track from the
        // beginning.
        PlayerService.stopPlayer(getApplicationContext());
        int mediaSelectedMediaPosition = getPosition();
        AppConstant.play_title = AppConstant.mediaTitle.get(mediaSelectedMediaPosition);
        AppConstant.play_url = AppConstant.mediaName.get(mediaSelectedMediaPosition);
    }

    /**
     * Finds the stored file name in mediaName. A missing or unknown name gives indexOf -1, which
     * falls back to position 0.
     */
    private int getPosition() {
        String lastListenedMediaName = AppConstant.getPrefText("lastListenedMediaName", getApplicationContext());
        int mediaSelectedMediaPosition = AppConstant.mediaName.indexOf(lastListenedMediaName);
        if (mediaSelectedMediaPosition < 0) {
            mediaSelectedMediaPosition = 0;
        }
        return mediaSelectedMediaPosition;
    }
}
