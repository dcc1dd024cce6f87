/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's MamaCircle jobs call.
 */
package memberserver;

final class MamaCircleEndpoints {

    static void register(MemberServer server) {
    }
}
