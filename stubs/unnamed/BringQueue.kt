// Stand-in for ContentInViewNode's BringIntoViewRequestPriorityQueue.
package unnamed

class BringQueue {
    @JvmField
    val requests = RequestVector()

    fun resumeAndRemoveAll() = takeAll().forEach { it.continuation.resumeWith(kotlin.Result.success(Unit)) }

    fun cancelAndRemoveAll(cause: Throwable?) = takeAll().forEach { it.continuation.cancel(cause) }

    private fun takeAll(): List<BringRequest> {
        val all = List(requests.size) { requests.content[it] as BringRequest }
        while (requests.size > 0) requests.content[--requests.size] = null
        return all
    }
}
