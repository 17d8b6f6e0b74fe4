// Stand-in for Compose's Brush, the supertype of one-colour and shader brushes.
package unnamed;

public abstract class Brush {
}
