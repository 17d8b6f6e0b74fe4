// Stand-in for Compose's MultiParagraphIntrinsics, also serving as the android text LayoutHelper.
package unnamed;

import android.text.Layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Intrinsics of a whole text: its AnnotatedText, its ParagraphInfos in order and all placeholders.
 * Built over an android Layout it is a line helper, and annotatedText is that Layout.
 */
public final class ParagraphIntrinsics {
    public final Object annotatedText;
    public final Object infos;
    public final Object placeholders;

    public ParagraphIntrinsics(Object annotatedText, ArrayList infos, List placeholders) {
        this.annotatedText = annotatedText;
        this.infos = infos;
        this.placeholders = placeholders;
    }

    /**
     * Steps back from lineEnd over trailing line-end spaces, never before lineStart.
     */
    public int visibleLineEnd(int lineEnd, int lineStart) {
        CharSequence text = ((Layout) annotatedText).getText();
        while (lineEnd > lineStart) {
            char c = text.charAt(lineEnd - 1);
            if (c != ' ' && c != '\n' && c != 0x1680 && (c < 0x2000 || c > 0x200A || c == 0x2007) && c != 0x205F && c != 0x3000) break;
            lineEnd--;
        }
        return lineEnd;
    }
}
