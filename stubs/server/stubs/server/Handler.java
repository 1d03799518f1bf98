// Stand-in for the app's API server: one cloud function of the in-memory replacement server
// (test/start use only).
package stubs.server;

/** A cloud function: returns the value the server wraps as {"result": value}. */
interface Handler {
    Object handle(Call call);
}
