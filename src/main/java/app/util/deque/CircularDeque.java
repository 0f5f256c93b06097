/*
 * Array-backed double-ended queue whose capacity is always a power of two, so every index wraps
 * with a mask of length − 1. head is the index of the first element and tail is the next free
 * slot. Free slots hold null, which is why null elements are rejected and why an empty poll
 * returns null. addLast doubles the array as soon as tail catches up with head, so head == tail
 * outside addLast always means the queue is empty. size computes the count from the two indices.
 */
package app.util.deque;

import java.util.Objects;

public class CircularDeque<E> {
    public transient E[] elements;

    public transient int head;

    public transient int tail;

    public CircularDeque(int numElements) {
        allocateElements(numElements);
    }

    public E pollLast() {
        // The mask makes the step back wrap around. For capacity 8 and tail 0: (0 − 1) & 7 = 7,
        // the last slot.
        int t = (tail - 1) & (elements.length - 1);
        E result = elements[t];
        if (result == null)
            return null;
        elements[t] = null;
        tail = t;
        return result;
    }

    public void addLast(E e) {
        Objects.requireNonNull(e, "e == null");
        elements[tail] = e;
        // After the store, tail advances. If it reaches head, every slot is occupied, and the
        // array is doubled before the next call could overwrite an element.
        if ((tail = (tail + 1) & (elements.length - 1)) == head)
            doubleCapacity();
    }

    public final void allocateElements(int numElements) {
        int initialCapacity = 8;
        // Requests below 8 get capacity 8. Larger ones are rounded up to the next power of two
        // above numElements.
        if (numElements >= initialCapacity) {
            initialCapacity = numElements;
            // The shifts copy the highest set bit into every lower bit, and the increment then
            // makes a power of two. For 10 (binary 1010), this gives 1111 = 15, then 16. For
            // exactly 8, it gives 15, then 16.
            initialCapacity |= (initialCapacity >>> 1);
            initialCapacity |= (initialCapacity >>> 2);
            initialCapacity |= (initialCapacity >>> 4);
            initialCapacity |= (initialCapacity >>> 8);
            initialCapacity |= (initialCapacity >>> 16);
            initialCapacity++;
            if (initialCapacity < 0)   // Too many elements, must back off
                initialCapacity >>>= 1;
        }
        elements = (E[]) new Object[initialCapacity];
    }

    public E pollFirst() {
        int h = head;
        E result = elements[h];
        // A null at head means the deque is empty, and head is left unchanged.
        if (result == null)
            return null;
        elements[h] = null;
        head = (h + 1) & (elements.length - 1);
        return result;
    }

    /**
     * Called only when head == tail right after an add, that is, when the array is full. The
     * wrapped contents are copied into a twice-as-large array starting at index 0.
     */
    public final void doubleCapacity() {
        int p = head;
        int n = elements.length;
        int r = n - p;
        int newCapacity = n << 1;
        // Shifting the length left past the int range makes it negative; this check turns that
        // into an exception instead of a bad allocation.
        if (newCapacity < 0)
            throw new IllegalStateException("Sorry, deque too big");
        Object[] a = new Object[newCapacity];
        // The segment from head to the end goes first, then the wrapped part from 0. For n = 8 and
        // head = 3, elements[3..7] becomes a[0..4] and elements[0..2] becomes a[5..7], with tail =
        // 8.
        System.arraycopy(elements, p, a, 0, r);
        System.arraycopy(elements, 0, a, r, p);
        elements = (E[]) a;
        head = 0;
        tail = n;
    }

    public boolean add(E e) {
        addLast(e);
        return true;
    }

    public int size() {
        // Masking corrects for wrap-around. For capacity 8, head 6 and tail 2: (2 − 6) & 7 = 4
        // elements.
        return (tail - head) & (elements.length - 1);
    }
}
