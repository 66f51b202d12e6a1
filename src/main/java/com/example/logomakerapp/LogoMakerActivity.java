/*
 * Builds the logo editor. It creates three layer bitmaps the size of the screen and fills the
 * background with the first colour. One horizontal list is switched between the colour, image and
 * font adapters, which act on the shared static fields. The add-text button renders the typed text
 * into a fresh layer 2 in the current typeface, and done flattens all layers into finishBitmap
 * before opening the finish screen. onCreate must run first, since it sets the screen size, the
 * view and the layers that the other handlers use.
 */
package com.example.logomakerapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The editor. The logo is a stack of screen-sized layers on myCustomView: 0 the background
 * colour, 1 the image and 2 the text. The adapters of the list below the canvas edit them through
 * the static fields here.
 */
public class LogoMakerActivity extends AppCompatActivity {

    /**
     * Display size in pixels, set in onCreate; every layer and the finished logo are created at
     * this size, so the layers stack pixel for pixel.
     */
    public static int screen_width, screen_height;

    /**
     * Static so that the adapters can reach the layers and redraw; each onCreate points it at that
     * activity's view.
     */
    public static MyCustomView myCustomView;

    /**
     * Index of the layer being edited; in this class only the images button sets it, to 1.
     */
    public static int current_layer;

    /**
     * Read each time add-text is tapped, so a font picked later only affects text added after it.
     */
    public static Typeface fontTypeface;

    /**
     * The flattened logo, filled by the done button and shown by the finish screen.
     */
    public static Bitmap finishBitmap;

    RecyclerView list;

    ColorBgdAdapter colorAdapter;

    FixAdapter imageAdapter;

    FontAdapter fontAdapter;

    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_maker);

        screen_width = getResources().getDisplayMetrics().widthPixels;
        screen_height = getResources().getDisplayMetrics().heightPixels;

        ArrayList<Integer> colors = new ArrayList<>(Arrays.asList(Color.WHITE, Color.BLACK, Color.RED,
                Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY));
        ArrayList<String> images = new ArrayList<>(Arrays.asList("image1", "image2", "image3"));
        // In the order of FontAdapter's chain of asset paths.
        ArrayList<String> fonts = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            fonts.add("font" + i);
        }

        // The background starts as the first colour, which its adapter shows as selected.
        myCustomView = findViewById(R.id.canvas);
        // Three layers in draw order: 0 background, 1 image, 2 text. New ARGB_8888 bitmaps are
        // fully transparent, so lower layers show through until something is drawn on them.
        for (int i = 0; i < 3; i++) {
            myCustomView.layers.add(Bitmap.createBitmap(screen_width, screen_height, Bitmap.Config.ARGB_8888));
        }
        myCustomView.layers.get(0).eraseColor(colors.get(0));

        colorAdapter = new ColorBgdAdapter(this, colors);
        imageAdapter = new FixAdapter(this, images);
        fontAdapter = new FontAdapter(this, fonts);

        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The colour list is shown first, matching the background filled above.
        list.setAdapter(colorAdapter);
        text = findViewById(R.id.text);

        findViewById(R.id.colors).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.setAdapter(colorAdapter);
            }
        });

        findViewById(R.id.images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Points current_layer at the image layer before the image list is shown.
                current_layer = 1;
                list.setAdapter(imageAdapter);
            }
        });

        findViewById(R.id.fonts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.setAdapter(fontAdapter);
            }
        });

        findViewById(R.id.add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new bitmap replaces layer 2 on each tap, so adding text again replaces the
                // earlier text instead of drawing over it.
                Bitmap textLayer = Bitmap.createBitmap(screen_width, screen_height, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTypeface(fontTypeface);
                // Text size is an eighth of the screen width, for example 1080 / 8 = 135 px on a
                // 1080 px wide screen.
                paint.setTextSize(screen_width / 8f);
                // With CENTER alignment the x passed to drawText is the middle of the text, so it
                // is centred across; y is the baseline, so the text sits just above the vertical
                // centre.
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.BLACK);
                // The light shadow keeps the text readable on a dark background.
                paint.setShadowLayer(4, 0, 0, Color.WHITE);
                new Canvas(textLayer).drawText(text.getText().toString(), screen_width / 2f, screen_height / 2f, paint);
                myCustomView.layers.set(2, textLayer);
                // invalidate makes the view redraw with the new layer.
                myCustomView.invalidate();
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layers have the logo's size, so they are stacked without scaling.
                finishBitmap = Bitmap.createBitmap(screen_width, screen_height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(finishBitmap);
                // Drawn in list order, so later layers cover earlier ones; a null Paint draws each
                // bitmap unchanged.
                for (Bitmap layer : myCustomView.layers) {
                    canvas.drawBitmap(layer, 0, 0, null);
                }
                // finishBitmap is filled before the finish screen starts, because that screen
                // shows it.
                startActivity(new Intent(LogoMakerActivity.this, FinishActivity.class));
            }
        });
    }
}
