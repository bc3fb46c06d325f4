/*
 * Plays the selected track through ExoPlayer alongside a media session and a media-style
 * notification, holding player, session and saved position in static fields so any instance,
 * including the one MyService builds, reaches the same player. initializePlayer or resumeplay
 * builds the track URI from ToolHelper state, prepares the player and registers this object as its
 * listener. onPlayerStateChanged then copies each ready state into the session and redraws the
 * notification through updateNotification. Notification buttons return as media button intents
 * through MediaReceiver to MediaSessionCallback. The cancel button reopens this activity with an
 * extra, and onCreate then tears playback down.
 */
package melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.PlayerActivity;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.R;
import melvirio.game.btschat.blackpinkmessenger.simulator.btsmessenger.RingtoneList;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * An activity whose onCreate handles only the notification's cancel path; the playback methods are
 * called directly on an instance, as MyService does, and need context set by initializePlayer,
 * resumeplay or onCreate before they build sources or notifications.
 */
public class MusicService extends AppCompatActivity implements Player.EventListener, TimeBar.OnScrubListener {
    /**
     * Shared player; releasePlayer sets it to null, so a second release does nothing.
     */
    public static SimpleExoPlayer player;
    /**
     * Playback point saved by pausePlayer and startPlayer and sought to again by initializePlayer
     * and resumeplay.
     */
    public static int windowIndex;
    public static long position;
    public static long duration;
    public static int notificationid = 333;
    /**
     * Last URI built from ToolHelper state; it keeps its old value when
     * ISAARTIISCHALISAISMANTRAISFAV matches none of 0 to 6.
     */
    public static Uri mediaUri;
    /**
     * Created only in initializePlayer; resumeplay, MediaReceiver and updateNotification all read
     * it, so initializePlayer must run before them.
     */
    public static MediaSessionCompat mMediaSession;
    /**
     * Its actions are set once in initializePlayer, and onPlayerStateChanged rewrites its state
     * before each publish.
     */
    public static PlaybackStateCompat.Builder mStateBuilder;
    /**
     * Assigned only in updateNotification, yet releasePlayer and resumenotification use it, so a
     * notification must have been posted first.
     */
    public static NotificationManager mNotificationManager;
    public SimpleExoPlayerView mPlayerView;
    public MediaSessionCompat.Token token;
    public Context context;
    public ProgressDialog progressDialog;

