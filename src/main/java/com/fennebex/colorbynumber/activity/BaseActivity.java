package com.fennebex.colorbynumber.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. It adds nothing to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}
