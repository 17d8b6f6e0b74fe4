// Stand-in for Compose's android TextLayout: a StaticLayout of one paragraph.
package unnamed;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * A StaticLayout of one paragraph with at most maxLines lines. The space the font needs above the
 * first and below the last line is kept as topPadding and bottomPadding outside the layout.
 */
public final class TextLayout {
    public final Layout layout;
    public final int lineCount;
    public final boolean hardBreak;
    public final TextUtils.TruncateAt ellipsize;
    public final int topPadding;
    public final int bottomPadding;
    private ParagraphIntrinsics helper;

    public TextLayout(CharSequence text, TextPaint paint, int width, int maxLines, TextUtils.TruncateAt ellipsize) {
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setIncludePad(false)
                .setMaxLines(maxLines).setEllipsize(ellipsize).build();
        this.ellipsize = ellipsize;
        lineCount = Math.min(layout.getLineCount(), maxLines);
        hardBreak = layout.getLineEnd(lineCount - 1) < text.length() || layout.getEllipsisCount(lineCount - 1) > 0;
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        topPadding = Math.max(0, metrics.ascent - metrics.top);
        bottomPadding = Math.max(0, metrics.bottom - metrics.descent);
    }

    public ParagraphIntrinsics layoutHelper() {
        if (helper == null) helper = new ParagraphIntrinsics(layout, null, null);
        return helper;
    }

    public int getLineEnd(int line) {
        return layout.getLineEnd(line);
    }

    /** The stand-in applies no horizontal padding, so lines are drawn where the layout puts them. */
    public float horizontalShift(int line) {
        return 0f;
    }

    public float lineLeft(int line) {
        return layout.getLineLeft(line);
    }

    public float lineRight(int line) {
        return layout.getLineRight(line);
    }
}
