// Stand-in for Compose's Paragraph (and its ParagraphIntrinsics): one paragraph's text, paint and placeholders.
package unnamed;

import android.text.Layout;
import android.text.TextPaint;

import java.util.List;

/**
 * One paragraph's text (local offsets from 0), its paint and its placeholders as packed local text
 * ranges. height() and paint() apply to the text laid out at its natural width.
 */
public class Paragraph {
    public final CharSequence text;
    public final TextPaint paint;
    public final List placeholderRanges;

    public Paragraph(CharSequence text, TextPaint paint, List placeholderRanges) {
        this.text = text;
        this.paint = paint;
        this.placeholderRanges = placeholderRanges;
    }

    /**
     * Lays out anew per call, not once as Compose's Paragraph does.
     */
    private LayoutSegment natural() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return new LayoutSegment(this, Integer.MAX_VALUE, 0, ConstraintUtils.createConstraints(width, Integer.MAX_VALUE, 5));
    }

    public float height() {
        return natural().height();
    }

    public void paint(Canvas c, Brush b, float alpha, Draw draw, Shadow shadow, TextDecoration deco) {
        natural().paint(c, b, alpha, draw, shadow, deco);
    }
}
