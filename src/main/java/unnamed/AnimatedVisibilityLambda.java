/*
 * Runs a composable body that builds animation inputs for one keyed item and hands them to
 * androidx.compose.animation.a.b together with the captured scope. The transition pair, the exit
 * motion, a flag modifier and three lambdas are each kept in the composer's remembered slots. Each
 * is rebuilt only when its input changes or on the first pass. The flag modifier is refreshed on
 * every run so that it follows whether the key matches the scope's target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class AnimatedVisibilityLambda extends Lambda<Object> implements SuspendFunction2 {
    public final RepositoryHolder scope;
    public final Object key;
    public final Function1 transition;
    public final ScopeOwner owner;
    public final ItemList state;
    public final ComposableEntry content;

    public AnimatedVisibilityLambda(RepositoryHolder scope, Object key, Function1 transition, ScopeOwner owner, ItemList state, ComposableEntry content) {
        super(2);
        this.scope = scope;
        this.key = key;
        this.transition = transition;
        this.owner = owner;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Number) obj2).intValue();
        // The body runs only when shouldExecute accepts bit 0 of the flags and whether the low two
        // bits differ from 2; otherwise the group is skipped whole.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            Object holderValue = composer.rememberedValue();
            Function1 function1 = this.transition;
            ScopeOwner owner = this.owner;
            Sentinel empty = ComposerSentinels.EMPTY;
            // The remembered reads and writes below happen in a fixed order, and each
            // rememberedValue read pairs with the slot at its position, so reordering or removing
            // a block would hand later blocks the wrong stored value.
            if (holderValue == empty) {
                holderValue = (MotionPair) function1.invoke(owner);
                composer.updateRememberedValue(holderValue);
            }
            MotionPair transitionHolder = (MotionPair) holderValue;
            RepositoryHolder currentScope = this.scope;
            ValueSnapshot snapshot = currentScope.snapshot();
            MutableValue target = currentScope.target;
            // The value compared is whether the scope's current snapshot equals this key, so the
            // exit motion is recomputed whenever that match flips between true and false.
            boolean keyMatchChanged = composer.changedBoolean(StringUtils.areEqual(snapshot.get(), this.key));
            Object exitValue = composer.rememberedValue();
            if (keyMatchChanged || exitValue == empty) {
                // When the key is the current value, the exit is ExitMotion.DEFAULT; otherwise the
                // exit comes from a fresh call to transition with the owner, not from the cached
                // pair.
                exitValue = StringUtils.areEqual(currentScope.snapshot().get(), this.key) ? ExitMotion.DEFAULT : ((MotionPair) function1.invoke(owner)).exit;
                composer.updateRememberedValue(exitValue);
            }
            ExitMotion exit = (ExitMotion) exitValue;
            Object flagValue = composer.rememberedValue();
            if (flagValue == empty) {
                boolean k2 = StringUtils.areEqual(this.key, target.getValue());
                flagValue = new TargetFlagModifier(k2);
                composer.updateRememberedValue(flagValue);
            }
            TargetFlagModifier flagModifier = (TargetFlagModifier) flagValue;
            EnterMotion initialUpdate = transitionHolder.enter;
            // The measure lambda depends on the transition pair instance, so a new pair rebuilds
            // it.
            boolean transitionChanged = composer.changedInstance(transitionHolder);
            Object layoutModifier = composer.rememberedValue();
            if (transitionChanged || layoutModifier == empty) {
                layoutModifier = new MeasureLambda(0, transitionHolder);
                composer.updateRememberedValue(layoutModifier);
            }
            MeasureFunction measure = (MeasureFunction) layoutModifier;
            UiModifier delegate = EmptyModifier.INSTANCE;
            UiModifier modifierNode = androidx.compose.ui.layout.a.b(delegate, measure);
            boolean k3 = StringUtils.areEqual(this.key, target.getValue());
            flagModifier.flag.setValue(k3);
            UiModifier modifier = modifierNode.then(flagModifier);
            boolean keyChanged = composer.changedInstance(this.key);
            Object nodeCreator = composer.rememberedValue();
            // The key lambda captures this key, so it is replaced whenever the key instance
            // changes.
            if (keyChanged || nodeCreator == empty) {
                nodeCreator = new KeyLambda(3, this.key);
                composer.updateRememberedValue(nodeCreator);
            }
            Function1 shared = (Function1) nodeCreator;
            boolean changed = composer.changed(exit);
            Object predicate = composer.rememberedValue();
            // The predicate captures the exit motion and is rebuilt when composer.changed reports
            // a different exit.
            if (changed || predicate == empty) {
                predicate = new KindLambda(2, exit);
                composer.updateRememberedValue(predicate);
            }
            SuspendFunction2 interaction = (SuspendFunction2) predicate;
            ItemList itemState = this.state;
            Object key = this.key;
            ScopeOwner contentOwner = this.owner;
            ComposableEntry wrappedContent = this.content;
            // The content lambda is wrapped under a fixed group key so that recomposition keeps
            // the same remembered callback while it captures the latest state, key, owner and
            // content.
            ComposableEntry content = UiHelpers.rememberLatestCallback(-616195562, new ContentScopeLambda(itemState, key, contentOwner, wrappedContent, 0), composer);
            androidx.compose.animation.a.b(this.scope, shared, modifier, initialUpdate, exit, interaction, content, composer, 12582912);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
