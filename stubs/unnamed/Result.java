// Stand-in for kotlin Result (boxed).
package unnamed;

public final class Result {
    public final Object value;

    public Result(Object value) { this.value = value; }

    public static Throwable exceptionOrNull(Object raw) { return raw instanceof ResultFailure ? ((ResultFailure) raw).exception : null; }
}
