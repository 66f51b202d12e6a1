package com.example.logomakerapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * The editor canvas. Each layer is a screen-sized bitmap; they are drawn in order, layer 0 (the
 * background) first, scaled to the size of the view.
 */
public class MyCustomView extends View {

    ArrayList<Bitmap> layers = new ArrayList<>();

    public MyCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = new Rect(0, 0, getWidth(), getHeight());
        for (Bitmap layer : layers) {
            canvas.drawBitmap(layer, null, frame, null);
        }
    }
}
