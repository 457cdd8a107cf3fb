/*
 * Offers one button. The button and the back key each start the next screen with CLEAR_TOP and
 * SINGLE_TOP and then finish this activity, so HomeActivity is never left under the screen it
 * opened.
 */
package com.lannedor.randomvideocallapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.randomvideocallapp.R;

/**
 * Start of a search. SearchingActivity's back starts it again; back from here starts the menu,
 * UserHomeActivity, since that finished itself when it opened this screen.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // start_search must exist in activity_home, or findViewById returns null and setting the
        // listener throws.
        findViewById(R.id.start_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SearchingActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The menu is started anew because it finished itself when it opened this screen, so a
        // plain back would find nothing beneath.
        startActivity(new Intent(getApplicationContext(), UserHomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
