// Stand-in for CheckView (cdflynn checkview, JitPack): a View that draws an animated check mark once check() is called.
package cdflynn.android.library.checkview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();
    private final Path drawn = new Path();
    private boolean checked;
    private float progress;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke colour is fixed here and attrs is not read, unlike the library's CheckView,
        // whose stroke colour and width can be set through layout attributes.
        paint.setColor(0xFF4CAF50);
    }

    /** Shows the check mark, drawing it stroke by stroke. */
    public void check() {
        if (checked) {
            return;
        }
        checked = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!checked) {
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        paint.setStrokeWidth(Math.max(2f, size / 12f));

        // Outline circle, then the tick.
        paint.setAlpha((int) (255 * progress));
        canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f - paint.getStrokeWidth(), paint);
        paint.setAlpha(255);
        checkPath.reset();
        checkPath.moveTo(left + size * 0.27f, top + size * 0.52f);
        checkPath.lineTo(left + size * 0.44f, top + size * 0.68f);
        checkPath.lineTo(left + size * 0.74f, top + size * 0.36f);
        PathMeasure measure = new PathMeasure(checkPath, false);
        drawn.reset();
        measure.getSegment(0f, measure.getLength() * progress, drawn, true);
        canvas.drawPath(drawn, paint);
    }
}
