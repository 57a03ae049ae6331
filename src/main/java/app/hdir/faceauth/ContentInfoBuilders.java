/*
 * Thin static wrappers around ContentInfo.Builder: one creates a builder for a clip and source,
 * and the others set flags, link URI or extras on an existing builder and return nothing, so
 * callers keep passing the same builder.
 */
package app.hdir.faceauth;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoBuilders {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
