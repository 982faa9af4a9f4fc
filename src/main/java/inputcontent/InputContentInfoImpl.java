package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** A content item a keyboard hands over: its uri, description and fallback link. */
public interface InputContentInfoImpl {
    Uri getUri();

    ClipDescription getDescription();

    Uri getFallbackUri();

    Object getValueOrNull();

    void onDetach();
}
