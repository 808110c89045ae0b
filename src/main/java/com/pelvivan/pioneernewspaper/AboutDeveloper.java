/*
 * Activity that only shows the activity_about_developer layout; it holds no state and reads
 * nothing from its intent.
 */
package com.pelvivan.pioneernewspaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutDeveloper extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_developer);

    }
}
