/*
 * Hosts a plain NewsList, not one of the tab subclasses. It is built from the intent's Link extra
 * and placed straight into the activity's content view.
 */
package com.pelvivan.pioneernewspaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One section's list, for the Link code that the drawer passes.
 */
public class cover extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a re-creation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            // A missing Link extra reaches the request URL as the text "null", since Java string
            // concatenation writes null that way.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new NewsList(getIntent().getStringExtra("Link")))
                    .commit();
        }
    }
}
