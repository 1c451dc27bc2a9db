/*
 * Shows each KnowledgeArea as a line_area_knowledge row with its name in upper case and an image
 * looked up by name. getView reuses recycled rows through the ViewHolder stored in the view's tag.
 * It rebinds both text and image on every call, so a reused row never keeps the previous entry's
 * values.
 */
package br.com.jc.intensivaosjcc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.model.KnowledgeArea;

import java.util.List;

public class AreaKnowledgeAdapter extends ArrayAdapter<KnowledgeArea> {

    /**
     * Caches the row's views for reuse. position is written only when the row is first inflated,
     * so on a recycled row it keeps the position of that first bind.
     */
    static class ViewHolder {
        int position;
        int id;
        ImageView avatar;
        TextView name;
    }

    public AreaKnowledgeAdapter(@NonNull Context context, @NonNull List<KnowledgeArea> items){
        super(context, 0, items);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        KnowledgeArea item = getItem(position);

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.line_area_knowledge, null);
            viewHolder = new ViewHolder();
            viewHolder.position = position;
            viewHolder.avatar = convertView.findViewById(R.id.img_knowledge);
            viewHolder.name = convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder != null) {
            viewHolder.name.setText(item.getNome().toUpperCase());

            // Treats the avatar string as a drawable name in the app's own package: avatar
            // "icon_a" becomes "<package>:drawable/icon_a". getIdentifier returns 0 when no
            // drawable has that name.
            int resID = getContext().getResources().getIdentifier(getContext().getPackageName() + ":drawable/" + item.getAvatar(), null, null);
            viewHolder.avatar.setImageResource(resID);

        }

        return convertView;
    }
}
