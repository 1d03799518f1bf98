package concurrent.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpscQueueTest {

  @Test
  public void keepsFifoOrderAndRefusesOfferWhenFull() {
    // Capacity 3 rounds up to 4 slots.
    SpscQueue queue = new SpscQueue(3);
    for (int i = 0; i < 4; i++) {
      assertTrue(queue.offer(i));
    }
    assertFalse(queue.offer(4));

    assertEquals(Integer.valueOf(0), queue.poll());
    // The freed slot takes the next element, which comes out after the older ones.
    assertTrue(queue.offer(4));
    for (int i = 1; i <= 4; i++) {
      assertEquals(Integer.valueOf(i), queue.poll());
    }
    assertNull(queue.poll());
    assertTrue(queue.isEmpty());
  }
}
