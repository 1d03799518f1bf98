package concurrent.queue;

import io.reactivex.rxjava3.internal.util.Pow2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A single-producer single-consumer queue backed by a pre-allocated array
 * whose length is rounded to a power of two.
 */
public final class SpscQueue extends AtomicReferenceArray implements PollableQueue {

  /**
   * Read once from the system property, with 4096 when unset or not an integer.
   */
  private static final Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
  /**
   * Producer-only field: slots below this index are known free, so offer skips the check.
   */
  long producerLimit;
  /**
   * Field initialisers run after super(), so length() is the rounded array size. With length 16
   * the mask is 15, and index 17 maps to slot 1.
   */
  final int mask = length() - 1;
  final AtomicLong producerIndex = new AtomicLong();
  final AtomicLong consumerIndex = new AtomicLong();
  final int lookAheadStep;

  public SpscQueue(int capacity) {
    super(Pow2.roundToPowerOfTwo(capacity));
    // Uses the unrounded capacity: capacity 10 gives step 2. Below 4 the step is 0, so the
    // look-ahead checks the slot about to be written.
    this.lookAheadStep = Math.min(capacity / 4, LOOKAHEAD_STEP);
  }

  int calcElementOffset(long index) {
    return (int) index & mask;
  }

  int maskOffset(long index, int mask) {
    return (int) index & mask;
  }

  Object lvElement(int offset) {
    return get(offset);
  }

  /**
   * Clears the queue.
   */
  @Override
  public void clear() {
    while ((poll() != null) || !isEmpty()) continue;
  }

  void soConsumerIndex(long v) {
    consumerIndex.lazySet(v);
  }

  void soElement(int offset, Object element) {
    lazySet(offset, element);
  }

  void soProducerIndex(long v) {
    producerIndex.lazySet(v);
  }

  /** {@inheritDoc}
   * <p>
   * This implementation is correct for single consumer thread use only.
   */
  @Override
  public boolean isEmpty() {
    return producerIndex.get() == consumerIndex.get();
  }

  /** {@inheritDoc}
   * <p>
   * This implementation is correct for single producer thread use only.
   */
  @Override
  public boolean offer(Object element) {
    if (element == null) {
      // A null element is refused because an empty slot is marked by null.
      throw new NullPointerException("Null is not a valid element");
    }
    int mask = this.mask;
    long index = producerIndex.get();
    int offset = maskOffset(index, mask);
    if (index >= producerLimit) {
      // look ahead: if the slot further on is free, all slots up to it are free
      long lookAheadIndex = index + lookAheadStep;
      if (lvElement(maskOffset(lookAheadIndex, mask)) == null) {
        producerLimit = lookAheadIndex;
      } else {
        if (lvElement(offset) != null) {
          // The slot still holds an element the consumer has not taken, so the queue is full.
          return false;
        }
      }
    }
    // The element is written before the producer index moves, so it is in place once isEmpty turns
    // false.
    soElement(offset, element);
    soProducerIndex(index + 1);
    return true;
  }

  /** {@inheritDoc}
   * <p>
   * This implementation is correct for single consumer thread use only.
   */
  @Override
  public Object poll() {
    long index = consumerIndex.get();
    int offset = calcElementOffset(index);

    Object e = lvElement(offset);
    if (e == null) {
      return null;
    }
    // The slot is nulled only after the index moves; until then the producer still sees it as
    // taken and will not overwrite it.
    soConsumerIndex(index + 1);
    soElement(offset, null);
    return e;
  }
}
