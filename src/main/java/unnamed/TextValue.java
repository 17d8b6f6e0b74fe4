package unnamed;

public final class TextValue {
    public final AnnotatedText annotated;

    public TextValue(AnnotatedText annotated) {
        this.annotated = annotated;
    }
}
