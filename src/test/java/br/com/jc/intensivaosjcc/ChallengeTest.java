/*
 * Robolectric tests of the quiz flow, from the Play tab through the questions to the result
 * screen. `login()` stores a signed-up session and opens MainActivity, and `play()` picks a
 * subject and confirms it. `answer()` chooses an alternative by reading the correctness flags of
 * the current question held by AppController. It then opens the answer screen, presses one of its
 * buttons and passes that screen's result code back to ChallengeActivity by hand. `finish()`
 * checks the totals on the summary screen. Further tests cover review after an answer, the
 * question image dialog, demo mode, a session the server refuses and a confirm screen opened
 * without a subject.
 */
package br.com.jc.intensivaosjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.activities.AnswerCorrectActivity;
import br.com.jc.intensivaosjcc.activities.AnswerIncorrectActivity;
import br.com.jc.intensivaosjcc.activities.ChallengeActivity;
import br.com.jc.intensivaosjcc.activities.ChallengeFinishActivity;
import br.com.jc.intensivaosjcc.activities.ConfirmKnowledgeAreaActivity;
import br.com.jc.intensivaosjcc.activities.MainActivity;
import br.com.jc.intensivaosjcc.fragments.ImageDialogFragment;
import br.com.jc.intensivaosjcc.model.KnowledgeArea;
import br.com.jc.intensivaosjcc.model.Question;
import br.com.jc.intensivaosjcc.model.Session;
import br.com.jc.intensivaosjcc.model.ws.ResponseStatistic;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChallengeTest extends AppTest {

    private static MainActivity login() {
        // Onboarding is marked seen and a session is stored before MainActivity starts, so an
        // empty intent is enough to open it.
        app().setSeeOnBoarding(true);
        signUp("Lucas Prado");
        return start(MainActivity.class, new Intent());
    }

    /** Taps the subject in the Play tab and "Vamos lá"; returns the challenge it opens. */
    private static ChallengeActivity play(MainActivity main, int position) {
        ((ListView) main.findViewById(R.id.listView)).performItemClick(null, position, position);
        ConfirmKnowledgeAreaActivity confirm = next(main, ConfirmKnowledgeAreaActivity.class);
        click(confirm, R.id.btn_vamos_la);
        // The challenge starts only after the server returns the subject's questions, so the start
        // is waited for.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        return next(confirm, ChallengeActivity.class);
    }

    private static Question question() {
        // The question on screen, taken from AppController's area and index; valid only while a
        // challenge is running.
        return app().getKnowledgeArea().getQuestoes().get(app().getCurrentQuestionIndex());
    }

    /** The tappable inner view of alternative row i. */
    private static View row(ChallengeActivity c, int i) {
        // Each child of `layout_alternativas` is a row container whose first child is the part
        // that takes the tap.
        return ((ViewGroup) ((ViewGroup) c.findViewById(R.id.layout_alternativas)).getChildAt(i)).getChildAt(0);
    }

    /**
     * Picks the right (or the first wrong) alternative of the question on screen, confirms, waits
     * for the points of a right one, presses the answer screen's button and hands its result back.
     */
    private static Activity answer(ChallengeActivity c, boolean right, int button) {
        Question q = question();
        // Checks that the screen shows the same question AppController marks as current.
        assertEquals(q.getEnunciado(), text(c, R.id.txt_enunciado));
        // Scans from 0 for the first alternative whose correctness matches `right`; the question
        // must have one, or `get` throws past the end.
        int pick = 0;
        while (q.getAlternativas().get(pick).isCorreta() != right) pick++;
        row(c, pick).performClick();
        click(c, R.id.btn_confirmar);
        // Peeked, not taken, so `next()` can start the screen and the same intent can be reused in
        // `receiveResult`.
        Intent started = shadowOf(c).peekNextStartedActivity();
        Activity screen = next(c, (Class<? extends Activity>) (right ? AnswerCorrectActivity.class : AnswerIncorrectActivity.class));
        // The correct-answer screen fills in its points later, so the test waits until "+ 10"
        // appears.
        if (right) waitFor(() -> text(screen, R.id.txt_qtd_pontos).equals("+ 10"));
        click(screen, button);
        // Hands back the result code the answer screen set, with no data, because Robolectric does
        // not pass results between activities built separately.
        shadowOf(c).receiveResult(started, shadowOf(screen).getResultCode(), null);
        return screen;
    }

    private static ChallengeFinishActivity finish(ChallengeActivity c, String acertos, String erros, String pontos) {
        // ChallengeActivity finishes itself once it starts the summary.
        assertTrue(c.isFinishing());
        ChallengeFinishActivity f = next(c, ChallengeFinishActivity.class);
        assertEquals(acertos + " resposta(s) correta(s)", text(f, R.id.txt_total_acertos));
        assertEquals(erros + " resposta(s) errada(s)", text(f, R.id.txt_total_erros));
        assertEquals(pontos, text(f, R.id.txt_totalPontos));
        return f;
    }

    @Test
    public void loggedInUserPlaysTwoSubjectsInARowFromThePlayTab() {
        MainActivity main = login();
        ListView list = main.findViewById(R.id.listView);
        // The Play tab lists four subjects.
        assertEquals(4, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("MATEMÁTICA", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals(R.drawable.ic_matematica, shadowOf(((ImageView) first.findViewById(R.id.img_knowledge)).getDrawable()).getCreatedFromResId());

        ChallengeActivity c = play(main, 0);
        assertEquals("Matemática", c.getTitle().toString());
        // Right, wrong, right: 2 correct and 1 wrong, and 2 × 10 gives "+ 20".
        answer(c, true, R.id.btn_continue);
        answer(c, false, R.id.btn_continue);
        assertEquals("Pergunta 3 de 3", text(c, R.id.txt_progresso));
        answer(c, true, R.id.btn_continue);
        ChallengeFinishActivity f = finish(c, "2", "1", "+ 20");
        PieDataSet ring = ((PieChart) f.findViewById(R.id.chart1)).getData().getDataSet();
        // 2 of 3 correct is drawn as 66 and the rest as 34, so the two slices add up to 100.
        assertEquals(66f, ring.getEntryForIndex(0).getValue(), 0);
        assertEquals(34f, ring.getEntryForIndex(1).getValue(), 0);
        assertEquals(f.getResources().getColor(R.color.colorPrimaryGreen), ring.getColor(0));
        assertEquals(f.getResources().getColor(R.color.colorPrimaryRed), ring.getColor(1));
        click(f, R.id.btn_continue);
        assertTrue(f.isFinishing());

        c = play(main, 1);
        // The counter starts again at 1 for the new subject.
        assertEquals("Pergunta 1 de 3", text(c, R.id.txt_progresso));
        for (int i = 0; i < 3; i++) answer(c, true, R.id.btn_continue);
        finish(c, "3", "0", "+ 30");

        // Asks the server for statistics with the stored token, to confirm both challenges were
        // recorded.
        ResponseStatistic stats = AppTest.<ResponseStatistic>reply(callback -> RequestManager.getStatistic(app().getSession().getAccessToken(), callback)).body();
        List<KnowledgeArea> areas = stats.getMaterias();
        assertEquals(2, areas.get(0).getQuantidadeQuestoesCertas());
        assertEquals(1, areas.get(0).getQuantidadeQuestoesErradas());
        assertEquals(3, areas.get(1).getQuantidadeQuestoesCertas());
        // 20 points from the first subject plus 30 from the second gives 50.
        assertEquals(50, stats.getInternauta().pontos);
    }

    @Test
    public void wrongAnswerShowsTheCorrectOneAndReviewKeepsTheAnsweredQuestion() {
        ChallengeActivity c = play(login(), 0);
        // A question without an image hides the image view.
        assertEquals(View.GONE, c.findViewById(R.id.img_questao).getVisibility());
        click(c, R.id.btn_confirmar);
        // Confirming with nothing selected only shows a toast and starts no screen.
        assertEquals("Escolha uma alternativa", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(c).peekNextStartedActivity());
        // The third row is labelled C, counting A from 0.
        assertEquals("C", ((TextView) row(c, 2).findViewById(R.id.letter_answer)).getText().toString());

        // question 101: "56" (B) is right
        AnswerIncorrectActivity wrong = (AnswerIncorrectActivity) answer(c, false, R.id.btn_review_question);
        // The correct alternative is shown as its letter, ")" and its text.
        assertEquals("B) 56", text(wrong, R.id.txt_message_resposta_correta));
        TextView comment = wrong.findViewById(R.id.txt_comentario);
        assertEquals("7 x 8 = 56.", comment.getText().toString());
        // Tapping "more" hides that link and lets the comment grow to 12 lines.
        click(wrong, R.id.txt_mais_descricao);
        assertEquals(View.GONE, wrong.findViewById(R.id.txt_mais_descricao).getVisibility());
        assertEquals(12, comment.getMaxLines());

        // reviewed: 101 is still on screen, its rows locked and B marked, and the button goes on
        assertEquals("Quanto é 7 x 8?", text(c, R.id.txt_enunciado));
        // After review, the same question stays on screen with its rows disabled and the right
        // letter coloured green.
        assertFalse(row(c, 0).isEnabled());
        assertEquals(c.getResources().getColor(R.color.colorPrimaryGreen),
                ((TextView) row(c, 1).findViewById(R.id.letter_answer)).getCurrentTextColor());
        assertEquals("Continuar", text(c, R.id.btn_confirmar));
        // A wrong answer adds no points.
        assertEquals(0, app().getTotalPontos());
        click(c, R.id.btn_confirmar);
        assertEquals("Pergunta 2 de 3", text(c, R.id.txt_progresso));
        // The next question's rows are enabled again.
        assertTrue(row(c, 0).isEnabled());

        // Started directly with an empty comment; with nothing to expand, the "more" link is
        // hidden.
        Intent noComment = new Intent().putExtra("answerCorrect", "C) 30").putExtra("comentario", "");
        AnswerIncorrectActivity plain = start(AnswerIncorrectActivity.class, noComment);
        assertEquals(View.GONE, plain.findViewById(R.id.txt_mais_descricao).getVisibility());
    }

    @Test
    public void lastQuestionShowsItsImageAndAfterReviewGoesOnToTheResult() {
        ChallengeActivity c = play(login(), 0);
        answer(c, true, R.id.btn_continue);
        // Two right answers bring the challenge to its third and last question.
        answer(c, true, R.id.btn_continue);

        // question 103 has an image: a tap shows it full screen, its close icon dismisses it
        click(c, R.id.img_questao);
        // Idling lets the fragment transaction commit before the dialog is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) c.getFragmentManager().findFragmentByTag(ImageDialogFragment.KEY);
        assertEquals(question().getImagem(), dialog.getArguments().getString(ImageDialogFragment.IMAGE));
        assertTrue(dialog.getDialog().isShowing());
        dialog.getView().findViewById(R.id.iv_close).performClick();
        // Idling again lets the dismissal commit, so the fragment is gone from the manager.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(c.getFragmentManager().findFragmentByTag(ImageDialogFragment.KEY));

        answer(c, true, R.id.btn_review_question);
        // Review on the last question keeps the challenge open; pressing Continue afterwards leads
        // to the result.
        assertFalse(c.isFinishing());
        click(c, R.id.btn_confirmar);
        finish(c, "3", "0", "+ 30");
    }

    @Test
    public void demoChallengeSendsNoAnswer() {
        app().setSeeOnBoarding(true);
        signUp("Rita Gomes");
        // A one-question area built from JSON, in which only the second alternative is marked
        // correct.
        KnowledgeArea area = new Gson().fromJson("{'id':1,'nome':'Demo','avatar':'ic_matematica','questoes':[{'id':101,"
                + "'enunciado':'Quanto é 7 x 8?','alternativas':[{'id':1011,'texto':'54'},{'id':1012,'texto':'56','correta':true}]}]}", KnowledgeArea.class);
        // `isDemo` makes the confirm screen start a challenge from the given area.
        ConfirmKnowledgeAreaActivity confirm = start(ConfirmKnowledgeAreaActivity.class,
                new Intent().putExtra("KnowledgeArea", area).putExtra("isDemo", true));
        click(confirm, R.id.btn_vamos_la);
        // No wait is needed here: the challenge starts as soon as the button is pressed, with no
        // reply to wait for.
        ChallengeActivity c = next(confirm, ChallengeActivity.class);
        row(c, 1).performClick();
        click(c, R.id.btn_confirmar);
        // In demo mode no answer is sent, so the loading overlay never shows.
        assertEquals(View.GONE, c.findViewById(R.id.modal_bg).getVisibility());
        AnswerCorrectActivity right = next(c, AnswerCorrectActivity.class);
        // The progress bar is hidden, yet the correct answer still counts toward AppController's
        // totals.
        assertEquals(View.GONE, right.findViewById(R.id.pb).getVisibility());
        assertEquals(1, app().getTotalAcertos());
    }

    @Test
    public void challengeRefusedByTheServerShowsItsMessage() {
        MainActivity main = login();
        // Replaces the session with a token the server does not accept.
        Session session = new Session();
        session.dados = new Session.Dados();
        session.dados.accessToken = "token-desconhecido";
        app().setSession(session);
        ((ListView) main.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        ConfirmKnowledgeAreaActivity confirm = next(main, ConfirmKnowledgeAreaActivity.class);
        click(confirm, R.id.btn_vamos_la);
        // No toast has been shown earlier in this test, so the first one to appear is the server's
        // refusal.
        waitForToast();
        assertEquals("Sessão inválida ou expirada. Entre novamente.", ShadowToast.getTextOfLatestToast());
        // After the refusal, no challenge starts and the overlay is hidden again.
        assertNull(shadowOf(confirm).peekNextStartedActivity());
        assertEquals(View.GONE, confirm.findViewById(R.id.modal_bg).getVisibility());
    }

    @Test
    public void confirmScreenWithoutASubjectShowsTheGenericTitleAndCannotStart() {
        // Without a subject extra, the confirm screen shows its generic title and the start button
        // is disabled.
        ConfirmKnowledgeAreaActivity confirm = start(ConfirmKnowledgeAreaActivity.class, new Intent());
        assertEquals("ÁREA DE CONHECIMENTO", text(confirm, R.id.txt_area_knowledge));
        assertFalse(confirm.findViewById(R.id.btn_vamos_la).isEnabled());
    }
}
