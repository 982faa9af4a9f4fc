package M7;

import java.util.Map;

/** The answer to an app's initialize: name, options, collection flag and plugin constants. */
public final class j {
    public String a;
    public i_2 b;
    public Boolean c;
    public Map d;
}
