/*
 * Static pass-through helpers around android.view.ContentInfo.Builder. A caller first creates a
 * builder from a ClipData and a source value. It then sets flags, a link URI and extras as needed,
 * with each helper forwarding exactly one builder call.
 */
package app.hdir.bridge;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoBuilders {

    /**
     * clip and source are passed to the platform constructor exactly as given.
     */
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setBuilderFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setBuilderLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setBuilderExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
