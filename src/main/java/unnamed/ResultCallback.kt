package unnamed

/** Kind 17: the activity result callback (the result is not used); also what the profile writer reports to. */
class ResultCallback(kind: Int) : Function1 {
    @JvmField var compressed = false
    /**
     * -1 means no result has arrived yet.
     */
    @JvmField var lastCode = -1
    @JvmField var lastData: Any? = null

    /**
     * The activity result is accepted and dropped.
     */
    override fun invoke(p1: Any?): Any? = Unit

    fun onCompressed() {
        compressed = true
    }

    fun onResult(code: Int, data: Any?) {
        lastCode = code
        lastData = data
    }
}
