/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of finding teachers: list, filters, search, teacher page, reviews, favourites, album.
 */
package stub.server;

final class TeacherEndpoints {

    static void register() {
    }
}
