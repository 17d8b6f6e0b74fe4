// Stand-in for the compiled content lambda of one keyed child of Compose's AnimatedContent.
package unnamed;

/**
 * The content of one keyed child of an animated-content transition: keeps its key in the visible
 * list while composed and then composes the wrapped content.
 */
public final class ContentScopeLambda extends ContentLambda {
    public final ItemList visible;
    public final Object key;
    public final ComposableEntry content;

    public ContentScopeLambda(ItemList visible, Object key, ScopeOwner owner, ComposableEntry content, int kind) {
        super(3, kind);
        this.visible = visible;
        this.key = key;
        this.content = content;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        Composer c = (Composer) composer;
        if (!visible.contains(key)) visible.add(key);
        if (c.rememberedValue() == ComposerSentinels.EMPTY) {
            c.updateRememberedValue(new RememberObserver() {
                public void onRemembered() {
                }

                public void onForgotten() {
                    visible.remove(key);
                }

                public void onAbandoned() {
                    visible.remove(key);
                }
            });
        }
        return content.invoke(c, changed);
    }
}
