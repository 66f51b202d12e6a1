/*
 * Robolectric tests that reach the editor through the home screen's start button and then work it
 * through its list and buttons. A shadow canvas records the text and the bitmaps that are drawn,
 * so the tests can check what the add-text and done buttons render. Each test checks a layer's
 * pixels, size or bitmap identity, and the highlight on the tapped list item. Glide's state is
 * torn down after each test.
 */
package com.example.logomakerapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LogoMakerActivityTest.RecordingCanvas.class)
public class LogoMakerActivityTest {

    /**
     * Robolectric's canvas draws no glyphs and copies bitmaps without blending; this one also keeps
     * the last text drawn with its paint, and the bitmaps drawn unscaled.
     */
    @Implements(Canvas.class)
    public static class RecordingCanvas extends ShadowLegacyCanvas {
        /**
         * Static so the tests can read what any canvas drew; text and paint hold only the latest
         * drawText call.
         */
        static String text;
        static Paint paint;
        /**
         * Every canvas's unscaled drawBitmap adds to this list, so a test clears it before the
         * draws it wants to compare.
         */
        static ArrayList<Bitmap> bitmaps = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            // No glyphs are drawn; only the call is kept.
            RecordingCanvas.text = text;
            RecordingCanvas.paint = paint;
        }

        @Implementation
        protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps.add(bitmap);
            // super still copies the pixels into the target bitmap, so the result holds the drawn
            // layers.
            super.drawBitmap(bitmap, left, top, paint);
        }
    }

    LogoMakerActivity editor;
    RecyclerView list;

    @Before
    public void openEditorFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        // The editor is built from the intent that the home button started, so the test follows
        // the real navigation.
        Intent intent = shadowOf(home).getNextStartedActivity();
        editor = Robolectric.buildActivity(LogoMakerActivity.class, intent).setup().get();
        list = editor.findViewById(R.id.list);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void tapItem(int id, int position) {
        editor.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        // findViewHolderForAdapterPosition returns null until the list has laid out, hence the
        // idle before it.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageLay).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private boolean highlighted(int position) {
        // An item counts as highlighted when its last_clicked view is shown.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.last_clicked).isShown();
    }

    @Test
    public void colourSwatchFillsBackgroundAndMovesHighlight() {
        // Before any tap the background holds the first colour, white.
        assertEquals(Color.WHITE, LogoMakerActivity.myCustomView.layers.get(0).getPixel(5, 5));
        // Position 2 is Color.RED in the editor's colour list.
        tapItem(R.id.colors, 2);
        Bitmap background = LogoMakerActivity.myCustomView.layers.get(0);
        assertEquals(Color.RED, background.getPixel(5, 5));
        assertEquals(LogoMakerActivity.screen_width, background.getWidth());
        assertFalse(highlighted(0));
        assertTrue(highlighted(2));
    }

    @Test
    public void imageItemGoesScreenSizedIntoImageLayer() throws Exception {
        Bitmap before = LogoMakerActivity.myCustomView.layers.get(1);
        tapItem(R.id.images, 1);
        // The image arrives asynchronously, so the test polls up to 500 times, 10 ms apart (about
        // 5 seconds), until layer 1 is replaced.
        for (int i = 0; i < 500 && LogoMakerActivity.myCustomView.layers.get(1) == before; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap image = LogoMakerActivity.myCustomView.layers.get(1);
        assertNotSame(before, image);
        // The loaded image is scaled to the screen size, whatever the size of the picture itself.
        assertEquals(LogoMakerActivity.screen_height, image.getHeight());
        // image2 is a blue square in the middle of its picture.
        assertEquals(0xFF1E88E5, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
        // One more idle lets the highlight update run before it is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(highlighted(1));
    }

    @Test
    public void fontItemSetsTypefaceThatTypedTextIsDrawnIn() {
        Typeface first = LogoMakerActivity.fontTypeface;
        tapItem(R.id.fonts, 2);
        // Picking position 2 (font3) must change the shared typeface.
        assertNotSame(first, LogoMakerActivity.fontTypeface);
        assertTrue(highlighted(2));

        ((EditText) editor.findViewById(R.id.text)).setText("ACME");
        Bitmap before = LogoMakerActivity.myCustomView.layers.get(2);
        editor.findViewById(R.id.add_text).performClick();
        assertNotSame(before, LogoMakerActivity.myCustomView.layers.get(2));
        // The add-text button drew exactly the typed text, with a paint holding the chosen
        // typeface.
        assertEquals("ACME", RecordingCanvas.text);
        assertSame(LogoMakerActivity.fontTypeface, RecordingCanvas.paint.getTypeface());
    }

    @Test
    public void doneRendersLogoAndOpensFinishScreen() {
        // Cleared first, so only the done button's draws are compared.
        RecordingCanvas.bitmaps.clear();
        editor.findViewById(R.id.done).performClick();
        Bitmap logo = LogoMakerActivity.finishBitmap;
        // Equal lists mean each layer was drawn once, in order, with the unscaled drawBitmap; the
        // view's own scaled drawing uses another overload and is not recorded.
        assertEquals(LogoMakerActivity.myCustomView.layers, RecordingCanvas.bitmaps);
        assertEquals(LogoMakerActivity.screen_width, logo.getWidth());

        Intent intent = shadowOf(editor).getNextStartedActivity();
        // The finish screen is built from the editor's intent and must show the very same
        // finishBitmap object.
        FinishActivity finish = Robolectric.buildActivity(FinishActivity.class, intent).setup().get();
        ImageView shown = finish.findViewById(R.id.finish_bitmap);
        assertSame(logo, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }
}
