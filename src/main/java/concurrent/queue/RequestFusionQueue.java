/*
 * Adds fusion-mode negotiation through requestFusion to the base queue contract.
 */
package concurrent.queue;

public interface RequestFusionQueue extends QueueBase {

  int requestFusion(int i);

}
