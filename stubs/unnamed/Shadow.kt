// Stand-in for Compose's text Shadow, passed through to paragraph painting.
package unnamed

class Shadow
