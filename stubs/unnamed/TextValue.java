// Stand-in for Compose's TextFieldValue as the screen reads it: its annotated text.
package unnamed;

public final class TextValue {
    public final AnnotatedText annotated;

    public TextValue(AnnotatedText annotated) {
        this.annotated = annotated;
    }
}
