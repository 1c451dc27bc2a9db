/*
 * Launches LoginActivity as a launcher would and checks where it leads. With no session,
 * onboarding opens on top and its button finishes it for good. With onboarding seen and a session
 * from signUp, login finishes at once and hands over to MainActivity.
 */
package br.com.jc.intensivaosjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.com.jc.intensivaosjcc.activities.LoginActivity;
import br.com.jc.intensivaosjcc.activities.MainActivity;
import br.com.jc.intensivaosjcc.activities.OnboardingActivity;

import org.junit.Test;

public class FirstStartTest extends AppTest {

    private LoginActivity launch() {
        return start(LoginActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void freshStartShowsLoginWithOnboardingOnTopUntilItsButtonIsPressed() {
        assertTrue(app() == org.robolectric.RuntimeEnvironment.getApplication());
        LoginActivity login = launch();
        // Login stays unfinished, so closing onboarding returns to it.
        assertEquals(false, login.isFinishing());
        OnboardingActivity onboarding = next(login, OnboardingActivity.class);
        click(onboarding, R.id.btn_comecar);
        assertTrue(onboarding.isFinishing());
        // A fresh launch starts no activity, so pressing the button must have recorded that
        // onboarding was seen.
        assertNull(shadowOf(launch()).getNextStartedActivity());
    }

    @Test
    public void storedSessionGoesStraightToMain() {
        app().setSeeOnBoarding(true);
        signUp("Bruna Alves");
        LoginActivity login = launch();
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
