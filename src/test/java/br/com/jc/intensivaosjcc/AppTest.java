package br.com.jc.intensivaosjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.NewInternauta;
import br.com.jc.intensivaosjcc.model.Session;
import br.com.jc.intensivaosjcc.model.ws.ResponseInternauta;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubserver.StubServer;

/** Shared setup of the app's tests: the stand-in backend on 127.0.0.1, and ways to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        try {
            StubServer.ensureStarted();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final AtomicInteger SEQ = new AtomicInteger();

    /** An e-mail no other test has used on this server. */
    protected static String newEmail() {
        return "aluno" + System.nanoTime() + "_" + SEQ.incrementAndGet() + "@exemplo.com";
    }

    /** Runs the main looper until the condition holds: Retrofit answers through it. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts, as the system would, the activity that {@code from} asked for last; it must be of that type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    protected static AppController app() {
        return AppController.getInstance();
    }

    /** Sends a request through the app's RequestManager and waits for its answer; a failure fails the test. */
    protected static <T> Response<T> reply(Consumer<Callback<T>> request) {
        AtomicReference<Response<T>> reply = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                reply.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    /** Signs a new user up through the app's own request and stores the session as the app does. */
    protected static Internauta signUp(String nome) {
        Response<ResponseInternauta> reply = reply(callback -> RequestManager.createInternauta(new NewInternauta(nome, newEmail(),
                "Colégio Estadual São José", "10/05/2003", "1234", "F"), callback));
        assertEquals(200, reply.code());
        Session session = new Session();
        session.setDados(reply.body().getInternauta());
        Internauta internauta = new Internauta();
        internauta.setDados(reply.body().getInternauta());
        app().setSession(session);
        app().setInternauta(internauta);
        return internauta;
    }
}
