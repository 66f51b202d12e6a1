/*
 * Robolectric tests of the finish screen, each opening it as the editor does, with a small red
 * finishBitmap already in place. The tests drive its buttons and check what follows: saving and
 * sharing through the media store when storage is granted, and a permission request when it is
 * not. They also cover the storage toast on a failed insert, the fallback of the rating links, the
 * new-project dialog, closing the screen, and the ad area that shows a native ad in place of the
 * banner.
 */
package com.example.logomakerapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FinishActivityTest {

    /**
     * The activity under test; tests that call openAsTheEditorDoes again replace it with a fresh
     * one.
     */
    FinishActivity finish;

    @Before
    public void openAsTheEditorDoes() {
        // Set before the activity is built, as the editor sets it before starting this screen.
        LogoMakerActivity.finishBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        LogoMakerActivity.finishBitmap.eraseColor(Color.RED);
        finish = Robolectric.buildActivity(FinishActivity.class).setup().get();
    }

    private void grantStorage() {
        // Granting on the shadow application makes the activity's permission check pass without a
        // request.
        shadowOf(finish.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private View view(int id) {
        return finish.findViewById(id);
    }

    @Test
    public void saveInsertsImageThenShowsSpinnerAndSavedMark() {
        grantStorage();
        view(R.id.save).performClick();
        assertTrue(finish.myUri.toString().startsWith("content://media/"));
        assertEquals(View.VISIBLE, view(R.id.avi).getVisibility());
        // Idling the main looper for 2000 ms runs the delayed step that swaps the spinner for the
        // saved mark; 1000 ms more hides the mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, view(R.id.avi).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.saved).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, view(R.id.saved).getVisibility());
    }

    @Test
    public void saveAndShareWithoutPermissionRequestIt() {
        // Each button is tried on a fresh activity, so the permission request found is the one
        // that button made.
        for (int button : new int[]{R.id.save, R.id.share}) {
            openAsTheEditorDoes();
            view(button).performClick();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(finish).getLastRequestedPermission().requestedPermissions[0]);
            // A null URI means nothing was inserted.
            assertNull(finish.myUri);
        }
        // Checked on the last activity, after the share click: no spinner was shown.
        assertEquals(View.GONE, view(R.id.avi).getVisibility());
    }

    @Test
    public void failedInsertShowsStorageToastAndNoSavedMark() {
        grantStorage();
        // A null bitmap makes the insert fail, which drives the error path of both buttons.
        finish.myBitmap = null;
        view(R.id.share).performClick();
        assertEquals("Something is wrong with your storage.", ShadowToast.getTextOfLatestToast());
        // A failed share starts no chooser.
        assertNull(shadowOf(finish).getNextStartedActivity());

        view(R.id.save).performClick();
        assertEquals(View.GONE, view(R.id.avi).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Even after the spinner's delay, the saved mark stays hidden.
        assertEquals(View.GONE, view(R.id.saved).getVisibility());
    }

    @Test
    public void shareSavesOnceAndOffersTheImage() {
        grantStorage();
        view(R.id.share).performClick();
        // A second share must reuse this URI rather than insert the image again.
        Uri saved = finish.myUri;
        view(R.id.share).performClick();
        assertEquals(saved, finish.myUri);

        Intent chooser = shadowOf(finish).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateOpensAppLinkThenWebLinkThenToast() {
        view(R.id.rateApp).performClick();
        // On the first tap the app link resolves by default, so it is started.
        assertEquals(Uri.parse(finish.getString(R.string.link_to_app)), shadowOf(finish).getNextStartedActivity().getData());

        // checkActivities(true) makes startActivity throw for intents that no activity resolves,
        // so the second tap finds neither link and falls back to the toast.
        shadowOf(finish.getApplication()).checkActivities(true);
        view(R.id.rateApp).performClick();
        assertEquals("Please, rate app on Play Store.", ShadowToast.getTextOfLatestToast());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.logomakerapp");
        // Registering a resolver for the web URL lets the third tap pass the still unresolved app
        // link and start the web link.
        shadowOf(finish.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web),
                ShadowResolveInfo.newResolveInfo("Store", "com.example.store", "com.example.store.Main"));
        view(R.id.rateApp).performClick();
        assertEquals(web, shadowOf(finish).getNextStartedActivity().getData());
    }

    @Test
    public void newProjectAsksThenYesOpensHomeOnAClearTask() {
        view(R.id.new_project).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows no ad slot and takes its title from R.string.new_project.
        assertEquals(View.GONE, dialog.findViewById(R.id.ad).getVisibility());
        assertEquals(finish.getString(R.string.new_project), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // No dismisses the dialog and leaves the screen open.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(finish.isFinishing());

        view(R.id.new_project).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        Intent home = shadowOf(finish).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK starts home on an emptied task, so back cannot return to the
        // editor or to this screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(finish.isFinishing());
    }

    @Test
    public void backButtonAndSystemBackCloseTheScreen() {
        view(R.id.back_to_editor).performClick();
        assertTrue(finish.isFinishing());

        openAsTheEditorDoes();
        // System back on a fresh activity must finish it, just as the button does.
        finish.onBackPressed();
        assertTrue(finish.isFinishing());
    }

    @Test
    public void nativeAdReplacesBannerAndMissingAdHidesHolder() {
        View holder = view(R.id.nativeAdHolder);
        // Idling delivers the ad manager's answer, posted to the main looper; it carries no ad, so
        // the holder is hidden and the banner stays.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.banner).getVisibility());

        // An ad with a long headline, a body and no call to action covers both truncation and the
        // null case.
        finish.onNativeLoaded(new UnifiedNativeAd() {
            public String getHeadline() {
                return "A headline that is longer than thirty characters";
            }

            public String getBody() {
                return "Body";
            }

            public String getCallToAction() {
                return null;
            }
        });
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals(View.GONE, view(R.id.banner).getVisibility());
        // The headline is cut to its first 30 characters plus an ellipsis; "A headline that is
        // longer than" is exactly 30 characters.
        assertEquals("A headline that is longer than...", ((TextView) holder.findViewById(R.id.contentad_headline)).getText().toString());
        assertEquals("Body", ((TextView) holder.findViewById(R.id.contentad_body)).getText().toString());
        // A null call to action shows as empty text.
        assertEquals("", ((TextView) holder.findViewById(R.id.contentad_call_to_action)).getText().toString());
    }
}
