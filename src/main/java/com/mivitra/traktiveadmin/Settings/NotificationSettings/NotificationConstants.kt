/*
 * Seeds shared preferences with the default notification settings. It writes twelve rows, each one
 * enabled and titled from string resources in a fixed order, as a single Gson JSON array under
 * NOTI_SETTINGS_LIST. The settings screen reads that same key back as its row list, so the order
 * here sets the row positions there.
 */
package com.mivitra.traktiveadmin.Settings.NotificationSettings

import android.content.Context

import com.google.gson.Gson
import com.mivitra.traktiveadmin.Constants
import com.mivitra.traktiveadmin.R

class NotificationConstants {

    companion object {

        /**
         * Each call builds a fresh list and overwrites whatever is stored, so any category the
         * user had switched off is reset to enabled.
         */
        fun createNotificationSettingsList(context: Context) {
            val list: ArrayList<NotificationSettingsModel> = ArrayList()
            var model: NotificationSettingsModel? = NotificationSettingsModel()
            model?.title = context.getString(R.string.orders)
            model?.enabled = true
            list.add(model!!)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.returns)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.collections)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.route_plans)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.attendance)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.leaves)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.tasks)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.expenses)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.e_o_ds)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.leads)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.followups)
            model.enabled = true
            list.add(model)

            model = NotificationSettingsModel()
            model.title = context.getString(R.string.visits)
            model.enabled = true
            list.add(model)

            // Gson writes each model's title and enabled fields; the activity decodes this string
            // with a TypeToken for List<NotificationSettingsModel>.
            val json = Gson().toJson(list)
            // apply() writes in the background; if getPrefs returns null, the safe calls skip the
            // write and nothing is stored.
            Constants.getPrefs(context)?.edit()?.putString(Constants.NOTI_SETTINGS_LIST, json)?.apply()
        }

    }

}
