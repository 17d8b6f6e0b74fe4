/*
 * When invoked with a title composable, a Composer and change flags, renders a screen through
 * TextFields.DEFAULT.render. The title text comes from scaffoldState, and onBackClick and content
 * are passed along together with a sheet built from both.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ScreenContentLambda extends Lambda<Object> implements Slot {

    public final TextValue scaffoldState;
    public final OnBackClick onBackClick;
    public final Content content;

    public ScreenContentLambda(TextValue scaffoldState, OnBackClick onBackClick, Content content) {
        super(3);
        this.scaffoldState = scaffoldState;
        this.onBackClick = onBackClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object titleContent, Object composerArg, Object changedArg) {
        Function2 title = (Function2) titleContent;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When bits 1-2 of changed are unset, they are filled in from composer.changed(title): 4
        // if the title changed, 2 if not.
        if ((6 & changed) == 0) changed |= composer.changed(title) ? 4 : 2;
        // Work is skipped only when the 0x13 bits read exactly 18 and the composer is skipping.
        // For example, changed 18 with a skipping composer goes to skipToGroupEnd.
        if ((0x13 & changed) != 18 || !composer.isSkipping()) {
            TextFields textFields = TextFields.DEFAULT;
            String title1 = scaffoldState.annotated.text;
            Colors colors = Defaults.colors;
            Padding subheading = new Padding(0.0F, 0.0F, 0.0F, 0.0F);
            OnBackClick backAction = onBackClick;
            Content content2 = this.content;
            Function2 sheetContent = Compose.composableLambda(-833003881, new UpdateLambda(14, backAction, content2), composer);
            textFields.render(
                title1,
                title,
                true,
                true,
                colors,
                backAction,
                false,
                null,
                null,
                null,
                content2,
                subheading,
                sheetContent,
                composer,
                0x36d80 | (changed << 3 & 0x70),
                14352384,
                16320
            );
        } else composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
