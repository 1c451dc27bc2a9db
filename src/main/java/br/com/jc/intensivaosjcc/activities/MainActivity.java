/*
 * Main screen that shows one of four fragments (news, play, ranking, profile) chosen by a bottom
 * navigation bar, plus a bottom sheet listing actions: edit profile, rules page, logout and close.
 * Tab selections, onResume and every activity result all go through loadFragByTag. It reuses a
 * fragment already held under the tag or creates one, sending an analytics screen view only on
 * creation. Once OneSignal reports its ids, the player id is registered with the backend if a
 * session with an access token exists.
 */
package br.com.jc.intensivaosjcc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.adapter.ActionAdapter;
import br.com.jc.intensivaosjcc.fragments.NewsFragment;
import br.com.jc.intensivaosjcc.fragments.PlayFragment;
import br.com.jc.intensivaosjcc.fragments.ProfileFragment;
import br.com.jc.intensivaosjcc.fragments.RankingFragment;
import br.com.jc.intensivaosjcc.model.Action;
import br.com.jc.intensivaosjcc.model.FakeCollection;
import br.com.jc.intensivaosjcc.model.ICallbackProfile;
import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.ws.BaseResponse;
import br.com.jc.intensivaosjcc.util.BottomNavigationViewHelper;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements ICallbackProfile {

    private static final String TAG = "MainActivity";
    public static final int REQUEST_CODE = 1;

    /**
     * Tags under which each fragment is kept in the FragmentManager; loadFragByTag looks them up
     * before creating a new instance.
     */
    private static final String FRAG_NEWS = "fragment_news";
    private static final String FRAG_PLAY = "fragment_play";
    private static final String FRAG_RANKING = "fragment_ranking";
    private static final String FRAG_PROFILE = "fragment_profile";


    @BindView(R.id.bottom_navigation)
    BottomNavigationView mNavigation;

    @BindView(R.id.rv_bottom_sheet)
    View mBottomSheet;


    private Tracker mTracker;


    private BottomSheetBehavior mBehavior;

    /**
     * Returning true makes the bar show the item as selected; an unknown id returns false and the
     * previous selection stays.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_news:
                    loadFragByTag(FRAG_NEWS);
                    return true;
                case R.id.navigation_play:
                    loadFragByTag(FRAG_PLAY);
                    return true;
                case R.id.navigation_ranking:
                    loadFragByTag(FRAG_RANKING);
                    return true;
                case R.id.navigation_profile:
                    loadFragByTag(FRAG_PROFILE);
                    return true;
            }
            return false;
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, whatever its request or result code, reloads the play tab; for
        // example, after profile editing started from the sheet.
        loadFragByTag(FRAG_PLAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the fragment of the tab currently selected each time the screen comes back to
        // the front.
        if(mNavigation != null)
            updateScreem(mNavigation.getSelectedItemId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        // The tracker must be set before setupBottomNavigationView, because loading the first
        // fragment sends a screen view through it.
        mTracker = AppController.getInstance().getDefaultTracker();

        setupBottomNavigationView();

        mNavigation.setSelectedItemId(R.id.navigation_play);


        // BottomSheetBehavior.from throws unless the view sits in a CoordinatorLayout with a
        // bottom sheet behavior.
        mBehavior = BottomSheetBehavior.from(mBottomSheet);

        loadDataModalButtonSheet();


        // The handler can run later, after onCreate returns; the player id is passed on for
        // backend registration.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String playerId, String registrationId) {
                subscribeToPushInBackground(playerId);
            }
        });
    }


    @Override
    public void showModalButtomSheet() {
        // A toggle: an expanded sheet collapses, and any other state, such as collapsed, dragging
        // or settling, expands it.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    private void loadDataModalButtonSheet() {
        final ArrayList<Action> actions = FakeCollection.getActions();
        final ActionAdapter adapter = new ActionAdapter(this, actions);
        ListView listView = findViewById(R.id.lv_actions);

        listView.setAdapter(adapter);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, final long l) {
                // The row position picks the action, so the order of the items from
                // FakeCollection.getActions must match the cases 0 to 3 in action.
                action(i);
            }
        });
    }

    private void action(int id) {
        // Positions outside 0 to 3 do nothing.
        switch (id) {
            case 0:
                editProfile();
                break;

            case 1:
                showRegulamento();

                break;

            case 2:
                logout();
                break;

            case 3:
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }

    private void editProfile() {
        final Internauta currentInternauta = AppController.getInstance().getInternauta();
        Intent intent = new Intent(this, CreateInternautaActivity.class);
        // The current internauta travels as an extra keyed by its class name, which putExtra
        // accepts only for a Serializable or Parcelable value.
        intent.putExtra(Internauta.class.getName(), currentInternauta);
        // onActivityResult ignores this request code and reloads the play tab on return.
        startActivityForResult(intent, 0);
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void showRegulamento() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("484434efb3fcf0388ec1e03745a70f06", "https://app.example/apps/politica.html");
        intent.putExtra("fb89a02ad9a9dff25e52672514362c2d", getString(R.string.message_regulamento));
        startActivity(intent);
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void logout() {
        AppController controller = AppController.getInstance();
        // The controller is logged out before LoginActivity starts, since that screen forwards
        // straight back here while a session and internauta are still present.
        controller.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task removes this screen, so Back from the login screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setupBottomNavigationView() {
        BottomNavigationViewHelper.removeShiftMode(mNavigation);
        mNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The play tab is both marked and loaded directly, so the play fragment is shown on first
        // creation.
        mNavigation.setSelectedItemId(R.id.navigation_play);
        loadFragByTag(FRAG_PLAY);
    }

    private void loadFragByTag(final String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs commits still pending, so a fragment just committed under the tag is found.
        fragmentManager.executePendingTransactions();

        Fragment frag = fragmentManager.findFragmentByTag(tag);

        // Only a newly created fragment sends a screen view. For example, onResume on the play tab
        // finds the existing PlayFragment, replaces it with itself and sends nothing; switching to
        // news after replace has removed it creates a new NewsFragment and sends "Tela Notícias".
        if (frag == null) {
            switch (tag) {
                case FRAG_PLAY:
                    frag = new PlayFragment();
                    sendScreenImageName("Tela Play/Jogar");
                    break;
                case FRAG_NEWS:
                    frag = new NewsFragment();
                    sendScreenImageName("Tela Notícias");
                    break;
                case FRAG_RANKING:
                    frag = new RankingFragment();
                    sendScreenImageName("Tela Ranking");
                    break;
                case FRAG_PROFILE:
                    frag = new ProfileFragment();
                    sendScreenImageName("Tela Profile");
                    break;
            }
        }

        // A commit after the state is saved throws IllegalStateException; it is caught and that
        // switch is dropped, leaving the current fragment shown.
        try {
            fragmentManager.beginTransaction()
                    .replace(R.id.content, frag, tag)
                    .commit();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Same id-to-tag mapping as the navigation listener, used to reload the selected tab without
     * going through the bar.
     */
    private void updateScreem(@IdRes final int id) {
        switch (id) {
            case R.id.navigation_news:
                loadFragByTag(FRAG_NEWS);
                break;
            case R.id.navigation_play:
                loadFragByTag(FRAG_PLAY);
                break;
            case R.id.navigation_ranking:
                loadFragByTag(FRAG_RANKING);
                break;
            case R.id.navigation_profile:
                loadFragByTag(FRAG_PROFILE);
                break;
        }
    }

    public void subscribeToPushInBackground(final String playerId) {
        AppController controller = AppController.getInstance();
        // Registration needs a session, its dados and an access token; without them it returns
        // silently, for example when no user is logged in yet.
        if(controller.getSession() == null ||controller.getSession().dados == null ||  controller.getSession().getAccessToken() == null)
            return;

        // Both callbacks are empty, so the outcome of the registration is not reported anywhere.
        RequestManager.subscribeToPush(controller.getSession().getAccessToken(),controller.getSession().getUserId(),playerId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }


    //INICIO GOOGLE ANALYTICS
    private void sendScreenImageName(String name) {
        // Sends one screen-view hit under the given name; mTracker must be set by then.
        Log.i(TAG, "Setting screen name: " + name);
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    //FINAL GOOGLE ANALYTICS
}
