/*
 * Feeds a RecyclerView from one mixed list in which News entries become tappable headline rows and
 * Banner entries become ad slots. getItemViewType picks the row type from each entry's class, and
 * onCreateViewHolder inflates item_news or item_banner for that type. onBindViewHolder then casts
 * the holder and the entry back to match. Tapping a news row opens WebViewActivity with the link
 * and title that the last bind left in that holder. The context given to the constructor is used
 * for image loading, for building ad views and for starting activities.
 */
package br.com.jc.intensivaosjcc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.activities.WebViewActivity;
import br.com.jc.intensivaosjcc.model.Banner;
import br.com.jc.intensivaosjcc.model.News;
import br.com.jc.intensivaosjcc.model.ViewHolder.BannerViewHolder;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

/**
 * Essa classe é um adapter criado utilizando RecyclerView.ViewHolder com duas
 * secoes: noticia e banners
 */
public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * View type codes. getItemViewType, onCreateViewHolder and onBindViewHolder must all agree on
     * these values.
     */
    private final int NOTICIAS = 0;
    private final int BANNER = 1;

    private Context context;
    /**
     * Holds News and Banner objects in display order. The list reference is kept as passed, so
     * changes made to it elsewhere appear only after a notify call on this adapter.
     */
    private List<Object> items;

    /**
     * Declared as an inner, non-static class so that onClick can reach the adapter's context.
     */
    public class NoticiaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image_noticia;
        TextView titulo_noticia;
        ImageView ept_noticias;
        /**
         * Set on each bind by configureNoticiaViewHolder and read later by onClick, so a tap uses
         * the entry last bound to this holder.
         */
        String link;

        public NoticiaViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image_noticia = itemView.findViewById(R.id.image_noticia);
            titulo_noticia = itemView.findViewById(R.id.txt_titulo);
            ept_noticias = itemView.findViewById(R.id.ept_noticias);
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, WebViewActivity.class);
            // The extra keys are fixed strings, and the receiving activity must read them with the
            // same values.
            intent.putExtra("484434efb3fcf0388ec1e03745a70f06", link);
            // Passes the title as it appears in the view, as a CharSequence, rather than reading
            // it again from the News entry.
            intent.putExtra("fb89a02ad9a9dff25e52672514362c2d", titulo_noticia.getText());
            context.startActivity(intent);
        }

    }

    public NewsAdapter(List<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Any class other than News or Banner returns -1.
        if (items.get(position) instanceof News) {
            return NOTICIAS;
        } else if (items.get(position) instanceof Banner) {
            return BANNER;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which was fixed when onCreateViewHolder built it
        // for an entry of the same class. That is why the cast matches the entry at position.
        switch (holder.getItemViewType()) {
            case NOTICIAS:
                configureNoticiaViewHolder((NoticiaViewHolder) holder, position);
                break;
            case BANNER:
                configureBannerViewHolder((BannerViewHolder) holder, position);
                break;
        }
    }

    private void configureNoticiaViewHolder(NoticiaViewHolder holder, int position) {
        News news = (News) items.get(position);

        // A null or empty image URL shows the ept_noticias view instead. Both branches set its
        // visibility, and this one clears the image and any pending load, because holders are
        // reused.
        if (news.getImagem() != null && !news.getImagem().equals("")) {
            Glide.with(context).load(news.getImagem()).into(holder.image_noticia);
            holder.ept_noticias.setVisibility(View.GONE);
        } else {
            Glide.with(context).clear(holder.image_noticia);
            holder.ept_noticias.setVisibility(View.VISIBLE);
        }

        holder.titulo_noticia.setText(news.getTitulo());
        holder.link = news.getLink();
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
        // Because neither the ad view nor its container is focusable, focus moving through the
        // list passes over the banner.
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
            case NOTICIAS:
                // Passes parent so the inflated view gets its layout params, with attachToRoot
                // false because RecyclerView attaches the view itself.
                v = inflater.inflate(R.layout.item_news, parent, false);
                viewHolder = new NoticiaViewHolder(v);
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
}
