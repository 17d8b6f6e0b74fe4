// Stand-in for Compose's AnimationSpec (TimedSpec is the one the code builds).
package unnamed

interface AnimSpec
