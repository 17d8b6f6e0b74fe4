// Stand-in for ActivityResultContracts.RequestMultiplePermissions (kind 15); equal by kind.
package unnamed

import android.content.Context
import android.content.Intent

class ResultContract(@JvmField val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun createIntent(context: Context, input: Any?): Intent = Intent(ACTION).putExtra(PERMISSIONS, input as Array<String>)

    fun parseResult(resultCode: Int, intent: Intent?): Any? = ArrangementPolicy.KIND_0.parsePermissionResult(intent, resultCode)

    override fun equals(other: Any?) = other is ResultContract && other.kind == kind

    override fun hashCode() = kind

    companion object {
        const val ACTION = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
