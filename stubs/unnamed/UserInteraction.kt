// Stand-in for Compose's Interaction (press, release, focus...).
package unnamed

interface UserInteraction