    /**
     * Builds an extractor source over a data source factory that serves both the https URIs and
     * the plain paths from patharray; needs context set.
     */
    public final MediaSource createMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri, new DefaultDataSourceFactory(context, "ua"), new DefaultExtractorsFactory()
                , null, null);
    }

    /**
     * Posts, under id 0, a media-style notification that follows state: when playing it shows
     * pause, stays ongoing and its third button opens RingtoneList; otherwise it shows play, can
     * be swiped away and its third button relaunches this activity with the cancel extra.
     */
    public final void updateNotification(PlaybackStateCompat state) {
        // Notification channels exist only from API 26; creating the same channel id again on each
        // call still leaves one channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("god_channel", "God Player", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("God Player");
            channel.setShowBadge(false);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(context, "god_channel");
        int icon;
        String play_pause;
        int cancel;
        boolean isPlaying;
        // Only STATE_PLAYING counts as playing; paused, buffering or any other state takes the
        // play branch.
        if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            icon = R.drawable.exo_controls_pause;
            play_pause = context.getString(R.string.pause);
            // An icon of 0 leaves the third action without an icon while playing; the same value
            // picks that action's intent below.
            cancel = 0;
            isPlaying = true;
        } else {
            icon = R.drawable.exo_controls_play;
            play_pause = context.getString(R.string.play);
            cancel = R.drawable.ic_close;
            isPlaying = false;
        }
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_background);
        // Play/pause and restart both go out as media button intents, which MediaReceiver hands to
        // the session callback.
        NotificationCompat.Action action =
                new NotificationCompat.Action(icon, play_pause, MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE));
        NotificationCompat.Action mute =
                new NotificationCompat.Action(R.drawable.exo_controls_previous, context.getString(R.string.restart), MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));

        Intent list = new Intent(context, RingtoneList.class);
        // The cancel extra makes onCreate tear playback down when this intent reopens the
        // activity.
        Intent intent = new Intent(context, MusicService.class);
        intent.putExtra("cancel", true);

        Intent notiintent = new Intent(context, PlayerActivity.class);
        notiintent.putExtra("imagename", ToolHelper.name);
        notiintent.putExtra("fromnoti", true);
        ToolHelper.sameplaying = true;
        // Tapping the notification body opens PlayerActivity with the current name and a fromnoti
        // flag; FLAG_CANCEL_CURRENT replaces an earlier matching pending intent so the newest
        // extras are delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notiintent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntents = null;
        // While playing the third button shows the track list; while paused it ends playback
        // through the cancel intent.
        if (cancel == 0) {
            pendingIntents = PendingIntent.getActivity(context, 0, list, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            pendingIntents = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        token = MusicService.mMediaSession.getSessionToken();
        String plays = null;
        // Strips the extension for display, e.g. "intro.mp3" splits to "intro"; names without it
        // are shown whole.
        if (ToolHelper.titlearray[ToolHelper.positions].contains(".mp3")) {
            plays = ToolHelper.titlearray[ToolHelper.positions].split(".mp3")[0];
        } else {
            plays = ToolHelper.titlearray[ToolHelper.positions];
        }
        // Actions are added as restart, play/pause, cancel, which are indexes 0, 1 and 2 in
        // compact view; the notification is ongoing only while playing.
        builder.setContentTitle(context.getString(R.string.guess))
                .setContentText(plays)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_small_icon)
                .setLargeIcon(bmp)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(mute).setOngoing(isPlaying)
                .setAutoCancel(false)
                .addAction(action)
                .addAction(cancel, "cancel", pendingIntents)
                .setStyle(new MediaStyle()
                        .setMediaSession(token)
                        .setShowActionsInCompactView(0, 1, 2));


        mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Id 0 is the id releasePlayer cancels, so the two must stay in step.
        mNotificationManager.notify(0, builder.build());
    }


    public void resumenotification() {

        Log.e("TAG", "Playing" + ToolHelper.isPlaying);

        // getActiveNotifications exists only from API 23, hence the version check.
        if (ToolHelper.isPlaying && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();
            for (StatusBarNotification sbn : notifications) {
                if (sbn.getId() == 0) {
                    Log.e("TAG", "DAATA" + sbn.getId());
                }
            }
            if (notifications.length < 0) {
                updateNotification(mStateBuilder.build());
            }
        }

    }


    /**
     * Pauses without releasing, swaps the list screen's play and pause buttons when that screen
     * has set them, and saves duration, position and window index into the static fields for a
     * later resume.
     */
    public void pausePlayer() {
        Log.e("STATE", "IN METHOD PAUSE PLAYER");
        if (RingtoneList.btPlay != null) {
            RingtoneList.btPlay.setVisibility(View.VISIBLE);
            RingtoneList.btPause.setVisibility(View.GONE);
        }
        ToolHelper.isPlaying = false;


        MusicService.player.setPlayWhenReady(false);
        MusicService.duration = MusicService.player.getDuration();
        MusicService.position = MusicService.player.getCurrentPosition();
        MusicService.windowIndex = MusicService.player.getCurrentWindowIndex();
        MusicService.player.getPlaybackState();


    }

    /**
     * Counterpart of pausePlayer: resumes playback and saves position and window index, leaving
     * duration as last saved.
     */
    public void startPlayer() {
        Log.e("STATE", "IN METHOD START PLAYER");
        if (RingtoneList.btPlay != null) {
            RingtoneList.btPlay.setVisibility(View.GONE);
            RingtoneList.btPause.setVisibility(View.VISIBLE);
        }
        ToolHelper.isPlaying = true;

        MusicService.player.setPlayWhenReady(true);
        MusicService.position = MusicService.player.getCurrentPosition();
        MusicService.windowIndex = MusicService.player.getCurrentWindowIndex();
        MusicService.player.getPlaybackState();
    }

    /**
     * Stops and frees the shared player and removes the notification; once player is null, later
     * calls do nothing until initializePlayer supplies a new one.
     */
    public void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            Log.e("ACTIVITY", "befor canceling");
            mNotificationManager.cancel(0);
        }
    }


    /**
     * Sets up a fresh session and starts streaming the track at ToolHelper.positions; it must run
     * before resumeplay or any notification update because it creates mMediaSession and
     * mStateBuilder.
     */
    public void initializePlayer(Context context, SimpleExoPlayer player) {

        this.context = context;
        // Assigns the static field, so every instance sees this player.
        this.player = player;

        mMediaSession = new MediaSessionCompat(context, this.getClass().getSimpleName());


        // These flags let the session take media buttons and transport controls, which reach
        // MediaSessionCallback.
        mMediaSession.setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                        | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setMediaButtonReceiver(null);
        // Only the actions listed here are offered to controllers; skip-to-previous backs the
        // notification's restart button.
        mStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(
                        PlaybackStateCompat.ACTION_PLAY
                                | PlaybackStateCompat.ACTION_PAUSE
                                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                | PlaybackStateCompat.ACTION_PLAY_PAUSE);
        mMediaSession.setPlaybackState(mStateBuilder.build());
        mMediaSession.setCallback(new MediaSessionCallback());
        mMediaSession.setActive(true);
        ToolHelper.isPlaying = true;
        ToolHelper.isSelected = true;
        player.setPlayWhenReady(false);
        player.seekTo(windowIndex, position);
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 0) {
            mediaUri = Uri.parse("https://" + ToolHelper.servera + "/" + ToolHelper.directa + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 1) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverc + "/" + ToolHelper.directc + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 2) {
            mediaUri = Uri.parse(ToolHelper.patharray[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 3) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverm + "/" + ToolHelper.directm + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 4) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverbh + "/" + ToolHelper.directbh + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 5) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverq + "/" + ToolHelper.directq + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 6) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverbi + "/" + ToolHelper.directbi + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        Log.e("PATH", " music service uri of file path" + mediaUri);
        MediaSource mediaSource = createMediaSource(mediaUri);
        // resetPosition true starts the new source from its default position; resetState false
        // keeps the rest of the player state.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(true);
        // Lets onPlayerStateChanged turn later player states into session state and notifications.
        player.addListener(this);
    }

    /**
     * Continues a track on the existing session: it reuses mMediaSession from initializePlayer,
     * seeks player and time bar to the saved point, and prepares again with resetPosition false so
     * that point is kept. It then publishes state and notification at once rather than waiting for
     * a state change.
     */
    public void resumeplay(Context context, SimpleExoPlayer player, DefaultTimeBar exo_progress) {

        this.player = player;
        this.context = context;
        mMediaSession.setCallback(new MediaSessionCallback());
        mMediaSession.setActive(true);
        ToolHelper.isPlaying = true;
        player.seekTo(windowIndex, position);
        exo_progress.setPosition(position);
        player.getPlaybackState();

        // Same URI choice as in initializePlayer.
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 0) {
            mediaUri = Uri.parse("https://" + ToolHelper.servera + "/" + ToolHelper.directa + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 1) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverc + "/" + ToolHelper.directc + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 2) {
            mediaUri = Uri.parse(ToolHelper.patharray[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 3) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverm + "/" + ToolHelper.directm + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 4) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverbh + "/" + ToolHelper.directbh + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 5) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverq + "/" + ToolHelper.directq + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        if (ToolHelper.ISAARTIISCHALISAISMANTRAISFAV == 6) {
            mediaUri = Uri.parse("https://" + ToolHelper.serverbi + "/" + ToolHelper.directbi + "/" + ToolHelper.array[ToolHelper.positions]);
            Log.e("PATH", " music service uri of file path" + mediaUri);
        }
        MediaSource mediaSource = createMediaSource(mediaUri);
        player.prepare(mediaSource, false, false);
        player.setPlayWhenReady(true);
        player.addListener(this);
        mMediaSession.setPlaybackState(mStateBuilder.build());
        // Uses whatever state the builder last held, since no new player state has arrived yet.
        updateNotification(mStateBuilder.build());

    }


    @Override
    public void onScrubStart(TimeBar timeBar, long position) {

    }

    /**
     * Moves the bar while dragging; the player itself is not sought here.
     */
    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        timeBar.setPosition(position);
    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

    }

    /**
     * Listener callbacks from here to onShuffleModeEnabledChanged are empty; only
     * onPlayerStateChanged acts.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }


    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * Lifecycle overrides down to onCreateView only log and call the superclass.
     */
    @Override
    public void onStop() {
        Log.e("ACTIVITY", "on stop in music service");
        super.onStop();
    }

    @Override
    public void onPause() {
        Log.e("ACTIVITY", "on pause in music service");
        super.onPause();

    }

    @Override
    public void onUserLeaveHint() {
        Log.e("ACTIVITY", "on userleave in music service");
        super.onUserLeaveHint();
    }

    @Override
    public void onAttachedToWindow() {
        Log.e("ACTIVITY", "on attached in music service");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("ACTIVITY", "Detached of musicService");
        super.onDetachedFromWindow();
    }


    @Override
    public void onDestroy() {
        Log.d("ACTIVITY", "Destroy of musicService");
        super.onDestroy();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Log.d("ACTIVITY", "create view of musicService");
        return super.onCreateView(name, context, attrs);

    }


    /**
     * Shows the layout and prepares a progress dialog. When launched with any extras, such as the
     * notification's cancel extra, it releases the player if a track is selected, clears the
     * ToolHelper selection and closes the task's activities.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.musicservice);
        context = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please Wait.....");
        progressDialog.setCancelable(false);
        if (getIntent().getExtras() != null) {
            Log.e("NOTI", "Cancel called");
            // A positions value of -1 means no track, which is what this block resets it to.
            if (ToolHelper.positions >= 0)
                releasePlayer();

            ToolHelper.array = null;
            ToolHelper.directa = null;
            ToolHelper.servera = null;
            ToolHelper.positions = -1;
            ToolHelper.namea = null;
            ToolHelper.titlearray = null;
            ToolHelper.isSelected = false;
            ToolHelper.isPlaying = false;
            ToolHelper.sameplaying = false;
            // finishAffinity closes this activity and those below it in the same task.
            finishAffinity();
        }
    }


    /**
     * Hands each received media button intent to the static session, so initializePlayer must have
     * created it.
     */
    public static class MediaReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MediaButtonReceiver.handleIntent(mMediaSession, intent);

        }
    }

    /**
     * onPlay and onPause mirror startPlayer and pausePlayer but do not save the position;
     * skip-to-previous restarts the track at 0.
     */
    public class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {

            ToolHelper.isPlaying = true;
            Log.e("STATE", "IN SESSION PLAYING");
            if (RingtoneList.btPlay != null) {
                RingtoneList.btPlay.setVisibility(View.GONE);
                RingtoneList.btPause.setVisibility(View.VISIBLE);
            }
            player.setPlayWhenReady(true);
        }

        @Override
        public void onPause() {
            Log.e("STATE", "IN SESSION PAUSE");
            ToolHelper.isPlaying = false;
            if (RingtoneList.btPlay != null) {
                RingtoneList.btPlay.setVisibility(View.VISIBLE);
                RingtoneList.btPause.setVisibility(View.GONE);
            }
            player.setPlayWhenReady(false);

        }

        @Override
        public void onSkipToPrevious() {
            player.seekTo(0);
        }
    }

    /**
     * Ready and playing gives STATE_PLAYING and ready but paused gives STATE_PAUSED, both at the
     * current position and speed 1. Buffering, idle or ended keep the builder's previous state,
     * yet the session and notification are republished on every call.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if ((playbackState == Player.STATE_READY) && playWhenReady) {
            mStateBuilder.setState(PlaybackStateCompat.STATE_PLAYING,
                    player.getCurrentPosition(), 1f);
            ToolHelper.isPlaying = true;
            Log.e("STATE", "IN STATE PLAYING");
            Log.d("onPlayerStateChanged:", "PLAYING");
        } else if (playbackState == Player.STATE_READY) {
            Log.e("STATE", "IN STATE PAUSE");
            mStateBuilder.setState(PlaybackStateCompat.STATE_PAUSED,
                    player.getCurrentPosition(), 1f);
            ToolHelper.isPlaying = false;
            Log.d("onPlayerStateChanged:", "PAUSED");
        }
        mMediaSession.setPlaybackState(mStateBuilder.build());
        updateNotification(mStateBuilder.build());
    }
}
