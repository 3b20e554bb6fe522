/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of account: register, forgot password, profile, settings, about, help, feedback, invite.
 */
package stub.server;

final class AccountEndpoints {

    static void register() {
    }
}
