/*
 * Orders props by ascending priority, subtracting the second priority from the first.
 */
package com.quatalio.mars.module.live.adapter

import com.quatalio.mars.data.model.chat.VPBProp

/**
 * 升序
 */
object PropPriorityComparator : Comparator<VPBProp> {
    override fun compare(o1: VPBProp, o2: VPBProp): Int {
        return o1.priority - (o2.priority)
    }
}
