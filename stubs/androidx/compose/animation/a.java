// Stand-in for Compose's AnimatedVisibility; it skips the animation and shows the end state.
package androidx.compose.animation;

import unnamed.*;

public final class a {
    public static void c(boolean visible, UiModifier modifier, EnterMotion enter, ExitMotion exit, String label, ComposableEntry content, Composer composer, int changed) {
        show(visible, content, composer);
    }

    public static void b(RepositoryHolder transition, Function1 visible, UiModifier modifier, EnterMotion enter, ExitMotion exit, SuspendFunction2 shouldDispose, ComposableEntry content, Composer composer, int changed) {
        show(Boolean.TRUE.equals(visible.invoke(transition.target.getValue())), content, composer);
    }

    /**
     * Neither caller passes its modifier on, whereas Compose's AnimatedVisibility applies it to
     * the layout that wraps the content.
     */
    private static void show(boolean visible, ComposableEntry content, Composer composer) {
        composer.startReplaceGroup(1);
        if (visible) {
            if (content instanceof LambdaHolder) ((LambdaHolder) content).invoke(null, composer, 0);
            else content.invoke(composer, 0);
        }
        composer.end(false);
    }
}
