// Stand-in for the Getui push SDK (com.igexin.sdk), written from this app's calls; not vendor code.
package com.igexin.sdk.message;

/** The result of a command sent to the push service; this stand-in sends none. */
public class GTCmdMessage {
}
