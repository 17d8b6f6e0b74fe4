/*
 * Shrinks layout constraints by the space between a ScrollContainer's edges and its first child,
 * unless the container is marked fixed. Both methods measure the same four gaps, each clamped at
 * zero. When every gap is zero, they return the constraints untouched.
 */
package unnamed;

import android.view.View;

public final class ContentPaddingModifier extends ModifierBase {
    public final ScrollContainer view;

    public ContentPaddingModifier(ScrollContainer scaffold) {
        super(1);
        view = scaffold;
    }

    @Override
    public final ViewInsets modifyConstraints(ViewInsets constraints) {
        if (!view.fixed) {
            // A child at index 0 is needed whenever fixed is false. Example: container width 200
            // and child right 180 give a right gap of 20, and a child left of -8 clamps to a left
            // gap of 0.
            View content = view.getChildAt(0);
            int left = Math.max(0, content.getLeft());
            int top = Math.max(0, content.getTop());
            int right = Math.max(0, view.getWidth() - content.getRight());
            int bottom = Math.max(0, view.getHeight() - content.getBottom());
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                constraints = constraints.content.inset(left, top, right, bottom);
            }
        }
        return constraints;
    }

    @Override
    public final ConstraintsPair modifyBounds(ConstraintsPair constraints) {
        if (!view.fixed) {
            View content = view.getChildAt(0);
            int left  = Math.max(0, content.getLeft());
            int top = Math.max(0, content.getTop());
            int right = Math.max(0, view.getWidth() - content.getRight());
            int bottom = Math.max(0, view.getHeight() - content.getBottom());
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                // The same four gaps are applied to both the minimum and the maximum of the pair.
                Insets inset = Insets.create(left, top, right, bottom);
                return new ConstraintsPair(5, ViewInsets.create((Insets) constraints.minimum, inset.left, inset.top, inset.right, inset.bottom), ViewInsets.create((Insets) constraints.maximum, inset.left, inset.top, inset.right, inset.bottom));
            }
        }
        return constraints;
    }
}
