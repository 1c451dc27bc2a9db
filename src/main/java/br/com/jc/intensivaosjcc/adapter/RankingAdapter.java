/*
 * Feeds a RecyclerView from a mixed list of Ranking entries and Banner ad slots, using the same
 * view-type dispatch as the news list. Each ranking row shows a user's name, school, points and
 * placement. The row whose user id equals the session user's id, read once at construction, is
 * highlighted, relabelled with a fixed string and given a share button. Holders are reused, so
 * every bind calls either showDestaqueUser or hideDestaqueUser, and no highlight carries over to
 * another user's row. Sharing sends a plain-text message built from the placement shown in that
 * row.
 */
package br.com.jc.intensivaosjcc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.model.Banner;
import br.com.jc.intensivaosjcc.model.Ranking;
import br.com.jc.intensivaosjcc.model.ViewHolder.BannerViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter {

    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private final int RANKING = 0;
    private final int BANNER = 1;

    private Context context;
    private List<Object> items;

    /**
     * Read from the session in the constructor and never read again, so the highlight follows the
     * user who was signed in when the adapter was built.
     */
    private int userId = 0; //internauta id

    public class RankingViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView name;
        TextView nomeEscola;
        TextView pontos;
        Button colocacao;
        RelativeLayout mRelativeLayout;
        View mViewLine;
        ImageView compartilhar;
        int id;
        int position;

        public RankingViewHolder(View itemView) {
            super(itemView);
            colocacao = itemView.findViewById(R.id.colocacao);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.txt_nome);
            nomeEscola = itemView.findViewById(R.id.txt_nome_escola);
            pontos = itemView.findViewById(R.id.txt_pontos);
            mRelativeLayout = itemView.findViewById(R.id.layout_item_answer);
            mViewLine = itemView.findViewById(R.id.view_line);
            compartilhar = itemView.findViewById(R.id.btn_compartilhar);
        }

    }

    public RankingAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
        // Requires AppController to have a session at construction time.
        userId = AppController.getInstance().getSession().getUserId();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof Ranking) {
            return RANKING;
        } else if (items.get(position) instanceof Banner) {
            return BANNER;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case RANKING:
                configureRankingViewHolder((RankingViewHolder) holder, position);
                break;
            case BANNER:
                configureBannerViewHolder((BannerViewHolder) holder, position);
                break;
        }
    }

    private void configureRankingViewHolder(RankingViewHolder holder, int position) {

        Ranking ranking = (Ranking) items.get(position);

        // The first name is set here, and showDestaqueUser then overwrites it with the
        // message_textview_voce string on the session user's row.
        holder.name.setText(ranking.getInternauta().getFirstName());

        // Exactly one branch runs on each bind, so every property the highlight changes is set one
        // way or the other.
        if (userId == ranking.getInternauta().id) {
            showDestaqueUser(holder);
        } else {
            hideDestaqueUser(holder);
        }

        // For example, 120 points shows as "120 pontos", and a placement of 3 shows as "3" on the
        // colocacao button.
        holder.pontos.setText(String.valueOf(ranking.getInternauta().pontos) + " pontos");
        holder.colocacao.setText(String.valueOf(ranking.getInternauta().posicao));
        holder.nomeEscola.setText(ranking.getInternauta().escola);

        // Loads the photo only when one is set, else shows the default avatar drawable, which is
        // also the placeholder and the error image.
        if (ranking.getInternauta().photo != null) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.avatar);
            options.error(R.drawable.avatar);
            Glide.with(context).load(ranking.getInternauta().photo)
                    .apply(options).into(holder.avatar);
        } else {
            // A reused holder may still show, or be loading, another user's photo.
            Glide.with(context).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.avatar);
        }

    }

    /**
     * The holder is final because the click listener captures it. The listener reads colocacao's
     * text when the button is clicked, so it shares whatever placement the row shows at that
     * moment. Each highlighted bind installs a new listener in place of the previous one.
     */
    private void showDestaqueUser (final RankingViewHolder vh) {
        vh.mRelativeLayout.setBackgroundColor(context.getResources().getColor(R.color.colorTextOrange));
        vh.colocacao.setBackground(context.getResources().getDrawable(R.drawable.btn_white_radius_20_no_padding));
        vh.colocacao.setTextColor(context.getResources().getColor(R.color.colorTextOrange));
        vh.name.setTextColor(context.getResources().getColor(android.R.color.white));
        vh.nomeEscola.setTextColor(context.getResources().getColor(android.R.color.white));
        vh.pontos.setTextColor(context.getResources().getColor(R.color.color_transparent_pontos));
        vh.name.setText(R.string.message_textview_voce);
        vh.compartilhar.setVisibility(View.VISIBLE);
        vh.mViewLine.setVisibility(View.GONE);
        vh.compartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDefaultShareIntent(vh.colocacao.getText().toString());
            }
        });
    }

    /**
     * Undoes showDestaqueUser on a reused holder, back to the row's look in item_ranking.
     */
    private void hideDestaqueUser(RankingViewHolder vh) {
        // Sets each property that showDestaqueUser changes except the name text, which
        // configureRankingViewHolder has already set before this call.
        vh.mRelativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        vh.colocacao.setBackground(context.getResources().getDrawable(R.drawable.btn_cicle_blue));
        vh.colocacao.setTextColor(context.getResources().getColor(R.color.white));
        vh.name.setTextColor(context.getResources().getColor(R.color.item));
        vh.nomeEscola.setTextColor(context.getResources().getColor(R.color.item));
        vh.pontos.setTextColor(context.getResources().getColor(R.color.colorTextOrange));
        vh.compartilhar.setVisibility(View.GONE);
        vh.mViewLine.setVisibility(View.VISIBLE);
    }

    private void configureBannerViewHolder(BannerViewHolder holder, int position) {
        Banner banner = (Banner) items.get(position);

        // Each bind builds a new ad view from the banner's size and ad unit and puts it in the
        // banner container in place of the one a reused holder still shows.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        PublisherAdView mAdView = new PublisherAdView(context);
        mAdView.setAdSizes(banner.getSize());
        mAdView.setAdUnitId(banner.getAdUnitId(context));
        mAdView.loadAd(adRequest);
        mAdView.setFocusable(false);

        holder.mLinearLayoutBanner.setFocusable(false);
        holder.mLinearLayoutBanner.removeAllViews();
        holder.mLinearLayoutBanner.addView(mAdView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case RANKING:
                // Passes parent for layout params, with attachToRoot false because RecyclerView
                // attaches the view itself.
                v = inflater.inflate(R.layout.item_ranking, parent, false);
                viewHolder = new RankingViewHolder(v);
                break;
            case BANNER:
                v = inflater.inflate(R.layout.item_banner, parent, false);
                viewHolder = new BannerViewHolder(v);
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Starts the share directly instead of returning an intent. It builds an ACTION_SEND
     * text/plain intent whose text is message_shared_my_ranking formatted with the placement
     * string, such as "3", and launches it with the adapter's context.
     */
    private void getDefaultShareIntent(String position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String mensagem = context.getString(R.string.message_shared_my_ranking, position);
        intent.putExtra(Intent.EXTRA_TEXT, mensagem);
        context.startActivity(intent);
    }

}
