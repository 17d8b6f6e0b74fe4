// Stand-in for Compose's LayoutDirection as passed to text painting.
package unnamed;

public enum LayoutDirection { Ltr, Rtl }
