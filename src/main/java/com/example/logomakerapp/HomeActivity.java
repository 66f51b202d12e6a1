/*
 * Shows the start screen and, when its start button is tapped, opens the logo editor as a new
 * activity on top of this one.
 */
package com.example.logomakerapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Start screen. Its one button opens the editor.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The listener is attached after setContentView, because findViewById finds nothing until
        // the layout is inflated.
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, LogoMakerActivity.class));
            }
        });
    }
}
