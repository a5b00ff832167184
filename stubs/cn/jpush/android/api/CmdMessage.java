/* Stand-in for the JPush Android SDK (cn.jpush.android): the served io.github.jpush:jiguang-sdk is a server SDK without these classes, so this is a plain push stand-in with only what this app calls; no push service runs and nothing is sent anywhere. */
package cn.jpush.android.api;

/**
 * The result of a command sent to the push service. The app only logs it; with no push service here none is ever made.
 */
public class CmdMessage {
}
