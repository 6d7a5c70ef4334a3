/*
 * Stand-in API server (working replacement for the app's server): one action's handler.
 */
package apiserver;

public interface ActionHandler {
    ApiReply handle(ApiRequest req) throws Exception;
}
