// Stand-in for a transition's target state (a navigation destination), equal by identity.
package unnamed

class TargetState
