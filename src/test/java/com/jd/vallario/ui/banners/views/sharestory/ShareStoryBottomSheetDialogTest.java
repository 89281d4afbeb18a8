/*
 * Checks the share-to-story settings that a banner passes to ShareStoryBottomSheetDialog: that
 * Options keeps them through a Parcel, that the sheet colours itself by their scheme, and that it
 * reports a missing story app with a toast. The show helper puts the ShareToStory under the
 * "shareToStory" argument, shows the sheet in a bare AppCompatActivity and drains the main looper.
 * Each test therefore gets a sheet whose view already exists.
 */
package com.jd.vallario.ui.banners.views.sharestory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privirio.meshcommercesdk.retrofit.model.nav.Options;
import com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** A banner's share-to-story settings travel in a Bundle to the share sheet, which paints itself in their colours. */
@RunWith(ShopApi.Runner.class)
public class ShareStoryBottomSheetDialogTest {

    @Test
    public void optionsKeepTheirShareSettingsThroughAParcel() {
        ShareToStory share = new ShareToStory();
        share.setUrl("https://shop.example/story.jpg");
        Options options = new Options();
        options.setShareToStory(share);
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; rewinding to zero lets
        // createFromParcel read from the first written byte.
        parcel.setDataPosition(0);
        Options read = Options.CREATOR.createFromParcel(parcel);
        assertEquals("https://shop.example/story.jpg", read.getShareToStory().getUrl());
    }

    @Test
    public void aLightSchemePaintsTheSheetWhiteAndItsActionBarGrey() {
        ShareToStory share = new ShareToStory();
        share.setColorScheme("light");
        ShareStoryBottomSheetDialog sheet = show(share);
        AppCompatActivity host = (AppCompatActivity) sheet.requireActivity();

        // The casts expect both backgrounds to be plain ColorDrawables; any other drawable type
        // makes the test throw instead of comparing colours.
        assertEquals(host.getColor(R.color.white), ((ColorDrawable) sheet.requireView().getBackground()).getColor());
        assertEquals(host.getColor(R.color.tablet_fragment_background_colour),
                ((ColorDrawable) sheet.requireView().findViewById(R.id.share_story_actions).getBackground()).getColor());
    }

    /** Choosing a story app that the device lacks says so, and the share is not reported as failed. */
    @Test
    public void aStoryAppThatIsNotInstalledIsNamedAsMissing() throws Exception {
        // A three-byte temporary file serves as the picture, and its file URI gives the share a
        // local URL.
        File picture = File.createTempFile("story", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ShareToStory share = new ShareToStory();
        share.setUrl(picture.toURI().toString());
        share.setContentType("image");
        share.setColorScheme("dark");
        ShareStoryBottomSheetDialog sheet = show(share);
        AppCompatActivity host = (AppCompatActivity) sheet.requireActivity();

        RecyclerView options = sheet.getMBinding().storyList;
        // the second option, Instagram's
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Polls up to 250 times, 20 ms apart, about five seconds in all, draining the main looper
        // each time so that a toast posted from other work gets shown.
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.shownToastCount() > 0);
        // The expected text is the app's not-found string formatted with the name "Instagram".
        assertEquals(host.getString(R.string.share_to_story_app_not_found_text, "Instagram"), ShadowToast.getTextOfLatestToast());
    }

    /** Shows the sheet for the share settings in a plain activity. */
    private static ShareStoryBottomSheetDialog show(ShareToStory share) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("shareToStory", share);
        ShareStoryBottomSheetDialog sheet = new ShareStoryBottomSheetDialog();
        sheet.setArguments(arguments);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so the activity is created with a Material Components
        // theme, which the bottom sheet's Material views need when they inflate.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        sheet.show(host.setup().get().getSupportFragmentManager(), "share");
        // show only commits the fragment transaction; draining the main looper runs it, so
        // requireView works once this method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }
}
