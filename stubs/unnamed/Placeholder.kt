// Stand-in for a runtime identity marker.
package unnamed

class Placeholder
