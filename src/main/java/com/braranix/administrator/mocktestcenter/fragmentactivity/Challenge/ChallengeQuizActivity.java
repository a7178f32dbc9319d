/*
 * Shows the quiz screen and starts the ripple animation of the RippleBackground with id content as
 * soon as the layout is set.
 */
package com.braranix.administrator.mocktestcenter.fragmentactivity.Challenge;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.braranix.administrator.mocktestcenter.R;
import com.skyfishjy.library.RippleBackground;

public class ChallengeQuizActivity extends FragmentActivity {
    public RippleBackground rippleBackground;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_quiz);
        rippleBackground=(RippleBackground)findViewById(R.id.content);
        rippleBackground.startRippleAnimation();
    }
}
