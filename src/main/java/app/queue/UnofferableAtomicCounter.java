/*
 * Joins AtomicInteger with the RequestFusionQueue and StreamSubscription contracts for abstract
 * subclasses. The final offer always throws UnsupportedOperationException, and subclasses cannot
 * override it.
 */
package app.queue;

import app.stream.StreamSubscription;

import concurrent.queue.RequestFusionQueue;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class UnofferableAtomicCounter extends AtomicInteger implements RequestFusionQueue, StreamSubscription {
   // Elements are never offered to this queue.
   @Override
   public final boolean offer(Object element) {
      throw new UnsupportedOperationException("Should not be called!");
   }
}
