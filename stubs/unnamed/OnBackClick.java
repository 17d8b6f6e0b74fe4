// Stand-in for the back-navigation callback the screen hands on to the text field.
package unnamed;

public interface OnBackClick {
}
