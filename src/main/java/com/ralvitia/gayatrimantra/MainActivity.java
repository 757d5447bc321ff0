/*
 * Plays one bundled audio clip at a raised pitch, either looping until stopped or a fixed number
 * of times (11, 21, 51 or 108), and shows two ads beside it. The playback button's label ("PLAY"
 * or "STOP") is the only record of whether audio is running. Each count button resets its own
 * counter, replaces the shared player and installs a completion listener that restarts the clip
 * until the counter reaches its limit, then resets the label. Ad loading starts in onCreate, and
 * the lifecycle callbacks stop or release the player and destroy the ads.
 */
package com.ralvitia.gayatrimantra;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * The single player shared by every playback path; each path releases the previous instance
     * before creating a new one, so only one clip plays at a time.
     */
    MediaPlayer mPlayer = null;
    TextView mantraText;
    ImageView pause;
    ImageView play;
    Button playback;
    boolean isPressed = true;
    /**
     * Completion counter shared by Repeat_mantra11 and Repeat_mantra1; each of them resets it to
     * zero when it starts a session.
     */
    int count = 0;
    /**
     * Separate counters for the 21, 51 and 108 sessions, each reset when its session starts and
     * again when it reaches its limit.
     */
    int count21 = 0;
    int count51 = 0;
    int count108 = 0;
    int maxCount = 2;
    int i = 0;
    Button btn11,btn21,btn51,btn108;

    /**
     * Container and inflated layout that the native ad is bound into once it loads; both are set
     * in loadfbNativeAd.
     */
    FrameLayout nativeAdContainer;
    LinearLayout adView1;
    /**
     * Kept as a field so onAdLoaded can show it and onDestroy can destroy it.
     */
    InterstitialAd interstitialAd;
    FrameLayout frameLayout;
    /**
     * Wires the five buttons; the count buttons and the playback button all drive the same mPlayer
     * field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        playback = findViewById(R.id.playback);
        // Must run after setContentView, because it looks up the ad container by id.
        loadfbNativeAd();
        // Opens a progress dialog that stays up until the interstitial loads, fails or is
        // dismissed.
        fullscreen();
        btn11 = findViewById(R.id.button1);
        btn21 = findViewById(R.id.button2);
        btn51 = findViewById(R.id.button3);
        btn108 = findViewById(R.id.button4);
        TextView textView=findViewById(R.id.textView1);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Toggles playback by the button's current text, so the text must stay exactly "PLAY" or
        // "STOP"; any other label makes a click do nothing.
        playback.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (playback.getText().equals("PLAY")) {

                    // A stopped MediaPlayer cannot be started again without preparing it, so the
                    // old one is released and MediaPlayer.create returns a fresh, prepared
                    // instance.
                    if (mPlayer!=null)
                        mPlayer.release();
                    mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.gayatri_ap64);
                    mPlayer.start();
                    // With looping on, the clip repeats until STOP, and no completion listener is
                    // set on this path.
                    mPlayer.setLooping(true);
                    // PlaybackParams exists only from API 23 (M); on older devices the clip plays
                    // at normal pitch. Both branches of the try set a pitch of 1.1, ten percent
                    // above normal.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PlaybackParams pbp = new PlaybackParams();
                        try {
                            pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
                        } catch (Exception e) {
                            pbp.setPitch(1.1f);
                        }
                        mPlayer.setPlaybackParams(pbp);
                    }
                    playback.setText("STOP");
                }

                else if(playback.getText().equals("STOP"))
                {

                    // Only stops the player; the next PLAY click releases it and creates a new
                    // one.
                    mPlayer.stop();
                    playback.setText("PLAY");

                }

            }
        });



        // Each count button sets the label to "STOP" before starting, so a later click on the
        // playback button takes its STOP branch and halts the counted session.
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playback.setText("STOP");
                 Repeat_mantra11();

            }



        });
        btn21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playback.setText("STOP");
                 Repeat_mantra21();

            }
        });
        btn51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playback.setText("STOP");
                Repeat_mantra51();

            }
        });
        btn108.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playback.setText("STOP");
                 Repeat_mantra108();

            }

        });
    }
    /**
     * Requests an interstitial and shows it the moment it loads; every listener path that ends the
     * wait (loaded, error, dismissed) dismisses the loading dialog.
     */
    private void fullscreen(){
        // The final argument marks the dialog as indeterminate, so it shows a spinner with no
        // progress value.
        final ProgressDialog loadingDialog = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.ads_loader), true);

        try{
            // Dialog dismissal happens only in the listener; if this constructor or loadAd throws,
            // the catch below just prints the trace.
            interstitialAd = new InterstitialAd(getApplicationContext(),getString(R.string.fb_Full1));
            InterstitialAdListener listener1 = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e("TAG", "fbfull23 Interstitial ad dismissed.");
                    loadingDialog.dismiss();


                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("TAG", "fbfull23 "+adError.getErrorMessage());
                    loadingDialog.dismiss();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("TAG", "fbfull23 Interstitial ad is loaded and ready to be displayed!");
                    // The dialog is dismissed before show() so it does not sit on top of the ad.
                    loadingDialog.dismiss();
                    interstitialAd.show(); // Show the ad

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "fbfull23 Interstitial ad clicked!");

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "fbfull23 Interstitial ad impression logged!");
                }

            };
            // The load is asynchronous; listener1 receives the result on a later callback.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener1).build());

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Plays the clip exactly 11 times: one initial start plus ten restarts from the completion
     * listener, without looping.
     */
    private void Repeat_mantra11() {

        // Releasing the old player also drops its completion listener, so a session already
        // running stops counting when a new one begins.
        if (mPlayer!=null)
            mPlayer.release();
        // Reset before playback so a session cut short earlier does not shorten this one.
        count=0;
            mPlayer=MediaPlayer.create(getApplicationContext(),R.raw.gayatri_ap64);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams pbp = new PlaybackParams();

            try {
                pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
            } catch (Exception e) {
                pbp.setPitch(1.1f);
            }
            mPlayer.setPlaybackParams(pbp);
        }
        mPlayer.start();
            // onCompletion fires at the end of each play because looping stays off on this freshly
            // created player.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                        // The counter is a field, not a local, so it lasts across callbacks. It is
                        // reset to zero when a session starts and when the limit is reached.
                        count++;
                        // Worked count: the first play ends with count 1, and each restart adds
                        // one, so the eleventh completion gives count 11, stops the player and
                        // sets the label back to "PLAY".
                        if (count==11) {
                            mPlayer.stop();
                            count=0;
                            playback.setText("PLAY");
                        }else {
                            // Pitch is set again before each restart, repeating the setting from
                            // the initial start.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PlaybackParams pbp = new PlaybackParams();
                                try {
                                    pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
                                } catch (Exception e) {
                                    pbp.setPitch(1.1f);
                                }
                                mPlayer.setPlaybackParams(pbp);
                            }

                            mPlayer.start();

                        }


                }
            });


    }
    /**
     * Same scheme as Repeat_mantra11 with its own counter and a limit of 21, except that start()
     * is called before the pitch is applied, here and in the listener.
     */
    private void Repeat_mantra21() {
        if (mPlayer!=null)
            mPlayer.release();
        count21=0;
        mPlayer=MediaPlayer.create(getApplicationContext(),R.raw.gayatri_ap64);
        mPlayer.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams pbp = new PlaybackParams();

            try {
                pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
            } catch (Exception e) {
                pbp.setPitch(1.1f);
            }
            mPlayer.setPlaybackParams(pbp);
        }

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                count21++;

                    // The twenty-first completion ends the session, after one initial play and
                    // twenty restarts.
                    if (count21 == 21) {
                        mPlayer.stop();
                        count21 = 0;
                        playback.setText("PLAY");
                    } else {

                        mPlayer.start();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PlaybackParams pbp = new PlaybackParams();
                            try {
                                pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
                            } catch (Exception e) {
                                pbp.setPitch(1.1f);
                            }
                            mPlayer.setPlaybackParams(pbp);
                        }
                    }

            }
        });
    }
    /**
     * Same scheme with count51 and a limit of 51 plays.
     */
    private void Repeat_mantra51() {
        if (mPlayer!=null)
            mPlayer.release();
        count51=0;
        mPlayer=MediaPlayer.create(getApplicationContext(),R.raw.gayatri_ap64);
        mPlayer.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams pbp = new PlaybackParams();

            try {
                pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
            } catch (Exception e) {
                pbp.setPitch(1.1f);
            }
            mPlayer.setPlaybackParams(pbp);
        }

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                count51++;
                // Reached after the fifty-first play ends; the else branch restarts the clip and
                // reapplies the pitch.
                if (count51==51)
                {
                    mPlayer.stop();
                    count51 = 0;
                    playback.setText("PLAY");
                }

                else {

                    mPlayer.start();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PlaybackParams pbp = new PlaybackParams();
                        try {
                            pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
                        } catch (Exception e) {
                            pbp.setPitch(1.1f);
                        }
                        mPlayer.setPlaybackParams(pbp);
                    }
                }
            }
        });
    }
    /**
     * Same scheme with count108 and a limit of 108 plays.
     */
    private void Repeat_mantra108() {
        if (mPlayer!=null)
            mPlayer.release();
        count108=0;
        mPlayer=MediaPlayer.create(getApplicationContext(),R.raw.gayatri_ap64);
        mPlayer.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams pbp = new PlaybackParams();

            try {
                pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
            } catch (Exception e) {
                pbp.setPitch(1.1f);
            }
            mPlayer.setPlaybackParams(pbp);
        }

        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                count108++;
                // Reached after the hundred-and-eighth play ends; earlier completions restart the
                // clip.
                if (count108==108)
                {
                    mPlayer.stop();
                    count108 = 0;
                    playback.setText("PLAY");
                }

                else {

                    mPlayer.start();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        PlaybackParams pbp = new PlaybackParams();
                        try {
                            pbp.setPitch(Float.parseFloat(String.valueOf(1.1f)));
                        } catch (Exception e) {
                            pbp.setPitch(1.1f);
                        }
                        mPlayer.setPlaybackParams(pbp);
                    }
                }
            }
        });
    }




    /**
     * Fills an inflated native-ad layout from a loaded NativeAd: sets the text fields, hooks media
     * events to the log, registers the clickable views and tags each component for the ads
     * library. It is static and reads everything through adView, so the layout must hold every id
     * it looks up.
     */
    public static void inflateAd(final NativeAd nativeAd, final View adView, final Context context) {

        // Create native UI using the ad metadata.
        final com.facebook.ads.MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);

        final TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        final TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        final com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        // The listener only logs media events; it does not affect playback of the mantra.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.e("Vol", "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.e("pau", "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.e("play", "MediaViewEvent: Play");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.e("back", "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.e("forg", "MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.e("exit", "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.e("enter", "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.e("cpmplt", "MediaViewEvent: Completed");
            }
        });

        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);

        final Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the icon, media and call-to-action button respond to clicks; title, body and social
        // context are shown but not registered as clickable.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Register the icon, media and call to action views to allow them to respond to clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);

        // Optional: tag views
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        // Tags label each view with its ad component role; they do not change what the view
        // displays.
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    /**
     * The native ad being loaded; onAdLoaded compares against it, and onDestroy destroys it.
     */
    com.facebook.ads.NativeAd nativeAd1;

    /**
     * Inflates the empty ad layout into the container first, then requests the ad; the layout is
     * filled only when onAdLoaded fires.
     */
    public  void loadfbNativeAd() {
        nativeAdContainer = findViewById(R.id.native_ad_container1);
        nativeAdContainer.setVisibility(View.VISIBLE);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with attachToRoot false so the container's layout params apply, then added to
        // the container explicitly on the next line.
        adView1 = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adView1);
        nativeAd1 = new com.facebook.ads.NativeAd(getApplicationContext(),getString(R.string.fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("fbnative24==>","onMediaDownloaded: ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("fbnative24==>",adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("fbnative24==>","onAdLoaded: ");
                // Ignores a callback for any ad object other than the current nativeAd1, so only
                // the ad requested here is bound into adView1.
                if ((nativeAd1 == null) || (nativeAd1 != ad)) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd1, adView1, getApplicationContext());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("fbnative24==>","onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("fbnative24==>","onLoggingImpression: ");
            }
        };
        // Request an ad
        nativeAd1.loadAd(nativeAd1.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Plays the clip six times in total, without pitch changes. Worked count: count is reset just
     * after start(), and each completion restarts while count is 0 through 4 and then increments
     * it, giving five restarts; at the sixth completion count is 5, so nothing restarts.
     */
    public void Repeat_mantra1 () {

        mPlayer=MediaPlayer.create(getApplicationContext(),R.raw.gayatri_ap64);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                System.out.println("====>"+count);
                // The check runs before the increment, so the limit is five restarts, not four.
                if (count<=4) {

                    mPlayer.start();

                    mPlayer.getCurrentPosition();
                }
                count++;
            }
            });
        mPlayer.start();
        // Reset after start(); this works because onCompletion cannot fire before the clip
        // finishes playing.
        count=0;

    }
    /**
     * Stopping here means returning to the activity needs a PLAY or count-button click, which
     * creates a new player.
     */
    @Override
    protected void onStop () {
        super.onStop();
        if (mPlayer != null) {
            mPlayer.stop();
        }

    }

    /**
     * onPause also stops the player, so audio halts as soon as the activity loses the foreground,
     * before onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer!=null)
            mPlayer.stop();
    }
    /**
     * Releases the player's native resources and destroys both ads to end their loading and
     * callbacks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer!=null) {
            mPlayer.stop();
            mPlayer.release();
        }
        if (interstitialAd!=null)
            interstitialAd.destroy();
        // nativeAd1 is assigned during onCreate through loadfbNativeAd, so it is set here whenever
        // onCreate completed.
        nativeAd1.destroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the menu inflated from R.menu.main visible.
        return true;
    }

}
