/*
 * Stand-in for SMSSDK's EventHandler: the app subclasses it and overrides afterEvent to hear how a
 * verification-code request or check ended. Written from the app's callers in this tree; it does no
 * network.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
