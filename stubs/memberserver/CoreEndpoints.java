/*
 * Part of the stand-in member server (see MemberServer): the endpoints that the app's Core jobs call.
 */
package memberserver;

final class CoreEndpoints {

    static void register(MemberServer server) {
    }
}
