/*
 * Holds the menu actions that rate and share the app through its store page, and Cursor reads by
 * column name.
 */
package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import com.quametra.R

/**
 * Builds the store's web page for this app from the package name; both actions use it.
 */
private fun storeLink(activity: Activity) = "https://play.google.com/store/apps/details?id=" + activity.packageName

/** Opens the app's page in the store app, or on the web when no store app answers. */
fun rateUs(activity: Activity) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    } catch (e: ActivityNotFoundException) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(activity))))
    }
}

/** Offers a text with the app's name and its store link to the apps that send text. */
fun share(activity: Activity) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + storeLink(activity))
    // The chooser, titled with the share string, lets the user pick the sending app each time.
    activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)))
}

/**
 * Both reads throw IllegalArgumentException when the cursor has no such column; getString is
 * nullable because a column's value can be null.
 */
fun Cursor.getLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

fun Cursor.getString(column: String): String? = getString(getColumnIndexOrThrow(column))
