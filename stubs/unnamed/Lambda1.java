// Stand-in for kotlin Lambda.
package unnamed;

public abstract class Lambda1 extends kotlin.jvm.internal.Lambda<Object> {
    protected Lambda1(int arity) { super(arity); }
}
