// Stand-in for the RongCloud IM kit (io.rong.imkit), written from this app's calls; not vendor code.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/** An input extension of the conversation screen. */
public abstract class InputProvider {
    protected final RongContext context;

    public InputProvider(RongContext context) {
        this.context = context;
    }

    /** An extension offered in the "more" panel (pictures, camera). */
    public abstract static class ExtendProvider extends InputProvider {
        public ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
