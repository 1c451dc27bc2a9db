/*
 * Shows one answer alternative as a tappable row, with a letter label and the alternative's text.
 * The constructors only fetch the inflater. The child views are inflated and looked up in
 * setObject, so setObject must run before disable, select or selectCorret, which use those fields.
 * setObject sets the row's id to the position, so a listener shared by several rows can read the
 * position back from the clicked view. select and selectCorret then swap backgrounds and text
 * colors to mark an alternative as chosen or as correct.
 */
package br.com.jc.intensivaosjcc.model.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.model.Alternative;
import br.com.jc.intensivaosjcc.util.Util;

public class AnswerItemRelativeLayout extends RelativeLayout {

    private LayoutInflater mInflater;
    private RelativeLayout layout;
    private Button itemQuestion;
    private TextView textQuestion;

    public AnswerItemRelativeLayout(Context context){
        super(context);
        init(context);
    }

    public AnswerItemRelativeLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public AnswerItemRelativeLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setObject(Alternative alternative, int position, View.OnClickListener onClickListener){
        // Inflates item_answer with attachToRoot set to true, which adds its views as children of
        // this layout. A second call adds another copy, and the findViewById lookups below then
        // return the first match they find.
        mInflater.inflate(R.layout.item_answer, this, true);
        itemQuestion = findViewById(R.id.letter_answer);
        textQuestion = findViewById(R.id.alternative_answer);
        layout = findViewById(R.id.layout_item_answer);

        String answer = Util.parsePositionLabel(position);

        itemQuestion.setText(answer);
        // Replaces the row's resource id with the position, for example 2 for the third
        // alternative. A later findViewById(R.id.layout_item_answer) will no longer find it, so
        // the layout field is the only handle to it.
        layout.setId(position);

        layout.setOnClickListener(onClickListener);

        textQuestion.setText(alternative.getTexto());
    }

    /**
     * Removes the listener as well as clickability, so taps no longer reach the callback passed to
     * setObject.
     */
    public void disable (){
        layout.setEnabled(false);
        layout.setClickable(false);
        layout.setOnClickListener(null);
    }

    /**
     * With true, draws the highlighted look: a cyan row, a white letter circle and white text.
     * With false, it restores the default white row with a blue circle.
     */
    public void select(boolean boo){
        if(boo){
            layout.setBackground(getResources().getDrawable(R.drawable.btn_cyan_radius_10_no_padding));
            itemQuestion.setBackground(getResources().getDrawable(R.drawable.btn_cicle_white));
            itemQuestion.setTextColor(getResources().getColor(R.color.colorPrimary));
            textQuestion.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            layout.setBackground(getResources().getDrawable(R.drawable.btn_white_radius_10_no_padding));
            itemQuestion.setBackground(getResources().getDrawable(R.drawable.btn_cicle_blue));
            itemQuestion.setTextColor(getResources().getColor(android.R.color.white));
            textQuestion.setTextColor(getResources().getColor(R.color.item));
        }
    }

    /**
     * With true, draws an orange row with a green letter. With false, it resets the row and the
     * letter circle but leaves the alternative text color as it was.
     */
    public void selectCorret(boolean boo){
        if(boo){
            layout.setBackground(getResources().getDrawable(R.drawable.btn_orange_radius_10_no_padding));
            itemQuestion.setBackground(getResources().getDrawable(R.drawable.btn_cicle_white));
            itemQuestion.setTextColor(getResources().getColor(R.color.colorPrimaryGreen));
            textQuestion.setTextColor(getResources().getColor(android.R.color.white));
        } else {
            layout.setBackground(getResources().getDrawable(R.drawable.btn_white_radius_10_no_padding));
            itemQuestion.setBackground(getResources().getDrawable(R.drawable.btn_cicle_blue));
            itemQuestion.setTextColor(getResources().getColor(android.R.color.white));
        }
    }
}
