// Stand-in for the scaffold's content container view.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class ScrollContainer extends FrameLayout {
    public boolean fixed;

    public ScrollContainer(Context context) {
        super(context);
    }
}
