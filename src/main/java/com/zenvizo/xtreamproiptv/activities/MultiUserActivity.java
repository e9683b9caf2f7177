/*
 * An empty activity that LoginFragment opens when the navigation flag is true.
 */
package com.zenvizo.xtreamproiptv.activities;

import androidx.appcompat.app.AppCompatActivity;

public final class MultiUserActivity extends AppCompatActivity {
}
