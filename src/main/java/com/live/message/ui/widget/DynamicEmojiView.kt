/*
 * Builds a horizontally paged emoji picker. Emoji names from a string-array resource become
 * DynamicEmoji entries with JSON paths, are split into pages of ten, and are handed to a pager
 * adapter. A PagerSnapHelper makes scrolling stop on one page at a time. When scrolling comes to
 * rest, the snapped page is compared with the stored page so the indicator can be moved. Emoji
 * clicks inside the adapter are forwarded to onItemClick, and the lazy page list is first built
 * when init calls initView.
 */
package com.live.message.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.live.lib_im_message.R
import com.live.message.adapter.DynamicEmojiPagerAdapter
import com.live.message.model.DynamicEmoji

class DynamicEmojiView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Emojis per page; for example, 23 emojis give pages of 10, 10 and 3.
         */
        private const val PAGE_EMOJI_COUNT = 10
    }

    private val pageSnapHelper by lazy { PagerSnapHelper() }
    /**
     * Both the adapter and the indicator read this same lazily built list, so the indicator's dot
     * count always equals the number of adapter pages.
     */
    private val emojiPageLists by lazy { averageAssignFixLength(getEmojis(), PAGE_EMOJI_COUNT) }
    private val emojiAdapter by lazy { DynamicEmojiPagerAdapter(emojiPageLists) }

    private lateinit var rvDynamicEmojiGroup: RecyclerView
    private lateinit var faceIndicator: EmojiIndicatorView
    /**
     * Index of the page the indicator currently shows, starting at page 0.
     */
    private var currentPostion = 0

    var onItemClick: ((emoji: DynamicEmoji) -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_bottom_dynamic_emoji, this)
        rvDynamicEmojiGroup = root.findViewById<RecyclerView>(R.id.rvDynamicEmojiGroup)!!
        faceIndicator = root.findViewById<EmojiIndicatorView>(R.id.faceIndicator)!!


        // Posting waits until layout has given the list a width, then sets its height to two
        // fifths of that width, so 500 px wide gives 200 px. The cast assumes the parent supplies
        // LinearLayout.LayoutParams.
        rvDynamicEmojiGroup.post {
            val layoutParams = rvDynamicEmojiGroup.layoutParams as LinearLayout.LayoutParams
            layoutParams.height =
                (rvDynamicEmojiGroup.width * 2 / 5f).toInt()
            rvDynamicEmojiGroup.layoutParams = layoutParams
        }
        initView()

    }


    private fun <T> averageAssignFixLength(list: List<T>?, len: Int): List<List<T>> {
        val result = arrayListOf<List<T>>()

        // A null or empty list, or a non-positive len, yields no pages, so the indicator is
        // initialised with 0.
        if (list.isNullOrEmpty() || len <= 0) return result

        val listSize = list.size
        // A list that fits on one page is returned as that single page without splitting.
        if (listSize <= len) {
            result.add(list)
            return result
        }

        // Ceiling division, so 23 items with len 10 give 3 pages.
        val totalPage = if (listSize % len == 0) {
            listSize / len
        } else {
            listSize / len + 1
        }

        repeat(totalPage) { index ->
            val subList = if (index < (totalPage - 1)) {
                list.subList((index * len), (index + 1) * len)
            } else {
                list.subList((index * len), listSize)
            }
            result.add(subList)
        }

        return result
    }

    private fun getEmojis(): List<DynamicEmoji> {
        // Each entry serves as the emoji name and is used to build the path
        // "dynamic_emoji/<name>.json" and the file name "<name>.json".
        val emojiJsons = resources.getStringArray(R.array.dynamic_emoji_filter)

        val emojis = mutableListOf<DynamicEmoji>()
        emojiJsons.indices.forEach {
            emojis.add(
                DynamicEmoji(
                    emojiJsons[it],
                    "dynamic_emoji/${emojiJsons[it]}.json",
                    "${emojiJsons[it]}.json"
                )
            )
        }

        return emojis
    }

    private fun initView() {
        rvDynamicEmojiGroup.adapter = emojiAdapter
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvDynamicEmojiGroup.layoutManager = linearLayoutManager
        pageSnapHelper.attachToRecyclerView(rvDynamicEmojiGroup)

        emojiAdapter.setOnEmojiClick { emoji ->
            onItemClick?.invoke(emoji)
        }
        faceIndicator.init(emojiPageLists.size)
        // setOnScrollListener replaces any listener set earlier instead of adding to it.
        rvDynamicEmojiGroup.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // The page is read only once scrolling has settled, so a page swiped past in
                    // the middle of a fling never moves the indicator.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //找的首个可见view的一个position
                        val findSnapView = pageSnapHelper.findSnapView(linearLayoutManager)
                        findSnapView?.let {
                            val currentPosition = linearLayoutManager.getPosition(it)
                            // The indicator moves only on a real page change. playBy receives the
                            // old index and then the new one, before the stored index is updated.
                            if (currentPostion != currentPosition) {
                                //将指示器移动到指定指示点
                                faceIndicator.playBy(currentPostion, currentPosition)
                                currentPostion = currentPosition
                            }
                        }
                    }
                }
            }
        })

    }


}
