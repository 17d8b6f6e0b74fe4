// Stand-in for Compose's TextDecoration, passed through to paragraph painting.
package unnamed

class TextDecoration
