/*
 * Keeps app settings in a private SharedPreferences file behind one shared instance. Typed getters
 * fall back to an in-memory table of per-key defaults filled in init, and setters commit with
 * apply(). Callers watch for changes by registering a PreferencesListener. Each one is wrapped in
 * a PreferencesChangeListener, kept in a map so it can be unregistered later, and handed a
 * ConfigKeyEvent that carries the changed key. getOrCreateInstance builds the store lazily from
 * AppContext.getContext(), and setInstance can swap or clear it.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import app.context.AppContext

class ConfigStore private constructor(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE)
    /**
     * Filled once in init and only read after that. A key's entry sets both the fallback value and
     * the boxed type that the typed getters cast it to.
     */
    private val defaults: MutableMap<String, Any> = HashMap()
    /**
     * Maps each caller's listener to the wrapper actually registered with SharedPreferences, so
     * unregisterListener can find that same wrapper. Access is guarded by synchronizing on the map
     * itself.
     */
    private val listeners = HashMap<PreferencesListener, OnSharedPreferenceChangeListener>()

    companion object {
        // Volatile so that a thread seeing a non-null instance outside the lock also sees it fully
        // constructed.
        @Volatile
        private var instance: ConfigStore? = null

        @JvmStatic
        fun requireInstance(): ConfigStore? {
            return instance
        }

        @JvmStatic
        fun getOrCreateInstance(): ConfigStore {
            // Double-checked locking: the unlocked test skips the lock once the store exists, and
            // the second test inside the lock stops two racing threads from each building a store.
            if (instance == null) {
                synchronized(ConfigStore::class.java) {
                    if (instance == null) instance = ConfigStore(AppContext.getContext())
                }
            }
            return instance!!
        }

        // Replaces or clears the shared instance without locking. After null, the next
        // getOrCreateInstance builds a new store.
        fun setInstance(inst: ConfigStore?) {
            instance = inst
        }
    }

    init {
        // The boxed types here must match the getter used: 0 is an Int and 0L is a Long. For
        // example, getLong("home_create_times") fails on its cast before the file is even read.
        defaults["is_open_translate"] = false
        defaults["message_soft_input_height"] = 0
        defaults["blur_switcher"] = false
        defaults["home_create_times"] = 0
        defaults["rate_showed"] = false
        defaults["video_gift_guide_has_show"] = false
        defaults["fcm_push_token"] = ""
        defaults["is_show_first_rush_dialog"] = false
        defaults["is_show_free_message_dialog"] = false
        defaults["free_message_use_count"] = 0
        defaults["free_message_used"] = false
        defaults["latest_report_build_config_time"] = 0L
        defaults["profile_gender"] = ""
        defaults["profile_country_code"] = ""
        defaults["main_monitor_interval"] = 30
        defaults["main_monitor_firstframe"] = 10
        defaults["main_monitor_quality"] = 50
        defaults["has_log_apps_flyer_attribution"] = false
        defaults["last_success_payment"] = ""
        defaults["login_channel"] = "visitor"
        defaults["has_record_facebook_billing"] = false
        defaults["user_locale"] = ""
        defaults["app_version_code"] = 0
        defaults["clipboard_migrate_enabled"] = true
        defaults["permission_prompt"] = false
        defaults["new_version_login"] = false
        defaults["home_tab_config"] = ""
        defaults["count_achieved_level"] = 0
        defaults["first_enter_home"] = 0L
        defaults["current_activity_config"] = ""
        defaults["home_tab_order"] = 0
        defaults["friend_relationship"] = ""
        defaults["get_coins"] = false
        defaults["can_get_free_coins"] = false
        defaults["is_sight"] = true
        defaults["has_faceu_click_like"] = false
        defaults["has_show_register_age"] = false
        defaults["is_first_time_show_friend_tip_dialog"] = true
        defaults["face_vip_dialog_show_day"] = 0
        defaults["vip_recommend_show_time"] = 0
        defaults["have_show_vip_recommend"] = false
        defaults["agreed_to_terms_of_service"] = false
        defaults["has_show_language_tab"] = true
        defaults["have_click_language_tip"] = false
        defaults["has_show_match_card_guide"] = false
        defaults["aib_last_day_time"] = 0L
        defaults["aib_last_day_count"] = 0
        defaults["show_fruit_remain"] = 6
        defaults["last_pay_choice_channel"] = ""
        defaults["has_received_match_card"] = false
        defaults["last_prompt_version"] = 0
        defaults["install_referer"] = ""
        defaults["showed_popular_guide"] = false
        defaults["showDiscover"] = false
        defaults["agreed_to_rules"] = false
        defaults["first_show_reward_dialog"] = false
        defaults["adjust_network"] = ""
    }

    /**
     * If a key has no default, casting the null fallback throws. If the stored value has another
     * type, SharedPreferences throws ClassCastException.
     */
    fun getBoolean(key: String) = preferences.getBoolean(key, defaults[key] as Boolean)
    fun putBoolean(key: String?, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String) = preferences.getInt(key, defaults[key] as Int)
    fun putInt(key: String?, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getLong(key: String) = preferences.getLong(key, defaults[key] as Long)
    fun putLong(key: String?, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    fun getString(key: String): String? {
        // Unlike the other typed getters, a key missing from defaults gives a null fallback rather
        // than an exception.
        return preferences.getString(key, defaults[key] as String?)
    }
    fun putString(key: String?, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getStringSet(key: String?) = preferences.getStringSet(key, null)
    fun putStringSet(key: String?, value: Set<String>?) {
        preferences.edit().putStringSet(key, value).apply()
    }

    fun registerListener(listener: PreferencesListener) {
        // SharedPreferences holds registered listeners only weakly, so this map entry is what
        // keeps the wrapper alive until unregisterListener.
        val onSharedPreferenceChangeListener = PreferencesChangeListener(listener)
        synchronized(listeners) {
            listeners.put(listener, onSharedPreferenceChangeListener)
        }
        preferences.registerOnSharedPreferenceChangeListener(
            onSharedPreferenceChangeListener
        )
    }

    fun unregisterListener(listener: PreferencesListener) {
        val change = synchronized(listeners) {
            listeners.remove(listener)
        }
        if (change != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(change)
        }
    }

    interface PreferencesListener {
        fun onConfigurationChange(event: ConfigEvent<Any>)
    }

    open class ConfigEvent<T> internal constructor(val eventKey: String) {
        // Subclasses supply the key.
        open val key: String
            get() {
                throw NullPointerException()
            }
    }

    class ConfigKeyEvent internal constructor(private val keyValue: String) :
        ConfigEvent<Any>(keyValue) {
        override val key: String
            get() = keyValue
    }

    class PreferencesChangeListener(private var preferencesListener: PreferencesListener) :
        OnSharedPreferenceChangeListener {

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            // A null key, which the platform passes when the file is cleared, ends the call with
            // no event. Any other key is wrapped in a ConfigKeyEvent.
            preferencesListener.onConfigurationChange(ConfigKeyEvent(key ?: return))
        }
    }

}
