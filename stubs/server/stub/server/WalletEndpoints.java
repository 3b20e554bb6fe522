/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of wallet: balance, bill, top-up, withdraw, bank cards.
 */
package stub.server;

final class WalletEndpoints {

    static void register() {
    }
}
