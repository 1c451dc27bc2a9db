/*
 * Robolectric tests of the account flows: sign-up, e-mail login, password recovery, Facebook
 * login, profile editing and logout, plus two `Util` helpers. Most tests start `LoginActivity`
 * with a launcher intent and walk from screen to screen with AppTest's `next`, `click` and
 * `waitFor`. They then check toasts, the intents that were started and what the `AppController`
 * singleton holds. Replies from the server arrive as callbacks on the main looper, so any check
 * that depends on a reply goes through `waitFor` or `toastAfter`. Checks that expect no session
 * rely on nothing earlier in the same test having stored one.
 */
package br.com.jc.intensivaosjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.activities.AccountRecoveryActivity;
import br.com.jc.intensivaosjcc.activities.AuthenticateActivity;
import br.com.jc.intensivaosjcc.activities.CreateInternautaActivity;
import br.com.jc.intensivaosjcc.activities.LoginActivity;
import br.com.jc.intensivaosjcc.activities.MainActivity;
import br.com.jc.intensivaosjcc.activities.WebViewActivity;
import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.Session;
import br.com.jc.intensivaosjcc.util.Util;

import com.facebook.FacebookActivity;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

public class AccountJobsTest extends AppTest {

    /**
     * Runs before each test, so every flow below starts with the onboarding already marked as seen
     * in AppController.
     */
    @Before
    public void onboardingSeen() {
        app().setSeeOnBoarding(true);
    }

