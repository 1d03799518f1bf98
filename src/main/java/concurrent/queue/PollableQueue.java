/*
 * Narrows poll so it throws no checked exceptions for callers that use PollableQueue.
 */
package concurrent.queue;

public interface PollableQueue extends QueueBase {
  @Override
  Object poll();

}
