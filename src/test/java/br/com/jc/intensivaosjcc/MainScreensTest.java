/*
 * Exercises MainActivity's tabs in Robolectric against StubServer, with a user from signUp and,
 * where scores matter, answers posted through RequestManager before the activity starts. tab()
 * switches the bottom navigation and waits out the fragment's loading overlay; row() forces a tall
 * layout so any position has a bound holder; settle() advances the main looper. Covered are
 * analytics screen hits, the news and ranking lists with holders rebound as on recycling, error
 * texts, the profile ring and area rows, the settings sheet, push-id registration and
 * AulaoFragment's overlay.
 */
package br.com.jc.intensivaosjcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.activities.MainActivity;
import br.com.jc.intensivaosjcc.activities.WebViewActivity;
import br.com.jc.intensivaosjcc.fragments.AulaoFragment;
import br.com.jc.intensivaosjcc.fragments.NewsFragment;
import br.com.jc.intensivaosjcc.fragments.PlayFragment;
import br.com.jc.intensivaosjcc.fragments.ProfileFragment;
import br.com.jc.intensivaosjcc.fragments.RankingFragment;
import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.ws.ResponseAnswer;
import br.com.jc.intensivaosjcc.model.ws.ResponseInternauta;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.onesignal.OneSignal;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import stubserver.StubServer;

public class MainScreensTest extends AppTest {

    /**
     * Extra keys read from the intents that start WebViewActivity: URL holds the page address and
     * TITULO its title, as the assertions use them.
     */
    private static final String URL = "484434efb3fcf0388ec1e03745a70f06", TITULO = "fb89a02ad9a9dff25e52672514362c2d";

    private MainActivity main() {
        app().setSeeOnBoarding(true);
        return start(MainActivity.class, null);
    }

