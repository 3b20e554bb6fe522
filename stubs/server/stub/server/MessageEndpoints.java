/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of messages, push and web pages.
 */
package stub.server;

final class MessageEndpoints {

    static void register() {
    }
}
