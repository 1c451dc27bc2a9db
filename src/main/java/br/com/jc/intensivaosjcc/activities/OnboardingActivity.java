/*
 * Shows the welcome layout and waits for its single button, which records in AppController that
 * onboarding was seen and closes the screen.
 */
package br.com.jc.intensivaosjcc.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Welcome screen shown on the first run. "Começar" records that it was seen and closes it,
 * uncovering LoginActivity.
 */
public class OnboardingActivity extends AppCompatActivity {

    @BindView(R.id.btn_comecar)
    Button mBtnComecar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        mBtnComecar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before finish(), so it already reads true by the time this
                // screen is gone.
                AppController.getInstance().setSeeOnBoarding(true);
                finish();
            }
        });
    }
}
