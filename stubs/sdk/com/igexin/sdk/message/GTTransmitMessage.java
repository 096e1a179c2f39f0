// Stand-in for the Getui push SDK (com.igexin.sdk), written from this app's calls; not vendor code.
package com.igexin.sdk.message;

/** A pass-through push message: the payload the sender put in, as bytes. */
public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
