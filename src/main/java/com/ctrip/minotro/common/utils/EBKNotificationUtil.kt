/*
 * Posts local notifications through one shared channel. makeNotification checks that notifications
 * are enabled, wraps an optional intent in a PendingIntent, makes sure the channel exists via
 * ensureNotificationChannel, then builds and posts a big-text notification and returns it. It
 * returns null when notifications are disabled or any step throws, reporting the exception in the
 * latter case.
 */
package com.ctrip.minotro.common.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.Hotel.MinoTro.R
import com.ctrip.minotro.common.extensions.reportException

import ctrip.foundation.FoundationContextHolder

import kotlin.jvm.JvmStatic

object EBKNotificationUtil {

    @JvmStatic
    fun isNotificationEnabled(): Boolean {
        // Uses the application context from FoundationContextHolder, not an activity.
        return NotificationManagerCompat.from(FoundationContextHolder.context).areNotificationsEnabled()
    }

    /**
     * Returns the channel id on Android O (API 26) and later, where channels exist, and null on
     * older versions.
     */
    fun ensureNotificationChannel(context: Context): String? {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "ebk.common.push"
            val existed = notificationManager.getNotificationChannel(channelId)
            // An existing channel is left as it is; a new one is created only when missing.
            if (existed == null) {
                // The package name serves as the channel's visible name.
                val channel = NotificationChannel(channelId, FoundationContextHolder.context.packageName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
            return channelId
        }
        return null
    }

    fun makeNotification(title: String, message: String,
                         intent: Intent? = null, largeIcon: Bitmap? = null): Notification? {
        return try {
            val context = FoundationContextHolder.context
            val notificationMgr = NotificationManagerCompat.from(context)
            if (!notificationMgr.areNotificationsEnabled()) return null
            // The request code is the title's hash, so two calls with the same title and an
            // equivalent intent share one PendingIntent, and FLAG_UPDATE_CURRENT makes the later
            // call overwrite its extras.
            val pendingIntent = if (intent != null) PendingIntent.getActivity(
                context,
                title.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            ) else null
            val channelId = ensureNotificationChannel(context)
            // On versions before O the channel id is null, so the builder without a channel is
            // used.
            val builder = if (!channelId.isNullOrEmpty()) NotificationCompat.Builder(context, channelId) else NotificationCompat.Builder(context)
            builder
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setTicker(message)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.mipmap.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(title)
                        .bigText(message)
                )
            val notice = builder.build()
            // The id comes from the notification object's hash code instead of a fixed value, so
            // successive calls do not target one shared id.
            notificationMgr.notify(notice.hashCode(), notice)
            notice
        } catch (e: Exception) {
            e.reportException("o_hotel_ebk_base_error", EBKNotificationUtil::class.simpleName + "-makeNotification")
            null
        }
    }
}
