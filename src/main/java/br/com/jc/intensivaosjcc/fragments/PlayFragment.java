/*
 * Lists knowledge areas read from a JSON file bundled in the app's assets and opens
 * ConfirmKnowledgeAreaActivity for the one tapped. onCreateView binds the list, fills it through
 * loadAreaKnowledge, then attaches the click listener. A read failure leaves the list without an
 * adapter and shows a toast.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.activities.ConfirmKnowledgeAreaActivity;
import br.com.jc.intensivaosjcc.adapter.AreaKnowledgeAdapter;
import br.com.jc.intensivaosjcc.model.KnowledgeArea;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayFragment extends Fragment {
	private List<KnowledgeArea> mKnowledgeArea;
	@BindView(R.id.listView)
	ListView mListView;

	/**
	 * Fragments re-created by the framework are built through this no-argument constructor.
	 */
	public PlayFragment() {
		// Requires empty public constructor
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_play, container, false);
		ButterKnife.bind(this, view);

		//Load Areas of Knowledge
		loadAreaKnowledge();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The item comes from the adapter, so positions match the parsed list; it goes to
				// the next screen as an intent extra under the key KnowledgeArea.
				KnowledgeArea knowledgeArea = (KnowledgeArea) parent.getAdapter().getItem(position);
				if (knowledgeArea != null) {
					Intent intent = new Intent(getActivity(), ConfirmKnowledgeAreaActivity.class);
					intent.putExtra("KnowledgeArea", knowledgeArea);
					startActivity(intent);
				}
			}
		});
		return view;
	}

	private void loadAreaKnowledge() {
		String json = null;
		try {
			InputStream is = getActivity().getAssets().open("areaknowledge.json");

			// The buffer is sized from available() and filled with one read, taking that as the
			// whole file.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);
			is.close();

			json = new String(buffer, "UTF-8");

		} catch (IOException ex) {

		}

		// json stays null when opening or reading fails, which leads to the toast below.
		if (json != null) {
			KnowledgeArea[] knowledgeAreas = new Gson().fromJson(json, KnowledgeArea[].class);
			// Arrays.asList gives a fixed-size view; the ArrayList copy can grow or shrink.
			mKnowledgeArea = new ArrayList<>(Arrays.asList(knowledgeAreas));

			AreaKnowledgeAdapter adapter = new AreaKnowledgeAdapter(getActivity(), mKnowledgeArea);
			mListView.setAdapter(adapter);
		} else {
			Toast.makeText(getActivity(), R.string.message_error_load_area_knowledge, Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Posts a toast through the host activity's UI thread; the fragment has to be attached.
	 */
	private void showMessage(final String message) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
