/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's MamaKnow jobs call.
 */
package memberserver;

final class MamaKnowEndpoints {

    static void register(MemberServer server) {
    }
}
