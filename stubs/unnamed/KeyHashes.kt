// Stand-in for Compose's Updater.set of the compound key hash.
package unnamed

object KeyHashes {
    fun applyKeyHash(hash: Int, composer: Composer, hashAgain: Int, setter: Function2) {
        composer.updateRememberedValue(hash)
        composer.apply(hashAgain, setter)
    }
}
