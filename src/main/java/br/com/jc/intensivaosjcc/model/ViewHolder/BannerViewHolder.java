/*
 * Holds the ll_banner LinearLayout of a RecyclerView row. It is found once from the row view when
 * the holder is created.
 */
package br.com.jc.intensivaosjcc.model.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import br.com.jc.intensivaosjcc.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {

	public LinearLayout mLinearLayoutBanner;

	public BannerViewHolder (View view) {
		super(view);
		mLinearLayoutBanner = view.findViewById(R.id.ll_banner);
	}
}
