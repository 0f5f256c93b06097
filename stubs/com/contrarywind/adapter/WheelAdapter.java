package com.contrarywind.adapter;

/**
 * Replacement for WheelView's WheelAdapter (contrarywind; not served): the items a WheelView
 * shows.
 */
public interface WheelAdapter {
    Object getItem(int index);

    int getItemsCount();
}
