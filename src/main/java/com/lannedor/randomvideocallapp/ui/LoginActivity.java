/*
 * Shows the login layout. Tapping login starts UserProfileActivity and finishes this screen, so
 * LoginActivity is not left in the back stack.
 */
package com.lannedor.randomvideocallapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;

/**
 * Opened once permissions are granted; login leads to the profile screen.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), UserProfileActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Without finish this activity would stay under the new one, since CLEAR_TOP only
                // clears activities that sit above an existing target.
                finish();
            }
        });
    }
}
