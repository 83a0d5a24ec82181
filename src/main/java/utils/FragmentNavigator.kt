/*
 * Swaps the fragment shown in a container, optionally on the back stack so that Back restores the
 * earlier one; the commit runs asynchronously.
 */
package utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object FragmentNavigator {
    fun replace(activity: FragmentActivity, fragment: Fragment, containerId: Int, addToBackStack: Boolean) {
        val transaction = activity.supportFragmentManager.beginTransaction().replace(containerId, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }
}