    private static LoginActivity launch() {
        // MAIN plus LAUNCHER is the intent the home screen sends, so the activity takes the same
        // entry path a user's tap would.
        return start(LoginActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static LoginActivity launchAndClick(int id) {
        // The activity started by the clicked button stays queued in the shadow, where the
        // caller's `next()` picks it up.
        LoginActivity login = launch();
        click(login, id);
        return login;
    }

    /** Types into a field as a user would: it takes the focus (Robolectric's getCurrentFocus needs telling), then the text. */
    private static void type(Activity a, int id, String text) {
        TextView view = a.findViewById(id);
        view.requestFocus();
        shadowOf(a).setCurrentFocus(view);
        // Text is set after focus is given, so a mask watcher on the field reformats it as typing
        // would; for example "10052003" becomes "10/05/2003".
        view.setText(text);
    }

    /** Runs the action and returns the text of the toast it leads to. */
    private static String toastAfter(Runnable action) {
        // The count is taken before the action runs, so an older toast (such as a validation
        // message) cannot satisfy the wait; only a toast shown afterwards ends it.
        int shown = ShadowToast.shownToastCount();
        action.run();
        // `waitFor` idles the main looper, where Retrofit delivers replies, and fails the test
        // after about 10 seconds.
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The reply opened MainActivity in a cleared task. */
    private static MainActivity mainInClearedTask(Activity from) {
        // The start happens inside the server's reply callback, so it has to be waited for; `peek`
        // leaves the intent queued for `next()` below.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The flag is tested as a bit, because other flags may be set alongside CLEAR_TASK.
        assertTrue((shadowOf(from).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return next(from, MainActivity.class);
    }

    private static void sheetItem(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.lv_actions);
        // Builds a fresh row view and passes the position as both position and id. Position 0
        // opens the profile editor and position 2 logs out, as the tests below use them.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static boolean loading(Activity a) {
        // A visible `modal_bg` overlay is taken to mean a request is in progress; tests assert it
        // is hidden again after each refused attempt.
        return a.findViewById(R.id.modal_bg).getVisibility() == View.VISIBLE;
    }

    private static LoginActivity facebookLogin(String token, String id, String name) {
        LoginActivity login = launch();
        click(login, R.id.btn_login_facebook);
        // The login button starts FacebookActivity for a result; this takes it from the for-result
        // queue.
        IntentForResult fb = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), fb.intent.getComponent().getClassName());
        assertEquals(FacebookActivity.REQUEST_CODE, fb.requestCode);
        // The same intent also sits in the plain started queue. Draining it here means a later
        // `getNextStartedActivity` or `mainInClearedTask` sees only what the result led to.
        // Without this, the cancelled test's null check would find FacebookActivity instead.
        shadowOf(login).getNextStartedActivity();
        // A null token stands for a cancelled login: RESULT_CANCELED with no data. Otherwise the
        // reply is RESULT_OK carrying the token, id and name extras.
        shadowOf(login).receiveResult(fb.intent, token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                token == null ? null : new Intent().putExtra(FacebookActivity.EXTRA_TOKEN, token)
                        .putExtra(FacebookActivity.EXTRA_ID, id).putExtra(FacebookActivity.EXTRA_NAME, name));
        return login;
    }

    /** Opens the profile editor from MainActivity's sheet, started for a result as the app does. */
    private static CreateInternautaActivity editProfile(MainActivity main) {
        sheetItem(main, 0);
        IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        // The activity is built by hand rather than through `next()`, so a calling activity can be
        // set before its lifecycle runs.
        ActivityController<CreateInternautaActivity> c = Robolectric.buildActivity(CreateInternautaActivity.class, edit.intent);
        // With a caller set, the editor behaves as if started for a result, so its result code can
        // be checked after it finishes.
        shadowOf(c.get()).setCallingActivity(main.getComponentName());
        return c.setup().get();
    }

    /**
     * Fills every field except the school; the sign-up test adds the school itself, and the
     * refusal test relies on it being missing.
     */
    private static void fillSignUp(CreateInternautaActivity a, String email) {
        type(a, R.id.txt_nome, "Paula Nunes");
        type(a, R.id.txt_email, email);
        // Bare digits go in; the date mask turns them into "10/05/2003".
        type(a, R.id.txt_data_nascimento, "10052003");
        ((AdapterView<?>) a.findViewById(R.id.spinner_sexo)).setSelection(2);
        // Password and confirmation are the same, so they do not trigger a mismatch refusal.
        type(a, R.id.txt_senha, "1234");
        type(a, R.id.txt_confirmar_senha, "1234");
    }

    @Test
    public void signUpFromLauncherStoresSessionAndOpensMain() {
        CreateInternautaActivity form = next(launchAndClick(R.id.btn_criar_conta), CreateInternautaActivity.class);
        // The create screen's button reads "CADASTRE-SE"; the same button id saves in edit mode
        // (see `editProfileFromMain`).
        assertEquals("CADASTRE-SE", text(form, R.id.btn_criar_conta));
        String escola = (String) ((AutoCompleteTextView) form.findViewById(R.id.txt_escola)).getAdapter().getItem(1);
        assertEquals("Escola Municipal Monteiro Lobato", escola);
        assertEquals("Feminino", ((AdapterView<?>) form.findViewById(R.id.spinner_sexo)).getAdapter().getItem(2));
        // The terms link opens WebViewActivity. Consuming it with `next()` keeps it from being the
        // intent `mainInClearedTask` peeks at later.
        click(form, R.id.txt_termo_uso);
        next(form, WebViewActivity.class);
        // A fresh address, so the server does not refuse it as already registered.
        String email = newEmail();
        type(form, R.id.txt_escola, escola);
        fillSignUp(form, email);
        assertEquals("10/05/2003", text(form, R.id.txt_data_nascimento));
        click(form, R.id.btn_criar_conta);
        mainInClearedTask(form);
        // Read at once, because `mainInClearedTask` has already waited for the reply that showed
        // the toast.
        assertEquals("Cadastro realizado com sucesso.", ShadowToast.getTextOfLatestToast());
        assertEquals(email, app().getInternauta().getEmail());
        // Stored in the server's yyyy-MM-dd format, the reverse of the dd/MM/yyyy shown on screen.
        assertEquals("2003-05-10", app().getInternauta().getDataNascimento());
        assertEquals(app().getInternauta().getId(), app().getSession().getUserId());
    }

    @Test
    public void signUpRefusesEmptyOrInvalidFieldsLocallyAndShowsTheServersMessageForAUsedEmail() {
        CreateInternautaActivity form = next(launchAndClick(R.id.btn_criar_conta), CreateInternautaActivity.class);
        // This is the account the login tests sign in with, so the server will report it as
        // already used once local checks pass.
        fillSignUp(form, "carlos@exemplo.com");
        click(form, R.id.btn_criar_conta);
        // The school is still empty, so the form refuses locally and sends no request; `loading`
        // stays false.
        assertEquals("Você deve preencher o campo Escola.", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(form));
        type(form, R.id.txt_escola, "Colégio Santa Maria");
        // Masks to "32/01/2003"; day 32 is refused as an invalid date.
        type(form, R.id.txt_data_nascimento, "32012003");
        click(form, R.id.btn_criar_conta);
        assertEquals("Você deve preencher o campo Data de Nascimento com uma data válida.", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(form));
        type(form, R.id.txt_data_nascimento, "10052003");
        // Only now does a request go out; `toastAfter` waits for the server's message.
        assertEquals("Este e-mail já está cadastrado.", toastAfter(() -> click(form, R.id.btn_criar_conta)));
        assertFalse(loading(form));
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(app().getSession());
    }

    @Test
    public void emailLoginFromLauncherStoresSessionAndOpensMain() {
        AuthenticateActivity auth = next(launchAndClick(R.id.btn_entrar_email), AuthenticateActivity.class);
        type(auth, R.id.txt_email, "carlos@exemplo.com");
        type(auth, R.id.txt_senha, "abcd");
        click(auth, R.id.btn_entrar);
        mainInClearedTask(auth);
        // The session keeps the profile's token with a "Bearer " prefix, ready to use as an
        // authorization value.
        assertEquals("Bearer " + app().getInternauta().getAccessToken(), app().getSession().getAccessToken());
        // Opens the same preferences file the app writes, in mode 0 (private).
        SharedPreferences stored = app().getSharedPreferences("4d9b4106cc0121e7c844a10d14932627", 0); // AppController.PREFS_NAME
        // Both the session and the profile can be read back from what was stored.
        assertEquals(app().getSession().getAccessToken(), Session.loadFromPreferences(stored).getAccessToken());
        assertEquals("Carlos Mendes", Internauta.loadFromPreferences(stored).getNome());
        Internauta comSenha = app().getInternauta();
        // Sets a password on the profile and saves it again; the assertion below requires that
        // saving leaves the password out of the stored preferences.
        comSenha.getDados().senha = "abcd";
        app().setInternauta(comSenha);
        assertFalse(stored.getAll().toString().contains("abcd"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AuthenticateActivity auth = next(launchAndClick(R.id.btn_entrar_email), AuthenticateActivity.class);
        type(auth, R.id.txt_email, "carlos@exemplo.com");
        type(auth, R.id.txt_senha, "errada");
        assertEquals("E-mail ou senha inválidos.", toastAfter(() -> click(auth, R.id.btn_entrar)));
        // After a refused login the overlay is hidden and no session is stored.
        assertFalse(loading(auth));
        assertNull(app().getSession());
    }

    private static AccountRecoveryActivity recovery() {
        AuthenticateActivity auth = next(launchAndClick(R.id.btn_entrar_email), AuthenticateActivity.class);
        // Password recovery is reached through the "forgot password" link on the e-mail login
        // screen.
        click(auth, R.id.txt_esqueci_senha);
        return next(auth, AccountRecoveryActivity.class);
    }

    @Test
    public void passwordRecoveryShowsTheServersMessageAndCloses() {
        AccountRecoveryActivity rec = recovery();
        type(rec, R.id.txt_email, "carlos@exemplo.com");
        // The server's message names the address the request was made for.
        assertEquals("Pedido de nova senha registrado para carlos@exemplo.com.",
                toastAfter(() -> click(rec, R.id.btn_recuperar_senha)));
        assertTrue(rec.isFinishing());
        // A second run, built directly with a caller set, checks the started-for-result path.
        ActivityController<AccountRecoveryActivity> c = Robolectric.buildActivity(AccountRecoveryActivity.class);
        shadowOf(c.get()).setCallingActivity(new ComponentName(app(), AuthenticateActivity.class));
        AccountRecoveryActivity forResult = c.setup().get();
        type(forResult, R.id.txt_email, "carlos@exemplo.com");
        click(forResult, R.id.btn_recuperar_senha);
        // The activity finishes in the reply callback, so this waits for it before reading the
        // result code.
        waitFor(forResult::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(forResult).getResultCode());
    }

    @Test
    public void passwordRecoveryRefusesAnInvalidEmailAndShowsTheServersMessageForAnUnknownOne() {
        AccountRecoveryActivity rec = recovery();
        // The address has no dot-suffixed domain, so it fails the e-mail check before any request
        // is made.
        type(rec, R.id.txt_email, "carlos@exemplo");
        click(rec, R.id.btn_recuperar_senha);
        assertEquals("Você deve preencher o campo E-mail com um endereço válido.", ShadowToast.getTextOfLatestToast());
        assertFalse(loading(rec));
        // A fresh address that the server does not know.
        type(rec, R.id.txt_email, newEmail());
        assertEquals("E-mail não cadastrado.", toastAfter(() -> click(rec, R.id.btn_recuperar_senha)));
        // The screen stays open after the server's refusal.
        assertFalse(rec.isFinishing());
    }

    @Test
    public void facebookLoginFromLauncherStoresSessionAndOpensMain() {
        // A non-null token takes the RESULT_OK path in `facebookLogin`.
        LoginActivity login = facebookLogin("fb-token-maria", "100002", "Maria Souza");
        mainInClearedTask(login);
        assertEquals("Maria Souza", app().getInternauta().getNome());
        // The Facebook id is kept on the profile.
        assertEquals("100002", app().getInternauta().getFacebook());
        assertEquals(app().getInternauta().getId(), app().getSession().getUserId());
    }

    @Test
    public void cancelledFacebookLoginStoresNothing() {
        LoginActivity login = facebookLogin(null, null, null);
        // A cancelled result sends no request, starts nothing and stores no session.
        assertFalse(loading(login));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(app().getSession());
    }

    @Test
    public void editProfileFromMainStoresTheNewNameAndReturnsOk() {
        // `signUp` stores a session directly, so `launch()` below forwards straight to
        // MainActivity.
        signUp("Bruna Alves");
        CreateInternautaActivity edit = editProfile(next(launch(), MainActivity.class));
        assertEquals("Bruna Alves", text(edit, R.id.txt_nome));
        // The date comes from the server as yyyy-MM-dd and is shown in dd/MM/yyyy form.
        assertEquals("10/05/2003", text(edit, R.id.txt_data_nascimento));
        // The e-mail cannot be edited in edit mode.
        assertFalse(edit.findViewById(R.id.txt_email).isFocusable());
        type(edit, R.id.txt_nome, "Bruna Alves Rocha");
        click(edit, R.id.btn_criar_conta);
        // Finishing happens after the save reply, so it is waited for.
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Bruna Alves Rocha", app().getInternauta().getNome());
    }

    @Test
    public void editProfileOfAFacebookAccountLocksNameAndPasswords() {
        CreateInternautaActivity edit = editProfile(mainInClearedTask(facebookLogin("fb-token-joao", "100001", "João Pereira")));
        assertEquals("João Pereira", text(edit, R.id.txt_nome));
        // For an account made through Facebook, the name is locked and both password inputs are
        // hidden.
        assertFalse(edit.findViewById(R.id.txt_nome).isFocusable());
        assertEquals(View.GONE, edit.findViewById(R.id.text_input_senha).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.text_input_confirmar_senha).getVisibility());
    }

    @Test
    public void logoutFromMainClearsTheSessionAndAsksForLoginAgain() {
        signUp("Davi Moura");
        MainActivity main = next(launch(), MainActivity.class);
        // Position 2 of the sheet logs out.
        sheetItem(main, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNull(app().getSession());
        assertNull(app().getInternauta());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen replaces the whole task, so Back cannot return to MainActivity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        LoginActivity again = start(LoginActivity.class, intent);
        // With no session stored, LoginActivity stays open and starts nothing. Compare `launch()`
        // in the edit test, which forwarded to MainActivity once a session existed.
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void errorTextDefaultsWhenTheBodyHasNoMessageAndAnUnparsableDateStaysAsIs() {
        MediaType json = MediaType.parse("application/json");
        assertEquals("Ocorreu um erro ao enviar sua solicitação. Por favor tente novamente.",
                Util.extractErrorMessage(Response.error(500, ResponseBody.create(json, "{}"))));
        assertEquals("Ocorreu um erro ao enviar sua solicitação. Por favor tente novamente.",
                Util.extractErrorMessage(Response.error(502, ResponseBody.create(json, "<html>"))));
        // A date already in dd/MM/yyyy does not parse as yyyy-MM-dd, so it is returned as given.
        assertEquals("31/12/1999", Util.toUserDate("31/12/1999"));
    }
}
