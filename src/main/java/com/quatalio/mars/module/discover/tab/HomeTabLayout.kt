/*
 * Shows a horizontal strip of language tabs, plus an optional search entry, in a RecyclerView
 * backed by a MultiTypeAdapter whose three item binders report clicks back to this view. initData
 * must run first: it stores the HomeTabConfig, builds the full list languages and the collapsed
 * list dataFold, and adds a more entry when the entries exceed line times spanSize slots. Clicks
 * go through onItemClick, which updates the selection, toggles headerOpen and forwards the result
 * to the HomeTabCallback. updateData later rebuilds both lists from the stored config and keeps
 * the selected tab by key.
 */
package com.quatalio.mars.module.discover.tab

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigStore
import app.discover.HomeTabManager
import app.discover.LanguageHeaderItemData
import app.discover.MoreHeaderItemData
import app.discover.SearchItem
import app.discover.config.HomeTabConfig
import listener.OnItemClickListener2
import app.util.ResourceUtils
import com.quatalio.mars.data.model.discover.TabInfo
import com.quatalio.mars.databinding.LayoutHomeTabBinding
import com.quatalio.mars.module.discover.tab.holder.LanguageHeaderItem
import com.quatalio.mars.module.discover.tab.holder.MoreHeaderItem
import com.quatalio.mars.module.discover.tab.holder.SearchHeaderItem
import me.drakeet.multitype.MultiTypeAdapter
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class HomeTabLayout : ConstraintLayout, OnItemClickListener2<Any> {

    private lateinit var binding: LayoutHomeTabBinding
    private lateinit var adapter: MultiTypeAdapter
    /**
     * Collapsed view: at most line times spanSize entries, with the last slot taken by moreItem
     * when the entries overflow.
     */
    var dataFold: MutableList<Any> = mutableListOf()
    var languages: MutableList<Any> = mutableListOf()
    /**
     * The item reported to the callback; its selected flag is set to true when it is chosen.
     */
    var selectedLanguageItem: LanguageHeaderItemData? = null
    var moreItem: MoreHeaderItemData? = null
    var valueAnimator: ValueAnimator? = null
    var defaultLine = 1
    /**
     * Whether the header is expanded; switchHeader toggles it, and initData forces it open when
     * the stored first-display flag is not yet set.
     */
    var headerOpen = AtomicBoolean(false)
    var config: HomeTabConfig? = null
    var mMinHeight = ResourceUtils.dpToPx(10f)
    var spanSize = 4
    var mHomeTabInterface: HomeTabCallback? = null
    var enableSearch: Boolean = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initView(context)
    }

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        initView(context)
    }

    private fun initRecycleView() {
        adapter = MultiTypeAdapter(ArrayList<Any>())
        adapter.register(LanguageHeaderItemData::class.java, LanguageHeaderItem(this))
        adapter.register(MoreHeaderItemData::class.java, MoreHeaderItem(this))
        adapter.register(SearchItem::class.java, SearchHeaderItem(this))
        binding.recycleView.adapter = adapter
        // Tapping the header collapses it only when it is open; fold does nothing otherwise.
        binding.header.setOnClickListener { fold() }
    }

    private fun initView(context: Context) {
        binding = LayoutHomeTabBinding.inflate(LayoutInflater.from(context), this, true)
        initRecycleView()
    }

    /**
     * Always hands the full languages list to the adapter, whatever headerOpen holds, and redraws
     * every row.
     */
    private fun setData() {
        adapter.setItems(languages)
        adapter.notifyDataSetChanged()
    }

    fun fold() {
        if (headerOpen.get()) {
            switchHeader()
        }
    }

    /**
     * Appends to languages and dataFold without clearing them, so entries from an earlier call
     * stay in place; updateData is the path that rebuilds from empty.
     */
    fun initData(tabInfos: List<TabInfo>, homeTabConfig: HomeTabConfig) {
        config = homeTabConfig
        mMinHeight = ResourceUtils.dpToPx(10f) * homeTabConfig.line
        spanSize = homeTabConfig.spanSize
        defaultLine = homeTabConfig.line
        binding.recycleView.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val selectedFont = homeTabConfig.selectedTypeface
        val normalFont = homeTabConfig.typeface
        val size = tabInfos.size + (if (enableSearch) 1 else 0)
        val max = homeTabConfig.line * homeTabConfig.spanSize
        val end = if (size > max) max - 1 else size
        val allItems = mutableListOf<Any>().apply {
            addAll(tabInfos)
            if (enableSearch) add(SearchItem())
        }
        allItems.forEachIndexed { index, entry ->
            if (entry is TabInfo) {
                val item = LanguageHeaderItemData(entry.title, entry.key, entry.privilege, selectedFont, normalFont)
                languages.add(item)
                // The first entry starts selected only if it is a TabInfo; otherwise
                // selectedLanguageItem stays null and null is sent to the callback.
                if (index == 0) {
                    selectedLanguageItem = item
                    selectedLanguageItem!!.selected = true
                }
                if (index <= end - 1) dataFold.add(item)
            } else if (entry is SearchItem) {
                languages.add(entry)
                if (index <= end - 1) dataFold.add(entry)
            }
        }
        if (languages.size > defaultLine * spanSize) {
            moreItem = MoreHeaderItemData(selectedFont, normalFont)
            dataFold.add(moreItem!!)

            // 检查是否是第一次显示语言tab
            val hasShownTab = ConfigStore.getOrCreateInstance().getBoolean("has_show_language_tab")
            // Once the flag is written to ConfigStore, later calls leave headerOpen as it is.
            if (!hasShownTab) {
                // 第一次显示，默认展开
                headerOpen.set(true)
                ConfigStore.getOrCreateInstance().putBoolean("has_show_language_tab", true)
            }
        }
        setData()
        mHomeTabInterface?.onClickLanguageItem(selectedLanguageItem)
    }

    fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * A language click scrolls the tapped item toward the center, moves the selection and closes
     * an open header. The more item toggles the header, and a search click is passed on unchanged.
     */
    override fun onItemClick(item: Any) {
        if (item is LanguageHeaderItemData) {
            val items = adapter.items
            // indexOf searches the adapter's current items, which setData sets to languages, so
            // the position matches the shown list.
            val index = items.indexOf(item)
            val layoutManager = binding.recycleView.layoutManager as CenterLayoutManager
            layoutManager.smoothScrollToPosition(binding.recycleView, RecyclerView.State(), index)
            selectedLanguageItem = item
            languages.forEach {
                if (it is LanguageHeaderItemData) {
                    // Selection is matched by key, not by identity, so every item that shares the
                    // key is marked selected.
                    it.selected = TextUtils.equals(selectedLanguageItem!!.key, it.key)
                }
            }
            // The more item is highlighted when the chosen tab sits outside the collapsed set.
            moreItem?.highlight = selectedLanguageItem!! !in dataFold
            adapter.notifyDataSetChanged()
            if (headerOpen.get()) switchHeader()
            mHomeTabInterface?.onClickLanguageItem(selectedLanguageItem)
        } else if (item is MoreHeaderItemData) {
            switchHeader()
        } else if (item is SearchItem) {
            mHomeTabInterface?.onClickSearch()
        }
    }

    interface HomeTabCallback {
        fun onClickLanguageItem(item: LanguageHeaderItemData?)
        fun onClickSearch()
    }

    fun setHomeTabInterface(callback: HomeTabCallback?) {
        mHomeTabInterface = callback
    }

    fun switchHeader() {
        headerOpen.set(!headerOpen.get())
        setData()
    }

    /**
     * Needs initData to have stored config and HomeTabManager.tabs to be non-null; otherwise the
     * !! calls throw.
     */
    fun updateData(tabInfos: List<TabInfo>) {
        // 使用已加载的配置
        val selectedFont = config!!.selectedTypeface
        val normalFont = config!!.typeface

        val size = HomeTabManager.tabs!!.size + (if (enableSearch) 1 else 0)
        val max = defaultLine * spanSize
        val end = if (size > max) max - 1 else size
        val allItems = mutableListOf<Any>().apply {
            addAll(tabInfos)
            if (enableSearch) add(SearchItem())
        }

        // Both lists are rebuilt from scratch. moreItem from a previous call is not cleared, and
        // it is replaced only when the new list overflows.
        languages.clear()
        dataFold.clear()

        allItems.forEachIndexed { index, entry ->
            if (entry is TabInfo) {
                val item = LanguageHeaderItemData(entry.title, entry.key, entry.privilege, selectedFont, normalFont)
                languages.add(item)
                // Selection survives the rebuild by key: the new item with the old key replaces
                // selectedLanguageItem. With no match, the old object is kept.
                selectedLanguageItem?.let {
                    if (TextUtils.equals(it.key, item.key)) {
                        selectedLanguageItem = item
                        selectedLanguageItem!!.selected = true
                    }
                }
                if (index <= end - 1) dataFold.add(item)
            } else if (entry is SearchItem) {
                languages.add(entry)
                if (index <= end - 1) dataFold.add(entry)
            }
        }

        // Unlike initData, the first-display flag is not read here, so headerOpen keeps its value.
        if (languages.size > defaultLine * spanSize) {
            moreItem = MoreHeaderItemData(selectedFont, normalFont)
            dataFold.add(moreItem!!)
        }

        setData()
        // The callback fires on every update, even when the selection did not change.
        mHomeTabInterface?.onClickLanguageItem(selectedLanguageItem)
    }
}
