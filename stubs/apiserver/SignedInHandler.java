/*
 * Stand-in API server (working replacement for the app's server): the handler of an action that
 * needs a signed-in account; without one (no or unknown "token") it answers 417, log in again.
 */
package apiserver;

abstract class SignedInHandler implements ActionHandler {

    public ApiReply handle(ApiRequest req) throws Exception {
        Account account = req.account();
        return account == null ? ApiReply.status(417, "请重新登录") : handle(req, account);
    }

    abstract ApiReply handle(ApiRequest req, Account account) throws Exception;
}
