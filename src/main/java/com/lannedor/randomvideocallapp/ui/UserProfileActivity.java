/*
 * Shows the profile layout. Next starts UserNameActivity and finishes this one; with no back
 * override, back here simply finishes the activity.
 */
package com.lannedor.randomvideocallapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;

/**
 * Profile step of onboarding; next opens the name screen, whose back starts this one again.
 */
public class UserProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        // R.id.next must be in activity_user_profile, or findViewById returns null and this call
        // throws.
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), UserNameActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
}
