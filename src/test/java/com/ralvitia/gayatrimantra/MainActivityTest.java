package com.ralvitia.gayatrimantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase.NativeComponentTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    /**
     * Tests that build their own activity overwrite this, and the helpers then read that one.
     */
    private MainActivity activity;

    @Before
    public void start() {
        // Each play of the recording lasts one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ralvitia.gayatrimantra/"
                + R.raw.gayatri_ap64), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The media info is registered first, so any player that sets this resource source gets
        // that duration with no preparation delay.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Advances the main looper clock and runs every task due by then, which is when the stub ads'
     * posted load answers and player completions take effect.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String label() {
        return activity.playback.getText().toString();
    }

    /**
     * Reads mPlayer afresh on each call, following the activity if it swaps players.
     */
    private State playerState() {
        return shadowOf(activity.mPlayer).getState();
    }

    private TextView adText(int id) {
        return activity.adView1.findViewById(id);
    }

    @Test
    public void startShowsTheScreenTheMenuAndTheLoadingDialog() {
        // Only create runs, so the activity is not resumed and the loader dialog should still
        // show.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(activity.getString(R.string.mantra),
                ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
        assertEquals("PLAY", label());
        assertEquals("11", activity.btn11.getText().toString());
        assertEquals("21", activity.btn21.getText().toString());
        assertEquals("51", activity.btn51.getText().toString());
        assertEquals("108", activity.btn108.getText().toString());
        assertEquals(activity.adView1, activity.nativeAdContainer.getChildAt(0));
        assertTrue(activity.onCreateOptionsMenu(new MenuBuilder(activity)));

        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.ads_loader), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void loadedInterstitialClosesTheDialogAndIsShown() {
        // Runs the posted interstitial answer; the stub shows and dismisses at once, so the dialog
        // should be closed.
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowLog.getLogsForTag("TAG").stream()
                .anyMatch(log -> log.msg.equals("fbfull23 Interstitial ad dismissed.")));
    }

    @Test
    public void loadedNativeAdFillsTheLayoutAndOnlyItsTargetsClick() {
        idle(0);
        NativeAd ad = activity.nativeAd1;
        assertEquals(ad.getAdvertiserName(), adText(R.id.native_ad_title).getText().toString());
        assertEquals(ad.getAdBodyText(), adText(R.id.native_ad_body).getText().toString());
        assertEquals(ad.getAdSocialContext(), adText(R.id.native_ad_social_context).getText().toString());
        assertEquals(ad.getAdCallToAction(), adText(R.id.native_ad_call_to_action).getText().toString());
        assertEquals(ad.getSponsoredTranslation(), adText(R.id.native_ad_sponsored_label).getText().toString());
        assertEquals(NativeComponentTag.AD_ICON, activity.adView1.findViewById(R.id.native_ad_icon).getTag());
        assertEquals(NativeComponentTag.AD_TITLE, adText(R.id.native_ad_title).getTag());
        assertEquals(NativeComponentTag.AD_BODY, adText(R.id.native_ad_body).getTag());
        assertEquals(NativeComponentTag.AD_SOCIAL_CONTEXT, adText(R.id.native_ad_social_context).getTag());
        assertEquals(NativeComponentTag.AD_CALL_TO_ACTION, adText(R.id.native_ad_call_to_action).getTag());

        // performClick gives false for a view without a click listener, so the title must not be
        // registered as clickable.
        assertFalse(adText(R.id.native_ad_title).performClick());
        assertFalse(adClicked());
        assertTrue(activity.adView1.findViewById(R.id.native_ad_media).performClick());
        assertTrue(adText(R.id.native_ad_call_to_action).performClick());
        assertTrue(adClicked());
    }

    private boolean adClicked() {
        return ShadowLog.getLogsForTag("fbnative24==>").stream().anyMatch(log -> log.msg.equals("onAdClicked: "));
    }

    @Test
    public void loadAnswerForAReplacedNativeAdIsIgnored() {
        // Create only, so the first ad's posted answer is still pending when nativeAd1 is swapped
        // for another ad before any idle; the activity must ignore that answer, leaving the title
        // empty.
        activity = Robolectric.buildActivity(MainActivity.class).create().get();
        activity.nativeAd1 = new NativeAd(activity, "another");
        idle(0);
        assertEquals("", adText(R.id.native_ad_title).getText().toString());
    }

    @Test
    public void playLoopsUntilStop() {
        activity.playback.performClick();
        assertEquals("STOP", label());
        assertEquals(State.STARTED, playerState());
        assertTrue(activity.mPlayer.isLooping());
        // Five one-second plays pass; looping keeps the player started.
        idle(5000);
        assertEquals(State.STARTED, playerState());

        activity.playback.performClick();
        assertEquals("PLAY", label());
        assertEquals(State.STOPPED, playerState());

        activity.playback.performClick();
        // Held so the check reads this loop's player even if the counted button replaces mPlayer.
        MediaPlayer loop = activity.mPlayer;
        activity.btn11.performClick();
        assertNotEquals(State.STARTED, shadowOf(loop).getState());
    }

    @Test
    public void countedButtonsPlayThatManyTimesThenStop() {
        View[] buttons = {activity.btn11, activity.btn21, activity.btn51, activity.btn108};
        int[] plays = {11, 21, 51, 108};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // For 11 plays, 10500 ms puts the 11th play under way and 1000 ms more, 11500 ms, is
            // past its end; the half second keeps checks off exact completion times.
            idle(plays[i] * 1000L - 500);
            assertEquals(plays[i] + " plays", State.STARTED, playerState());
            assertEquals("STOP", label());
            idle(1000);
            assertEquals(plays[i] + " plays", State.STOPPED, playerState());
            assertEquals("PLAY", label());
        }
    }

    @Test
    public void stopEndsACountedSessionEarly() {
        activity.btn21.performClick();
        idle(2500);
        activity.playback.performClick();
        assertEquals(State.STOPPED, playerState());
        assertEquals("PLAY", label());

        activity.btn21.performClick();
        // Had the two plays before stop still counted, the session would end at 19000 ms; still
        // started at 20500 ms means the count restarted from zero.
        idle(20500);
        assertEquals(State.STARTED, playerState());
    }

    @Test
    public void leavingTheScreenStopsThePlayer() {
        activity.playback.performClick();
        // pause runs onPause, which must stop the player.
        controller.pause();
        assertEquals(State.STOPPED, playerState());
    }

    @Test
    public void repeatMantra1RestartsWhileCountIsAtMostFour() {
        // Called directly; still playing at 5500 ms and completed by 6500 ms means six one-second
        // plays, left completed rather than stopped.
        activity.Repeat_mantra1();
        idle(5500);
        assertEquals(State.STARTED, playerState());
        idle(1000);
        assertEquals(State.PLAYBACK_COMPLETED, playerState());
    }
}
