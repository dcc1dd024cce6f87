/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's CardPoints jobs call.
 */
package memberserver;

final class CardPointsEndpoints {

    static void register(MemberServer server) {
    }
}
