// Stand-in for Compose's OverscrollEffect.
package unnamed

interface OverscrollState
