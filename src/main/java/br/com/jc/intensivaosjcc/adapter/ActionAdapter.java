/*
 * Binds a list of Action items to rows inflated from item_action. getView either inflates a new
 * row or takes the ViewHolder kept in a recycled row's tag. It then sets the icon, its visibility,
 * the text alignment and the label from the item on every call.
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
import br.com.jc.intensivaosjcc.model.Action;

import java.util.List;

public class ActionAdapter extends ArrayAdapter<Action> {

    /**
     * Keeps the row's icon and label views, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        ImageView icon;
        TextView label;
    }

    public ActionAdapter(@NonNull Context context, @NonNull List<Action> items) {
        // Resource id 0 is passed because getView inflates its own layout and never falls back to
        // ArrayAdapter's default text binding.
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Action item = getItem(position);
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = convertView.findViewById(R.id.iv_icon);
            viewHolder.label = convertView.findViewById(R.id.tv_label);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.icon.setImageResource(item.getIconId());

        // A label equal to "Cancelar" hides the icon and centres the text. Every other label
        // restores both, because a recycled row may come from either case.
        if (item.getLabel().equals("Cancelar")) {
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.label.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }

        viewHolder.label.setText(item.getLabel());

        return convertView;

    }

}
