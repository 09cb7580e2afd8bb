package com.dalsara.b15;

import android.os.Bundle;
import android.support.v7.a.f;

public class About_usActivity extends f {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

    }
}
