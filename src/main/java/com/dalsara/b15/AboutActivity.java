/*
 * Shows the about layout: onCreate inflates its binding and makes the root the content view,
 * keeping no reference to the binding.
 */
package com.dalsara.b15;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.dalsara.b15.databinding.ActivityAboutBinding;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityAboutBinding.inflate(getLayoutInflater()).getRoot());

    }
}
