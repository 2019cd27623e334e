/*
 * Splash screen that applies the saved theme from the "theme" preferences in the same way as the
 * other screens, shows the launch layout and, after a short delay, moves on to MainActivity.
 */
package com.lornelor.samagra.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.lornelor.samagra.R;

public final class LaunchActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As elsewhere, "green" is the default when nothing is saved, and an unknown value keeps
        // the manifest theme.
        final SharedPreferences themePrefs = getSharedPreferences("theme", MODE_PRIVATE);
        if (themePrefs != null) {
            final String str = themePrefs.getString("theme", "green");
            if (str != null) {
                switch (str) {
                    case "green":
                        setTheme(R.style.AppTheme_GREEN);
                        break;
                    case "cream":
                        setTheme(R.style.AppTheme_AMBER);
                        break;
                    case "black":
                        setTheme(R.style.AppTheme_Black);
                        break;
                    case "white":
                        setTheme(R.style.AppTheme_White);
                        break;
                }
            }
        }
        setContentView(R.layout.activity_launch);


        // After 300 ms MainActivity is started and this activity finishes, so back from the main
        // screen does not return here.
        new Handler().postDelayed(() -> {
            setTheme(R.style.AppTheme_Black);
            Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }, 300);
    }
}
