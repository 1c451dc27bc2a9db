/*
 * Shows an image full screen in a dialog, with a close button that dismisses it. onCreate picks
 * the style before any view exists. onCreateView then binds the views, reads the image path from
 * the fragment's arguments and has Glide load it into the zoomable image view.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.jc.intensivaosjcc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageDialogFragment extends DialogFragment {

	@BindView(R.id.iv_image)
	PhotoView mImageQuestion;
	@BindView(R.id.iv_close)
	ImageView mImageClose;
	public static String IMAGE = "IMAGE";
	public static String KEY = "image_dialog";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_image_dialog, container, false);
		ButterKnife.bind(this, view);

		Bundle bundle = getArguments();
		// Needs arguments holding a string under IMAGE; a missing Bundle makes this line throw.
		String path = bundle.getString(IMAGE);

		Glide.with(this).load(path).into(mImageQuestion);

		mImageClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set parameters
		int style = STYLE_NORMAL;
		int theme = android.R.style.Theme_Black_NoTitleBar_Fullscreen;
		// DialogFragment reads the style when it builds its dialog, so it has to be set here
		// rather than in onCreateView.
		setStyle( style, theme );
	}
}
