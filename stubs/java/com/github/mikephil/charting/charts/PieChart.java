// Stand-in for MPAndroidChart's PieChart, which can't be had here: draws a ring of slices, the hole and the centre text; no touch, legend, description or values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends View {
    /** Description or legend: never drawn here, only switched. */
    public static class Component {
        public void setEnabled(boolean enabled) {
        }
    }

    private final Component description = new Component(), legend = new Component();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private CharSequence centerText;
    private boolean drawCenterText = true;
    private float holeRadius = 50f, rotationAngle = 270f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Component getDescription() {
        return description;
    }

    public Component getLegend() {
        return legend;
    }

    /**
     * Empty here, unlike MPAndroidChart, where it turns slice values into percentages of the
     * total.
     */
    public void setUsePercentValues(boolean enabled) {
    }

    /**
     * Empty here; MPAndroidChart lets the user spin the chart by dragging when this is enabled.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    /** Radius of the hole, in percent of the chart's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy), hole = r * holeRadius / 100f;
        if (data == null || r <= 0) return;
        PieDataSet set = data.getDataSet();
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getValue();
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        if (sum > 0) {
            float angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = 360f * set.getEntryForIndex(i).getValue() / sum;
                paint.setColor(set.getColor(i));
                canvas.drawArc(box, angle, sweep, true, paint);
                angle += sweep;
            }
        } else {
            paint.setColor(Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, hole, paint);
        if (drawCenterText && centerText != null && hole >= 1) {
            StaticLayout text = new StaticLayout(centerText, textPaint, (int) (hole * 2), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - hole, cy - text.getHeight() / 2f);
            text.draw(canvas);
            canvas.restore();
        }
    }
}
