// Stand-in for Compose's DrawStyle (fill or stroke), passed through to paragraph painting.
package unnamed

class Draw
