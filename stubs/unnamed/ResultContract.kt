// Stand-in for ActivityResultContracts.RequestMultiplePermissions (kind 15); equal by kind.
package unnamed

import android.content.Intent

class ResultContract(@JvmField val kind: Int) {
    fun parseResult(resultCode: Int, intent: Intent?): Any? = ArrangementPolicy.KIND_0.parsePermissionResult(intent, resultCode)

    /**
     * Equal by kind, unlike RequestMultiplePermissions, which keeps identity equality.
     */
    override fun equals(other: Any?) = other is ResultContract && other.kind == kind

    override fun hashCode() = kind

    companion object {
        const val PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
