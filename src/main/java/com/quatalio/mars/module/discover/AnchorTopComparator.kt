/*
 * Orders anchors so that those with isTop set come first.
 */
package com.quatalio.mars.module.discover

import com.quatalio.mars.data.model.anchor.AnchorInfo
import java.util.Comparator

class AnchorTopComparator : Comparator<AnchorInfo> {

    /*
    * 按照AnchorInfo内的isTop成员对于对象进行倒序排序
    * */
    override fun compare(o1: AnchorInfo, o2: AnchorInfo): Int {
        return when {
            // Equal flags give 0, so a stable sort keeps their original order.
            o1.isTop == o2.isTop -> 0
            else -> if (!o1.isTop) 1 else -1
        }
    }

}
