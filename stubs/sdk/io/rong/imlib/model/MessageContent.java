// Stand-in for the RongCloud IM SDK (io.rong.*), written from this app's calls; not vendor code.
package io.rong.imlib.model;

import android.os.Parcelable;

/** The body of a {@link Message}: text or image (see io.rong.message). */
public abstract class MessageContent implements Parcelable {

    /** The line the conversation screens show for this content. */
    public abstract String getSummary();

    @Override
    public int describeContents() {
        return 0;
    }
}