    /** Selects a tab and waits until its screen has filled in (the loading overlay is gone). */
    private static Fragment tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        // Runs the main-looper work the selection queued, the fragment transaction included, so
        // findFragmentById returns the new tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.content);
        // Looked up once; a layout without modal_bg satisfies the wait at once, and GONE or
        // INVISIBLE both count as finished.
        View bg = f.getView().findViewById(R.id.modal_bg);
        waitFor(() -> bg == null || bg.getVisibility() != View.VISIBLE);
        return f;
    }

    /** A row as the RecyclerView binds it, the list laid out tall enough to hold every row. */
    private static View row(RecyclerView list, int position) {
        // 1000 px wide and 1 << 20 = 1048576 px tall, both EXACTLY, so
        // findViewHolderForAdapterPosition does not return null for rows that would otherwise sit
        // off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1 << 20, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1 << 20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void settle() {
        // idleFor moves the looper clock two seconds ahead and runs the tasks falling due in that
        // span, which plain idle() leaves waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void answer(int questao, int alternativa) {
        // Needs the session's access token, so signUp must come first; any reply other than HTTP
        // 200 fails the test at once.
        Response<ResponseAnswer> reply = reply(callback -> RequestManager.answerQuestion(app().getSession().getAccessToken(), questao, alternativa, callback));
        assertEquals(200, reply.code());
    }

    @Test
    public void bottomNavigationSwitchesFragmentsAndSendsOneHitPerNewTab() {
        signUp("Bruna Alves");
        MainActivity main = main();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        assertEquals(LabelVisibilityMode.LABEL_VISIBILITY_LABELED, nav.getLabelVisibilityMode());
        assertFalse(nav.isItemHorizontalTranslationEnabled());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlayFragment);
        // hits is read again after each switch, so the loop relies on getHits giving the tracker's
        // live list; &cd is a hit's screen name.
        List<Map<String, String>> hits = app().getDefaultTracker().getHits();
        assertEquals("Tela Play/Jogar", hits.get(hits.size() - 1).get("&cd"));
        // Ends on Play again, so returning to the first tab must also send a fresh hit, exactly
        // one per switch.
        Object[][] tabs = {{R.id.navigation_news, NewsFragment.class, "Tela Notícias"}, {R.id.navigation_ranking, RankingFragment.class, "Tela Ranking"},
                {R.id.navigation_profile, ProfileFragment.class, "Tela Profile"}, {R.id.navigation_play, PlayFragment.class, "Tela Play/Jogar"}};
        for (Object[] t : tabs) {
            int before = hits.size();
            assertEquals(t[1], tab(main, (Integer) t[0]).getClass());
            assertEquals(before + 1, hits.size());
            assertEquals(t[2], hits.get(before).get("&cd"));
        }
    }

    @Test
    public void newsListsRowsWithBannerAfterFirstAndOpensTheTappedNews() {
        signUp("Bruna Alves");
        MainActivity main = main();
        RecyclerView list = tab(main, R.id.navigation_news).getView().findViewById(R.id.rv_recycler_view);
        // Five rows come back; view type 1 at position 1 is the banner after the first news, the
        // others are news rows.
        assertEquals(5, list.getAdapter().getItemCount());
        int[] types = {0, 1, 0, 0, 0};
        for (int i = 0; i < 5; i++) assertEquals(types[i], list.getAdapter().getItemViewType(i));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.ept_noticias).getVisibility());
        View semImagem = row(list, 2);
        assertEquals("Confira o calendário das provas", text(semImagem, R.id.txt_titulo));
        assertEquals(View.VISIBLE, semImagem.findViewById(R.id.ept_noticias).getVisibility());
        // Tapping a row starts WebViewActivity with that row's link and title; the title is read
        // as a CharSequence extra.
        semImagem.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://quiz-app.example/noticias/calendario", intent.getStringExtra(URL));
        assertEquals("Confira o calendário das provas", intent.getCharSequenceExtra(TITULO).toString());
        // Holders bound again, as when recycled: one ad per banner, and no image left from the last news.
        RecyclerView.ViewHolder banner = list.getChildViewHolder(row(list, 1)), comImagem = list.getChildViewHolder(row(list, 0));
        // Position 1 is bound again on a holder that already has its ad; the child count must stay
        // 1, not grow to 2.
        list.getAdapter().onBindViewHolder(banner, 1);
        assertEquals(1, ((ViewGroup) banner.itemView.findViewById(R.id.ll_banner)).getChildCount());
        ImageView imagem = comImagem.itemView.findViewById(R.id.image_noticia);
        // Waits for row 0's image first, so a null drawable after rebinding to position 2 shows
        // the old image was cleared, not that none ever loaded.
        waitFor(() -> imagem.getDrawable() != null);
        list.getAdapter().onBindViewHolder(comImagem, 2);
        settle();
        assertNull(imagem.getDrawable());
    }

    @Test
    public void newsAndProfileShowTheServersErrorOrAFailureTextAndHideTheOverlay() {
        signUp("Bruna Alves");
        MainActivity main = main();
        try {
            // Status 503 on GET noticias must show the server's message in empty_view, while
            // status 0 leads to the generic retry text instead.
            StubServer.falhar("GET noticias", 503);
            NewsFragment news = (NewsFragment) tab(main, R.id.navigation_news);
            assertEquals("Serviço indisponível.", text(news.getView(), R.id.empty_view));
            StubServer.falhar("GET noticias", 0);
            // Stricter than tab()'s wait: modal_bg must be GONE, not merely not VISIBLE.
            news.loadNoticias();
            waitFor(() -> news.getView().findViewById(R.id.modal_bg).getVisibility() == View.GONE);
            assertEquals("Não foi possível carregar os dados. Por favor tente novamente.", text(news.getView(), R.id.empty_view));
            // A 401 on the statistics request reaches the profile tab as a toast rather than in an
            // empty view.
            StubServer.falhar("GET internauta/estatistica", 401);
            tab(main, R.id.navigation_profile);
            assertEquals("Serviço indisponível.", ShadowToast.getTextOfLatestToast());
        } finally {
            StubServer.falhar("GET noticias", null);
            StubServer.falhar("GET internauta/estatistica", null);
        }
    }

    @Test
    public void rankingHighlightsTheUserAsVoceAndSharesThePosition() {
        // Creates a second user through Facebook login, so the list holds another named row, with
        // a photo, besides the signed-up user.
        AppTest.<ResponseInternauta>reply(callback -> RequestManager.authenticateWithFacebook("fb-token-ana", callback)); // Ana gets a photo
        Internauta me = signUp("Bruna Alves Souza");
        // This answer earns the signed-up user the 10 pontos expected on that user's row.
        answer(101, 1012);
        MainActivity main = main();
        RecyclerView list = tab(main, R.id.navigation_ranking).getView().findViewById(R.id.rv_recycler_view);
        int rows = 0, shared = 0, ana = 0, anaAt = 0, meAt = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every fifth position from 0 is view type 1, a banner, so places count only the other
            // rows: position 6 shows place 5.
            assertEquals(i % 5 == 0 ? 1 : 0, list.getAdapter().getItemViewType(i));
            if (i % 5 == 0) continue;
            View row = row(list, i);
            assertEquals(String.valueOf(++rows), text(row, R.id.colocacao));
            String nome = text(row, R.id.txt_nome);
            if (nome.equals("Ana Lima")) {
                assertEquals("Colégio Estadual São José", text(row, R.id.txt_nome_escola));
                assertTrue(text(row, R.id.txt_pontos).matches("\\d+ pontos"));
                ana++;
                anaAt = i;
            }
            // Only the user's own row shows the share button, so the checks below run for that row
            // alone.
            if (row.findViewById(R.id.btn_compartilhar).getVisibility() != View.VISIBLE) continue;
            assertEquals("Você", nome);
            assertEquals("10 pontos", text(row, R.id.txt_pontos));
            assertEquals(me.getEscola(), text(row, R.id.txt_nome_escola));
            row.findViewById(R.id.btn_compartilhar).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals("text/plain", intent.getType());
            assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("posição " + rows + " do ranking"));
            shared++;
            meAt = i;
        }
        // The user must appear exactly once, the other user at least once.
        assertEquals(1, shared);
        assertTrue(ana > 0);
        // Holders bound again, as when recycled: the highlight and a photo don't stay on another user's row.
        RecyclerView.ViewHolder eu = list.getChildViewHolder(row(list, meAt)), dela = list.getChildViewHolder(row(list, anaAt));
        ImageView foto = dela.itemView.findViewById(R.id.avatar);
        // The other user's photo must have loaded as a bitmap first, so the avatar resource seen
        // after rebinding proves the photo was replaced.
        waitFor(() -> foto.getDrawable() instanceof BitmapDrawable);
        list.getAdapter().onBindViewHolder(eu, anaAt);
        assertEquals("Ana Lima", text(eu.itemView, R.id.txt_nome));
        assertEquals(View.GONE, eu.itemView.findViewById(R.id.btn_compartilhar).getVisibility());
        // view_line shows on ordinary rows, so it must come back once the highlighted holder shows
        // another user.
        assertEquals(View.VISIBLE, eu.itemView.findViewById(R.id.view_line).getVisibility());
        list.getAdapter().onBindViewHolder(dela, meAt);
        settle();
        assertEquals(R.drawable.avatar, shadowOf(foto.getDrawable()).getCreatedFromResId());
        RecyclerView.ViewHolder anuncio = list.getChildViewHolder(row(list, 0));
        list.getAdapter().onBindViewHolder(anuncio, 0);
        assertEquals(1, ((ViewGroup) anuncio.itemView.findViewById(R.id.ll_banner)).getChildCount());
    }

    @Test
    public void profileShowsTotalsRingAndOneRowPerSubject() {
        signUp("Bruna Alves");
        answer(101, 1012);
        answer(102, 1022);
        answer(201, 2012);
        View profile = tab(main(), R.id.navigation_profile).getView();
        assertEquals("Bruna Alves", text(profile, R.id.txt_nome));
        // Two of the three answers are right at 10 pontos each, giving 20 pontos, 2 acertos and 1
        // erros.
        assertEquals("20 pontos", text(profile, R.id.txt_pontos));
        assertEquals("2 acertos", text(profile, R.id.txt_total_acertos));
        assertEquals("1 erros", text(profile, R.id.txt_total_erros));
        // For 2 right out of 3, 2/3 is 66.67%, shown as 66, and the second slice is 100 − 66 = 34;
        // the centre shows 3 answered.
        assertRing(profile, 66f, 34f, "3");
        ViewGroup areas = profile.findViewById(R.id.containerAnswers);
        // Four areas are listed although all three answers fall in the first two, giving 1 de 2
        // and 1 de 1.
        assertEquals(4, areas.getChildCount());
        assertEquals("MATEMÁTICA", text(areas.getChildAt(0), R.id.name));
        assertEquals("1 de 2 questões certas", text(areas.getChildAt(0), R.id.texto_questoes));
        assertEquals("1 de 1 questões certas", text(areas.getChildAt(1), R.id.texto_questoes));
        assertEquals("0 de 0 questões certas", text(areas.getChildAt(3), R.id.texto_questoes));
    }

    @Test
    public void profileOfUserWithoutAnswersDrawsAFullRing() {
        signUp("Bruna");
        View profile = tab(main(), R.id.navigation_profile).getView();
        assertEquals("0 erros", text(profile, R.id.txt_total_erros));
        // Slices 0 and 1 give a sum of 1 in PieChart.onDraw, so the second slice sweeps 360 × 1 /
        // 1 = 360° and a full ring is drawn instead of the grey disc a sum of 0 gives.
        assertRing(profile, 0f, 1f, "0");
    }

    private static void assertRing(View profile, float acertos, float resto, String respondidas) {
        PieChart chart = profile.findViewById(R.id.chart1);
        assertEquals(View.VISIBLE, chart.getVisibility());
        PieDataSet set = chart.getData().getDataSet();
        // Exactly two slices, acertos first and resto second, compared exactly with a delta of 0.
        assertEquals(2, set.getEntryCount());
        assertEquals(acertos, set.getEntryForIndex(0).getValue(), 0f);
        assertEquals(resto, set.getEntryForIndex(1).getValue(), 0f);
        assertEquals(respondidas + "\nPERGUNTAS RESPONDIDAS", chart.getCenterText().toString());
        // Draws the chart once into a 200 × 200 bitmap so its drawing code runs with this data; an
        // exception there fails the test.
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void gearTogglesTheSheetWhoseActionsOpenRegulamentoAndCancel() {
        signUp("Bruna Alves");
        MainActivity main = main();
        View gear = tab(main, R.id.navigation_profile).getView().findViewById(R.id.config);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(main.findViewById(R.id.rv_bottom_sheet));
        ListView actions = main.findViewById(R.id.lv_actions);
        // Each gear press toggles the sheet, the first expanding it and the second collapsing it;
        // settle() lets each state change finish.
        gear.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        gear.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        gear.performClick();
        settle();
        assertEquals("Regulamento", text(actions.getChildAt(1), R.id.tv_label));
        // Choosing item 1, Regulamento, must both collapse the sheet and open the policy page in
        // WebViewActivity.
        actions.performItemClick(actions.getChildAt(1), 1, 1);
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra(URL).endsWith("/apps/politica.html"));
        assertEquals("Regulamento", intent.getStringExtra(TITULO));
        gear.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // Item 3 only collapses the sheet, and no activity is started.
        actions.performItemClick(actions.getChildAt(3), 3, 3);
        settle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mainRegistersTheOneSignalIdForPushWithTheServer() {
        Internauta me = signUp("Bruna Alves");
        // Nothing is stored for the user before MainActivity starts, so a later match can only
        // come from MainActivity's registration.
        assertNull(StubServer.pushToken(me.getId()));
        main();
        assertNotNull(OneSignal.getPlayerId());
        waitFor(() -> OneSignal.getPlayerId().equals(StubServer.pushToken(me.getId())));
    }

    @Test
    public void aulaoLoadsItsPageUnderTheOverlayUntilFinished() {
        // A bare FragmentActivity hosts the fragment, so neither MainActivity nor its navigation
        // is involved.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AulaoFragment()).commitNow();
        WebView web = host.findViewById(R.id.webview);
        assertEquals(BuildConfig.BASE_URL_AULAO, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, host.findViewById(R.id.modal_bg).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.animation_view).getVisibility());
        // Calls onPageFinished by hand on the fragment's own WebViewClient, as a finished load
        // would; it must hide both overlay views.
        shadowOf(web).getWebViewClient().onPageFinished(web, BuildConfig.BASE_URL_AULAO);
        assertEquals(View.GONE, host.findViewById(R.id.modal_bg).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.animation_view).getVisibility());
    }
}
