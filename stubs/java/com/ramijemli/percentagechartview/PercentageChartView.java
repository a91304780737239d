// Stand-in for PercentageChartView (com.ramijemli.percentagechartview): a plain View drawing the progress ring and percent text.
package com.ramijemli.percentagechartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ramijemli.percentagechartview.callback.AdaptiveColorProvider;

public class PercentageChartView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private AdaptiveColorProvider colorProvider;
    private float progress;

    public PercentageChartView(Context context) {
        super(context);
    }

    public PercentageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The animate flag is ignored, so the ring jumps straight to the new value, unlike the
     * library's view, which animates the change when it is true.
     */
    public void setProgress(float progress, boolean animate) {
        this.progress = progress;
        invalidate();
    }

    public void setAdaptiveColorProvider(AdaptiveColorProvider colorProvider) {
        this.colorProvider = colorProvider;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no colour provider this stub draws nothing, unlike the library's view, which falls
        // back to its set colours.
        if (colorProvider == null) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        bounds.set(left, top, left + size - stroke, top + size - stroke);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorProvider.provideBackgroundColor(progress));
        canvas.drawOval(bounds, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(colorProvider.provideBackgroundBarColor(progress));
        canvas.drawOval(bounds, paint);
        paint.setColor(colorProvider.provideProgressColor(progress));
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorProvider.provideTextColor(progress));
        paint.setTextSize(size / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((int) progress + "%", bounds.centerX(), bounds.centerY() - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
