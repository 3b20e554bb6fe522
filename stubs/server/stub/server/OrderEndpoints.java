/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of placing and paying an order, coupons.
 */
package stub.server;

final class OrderEndpoints {

    static void register() {
    }
}
