// Stand-in for kotlinx.coroutines' ChannelFlowOperator: an operator over an upstream flow.
package unnamed

abstract class FlowOperatorBase(val flow: SourceFlow)
