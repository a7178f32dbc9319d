package com.braranix.administrator.mocktestcenter.fragmentactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.braranix.administrator.mocktestcenter.R;

/**
 * The "About Us" page from the home drawer: static text from the layout, with a back arrow.
 */
public class AboutusActivity extends Activity {
    public ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
