// Stand-in for Compose's AndroidParagraph: one paragraph laid out under constraints.
package unnamed;

import android.text.Layout;
import android.text.TextUtils;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * A paragraph laid out under constraints: the width is Constraints.maxWidth, overflow 2 ellipsizes
 * at the end, and with a bounded height an ellipsized paragraph keeps only the lines that fit.
 */
public final class LayoutSegment extends Paragraph {
    public final TextLayout textLayout;
    public final List placeholders = new ArrayList();

    public LayoutSegment(Paragraph p, int maxLines, int overflow, long constraints) {
        super(p.text, p.paint, p.placeholderRanges);
        int width = Constraints.maxWidth(constraints), maxHeight = Constraints.maxHeight(constraints);
        TextUtils.TruncateAt ellipsize = overflow == 2 ? TextUtils.TruncateAt.END : null;
        TextLayout t = new TextLayout(text, paint, width, Math.max(1, maxLines), ellipsize);
        if (ellipsize != null && maxHeight != Integer.MAX_VALUE) {
            int fit = 1;
            while (fit < t.lineCount && t.layout.getLineBottom(fit) + t.topPadding + t.bottomPadding <= maxHeight) fit++;
            if (fit < t.lineCount) t = new TextLayout(text, paint, width, fit, ellipsize);
        }
        textLayout = t;
        Layout l = t.layout;
        for (Object range : placeholderRanges) {
            int start = RangeUtils.startOf((Long) range), line = l.getLineForOffset(start);
            boolean hidden = line >= t.lineCount || l.getEllipsisCount(line) > 0 && start >= l.getLineStart(line) + l.getEllipsisStart(line);
            placeholders.add(hidden ? null : new Rect(l.getPrimaryHorizontal(start), l.getLineTop(line) + t.topPadding,
                    l.getPrimaryHorizontal(RangeUtils.endOf((Long) range)), l.getLineBottom(line) + t.topPadding));
        }
    }

    @Override
    public float height() {
        return textLayout.layout.getLineBottom(textLayout.lineCount - 1) + textLayout.topPadding + textLayout.bottomPadding;
    }

    public float width() {
        return textLayout.layout.getWidth();
    }

    /**
     * Draw style, shadow and decoration are ignored here, whereas AndroidParagraph.paint applies
     * all three to its paint before drawing.
     */
    @Override
    public void paint(Canvas c, Brush b, float alpha, Draw draw, Shadow shadow, TextDecoration deco) {
        draw(c, b, alpha);
    }

    public void paint(Canvas c, Brush b, float alpha, Density d, LayoutDirection dir, DrawScope s) {
        draw(c, b, alpha);
    }

    private void draw(Canvas c, Brush b, float alpha) {
        if (b instanceof SolidColor) {
            paint.setShader(null);
            paint.setColor((int) (((SolidColor) b).value >>> 32));
        } else if (b instanceof ShaderBrush) {
            paint.setColor(0xFF000000);
            paint.setShader(((ShaderBrush) b).createShader(PackedPairs.of(width(), height())));
        }
        if (!Float.isNaN(alpha)) paint.setAlpha(Math.round(paint.getAlpha() * alpha));
        android.graphics.Canvas canvas = c.nativeCanvas;
        canvas.save();
        canvas.translate(0f, textLayout.topPadding);
        textLayout.layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Writes left, top, right, bottom of each character of the local range from out[at] on, in
     * paragraph coordinates.
     */
    public void fillBoundingBoxes(long range, float[] out, int at) {
        Layout l = textLayout.layout;
        for (int i = RangeUtils.startOf(range); i < RangeUtils.endOf(range); i++, at += 4) {
            int line = l.getLineForOffset(i);
            float x = l.getPrimaryHorizontal(i), w = Layout.getDesiredWidth(text, i, i + 1, paint);
            boolean rtl = l.isRtlCharAt(i);
            out[at] = rtl ? x - w : x;
            out[at + 1] = l.getLineTop(line) + textLayout.topPadding;
            out[at + 2] = rtl ? x : x + w;
            out[at + 3] = l.getLineBottom(line) + textLayout.topPadding;
        }
    }

    /**
     * The local range from the first to the last segment (character for granularity 0, word for
     * 1) on the lines the rect crosses whose box the validator includes, or RangeUtils.NONE.
     */
    public long findRange(Rect rect, int granularity, Validator validator) {
        Layout l = textLayout.layout;
        int top = textLayout.topPadding, lastLine = textLayout.lineCount - 1, first = -1, lastEnd = -1;
        int end = l.getLineEnd(Math.min(l.getLineForVertical((int) rect.bottom - top), lastLine));
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text.toString());
        for (int i = l.getLineStart(Math.min(l.getLineForVertical((int) rect.top - top), lastLine)), j; i < end; i = j) {
            j = granularity == 0 ? i + 1 : words.following(i);
            if (granularity != 0 && TextUtils.getTrimmedLength(text.subSequence(i, j)) == 0) continue;
            float[] box = new float[4 * (j - i)];
            fillBoundingBoxes(TextRange.pack(i, j), box, 0);
            float left = box[0], right = box[2];
            for (int k = 4; k < box.length; k += 4) {
                left = Math.min(left, box[k]);
                right = Math.max(right, box[k + 2]);
            }
            if (validator.isIncluded(new Rect(left, box[1], right, box[3]), rect)) {
                if (first < 0) first = i;
                lastEnd = j;
            }
        }
        return first < 0 ? RangeUtils.NONE : TextRange.pack(first, lastEnd);
    }
}
