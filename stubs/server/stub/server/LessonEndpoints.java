/*
 * Stand-in for the platform's backend, which can't be had here. The endpoints of my orders and lessons: order list and details, cancel, change, renew, lesson timeline, confirm, reviews.
 */
package stub.server;

final class LessonEndpoints {

    static void register() {
    }
}
