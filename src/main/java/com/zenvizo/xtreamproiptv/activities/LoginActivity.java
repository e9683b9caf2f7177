/*
 * Hosts LoginFragment directly in the activity's content area, with no layout of its own.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvizo.xtreamproiptv.fragments.LoginFragment;

/**
 * The launcher activity: shows the login screen.
 */
public final class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment. Adding one only on
        // first creation keeps two login screens from stacking.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new LoginFragment())
                    .commit();
        }
    }
}
