// Stand-in for the composable content the screen hands on to the text field.
package unnamed;

public interface Content {
}
