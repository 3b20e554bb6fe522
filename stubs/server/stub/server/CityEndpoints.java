/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of city pickers and keyword search.
 */
package stub.server;

final class CityEndpoints {

    static void register() {
    }
}
